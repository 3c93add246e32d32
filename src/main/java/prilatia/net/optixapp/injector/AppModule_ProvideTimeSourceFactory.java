/*
 * Wraps AppModule.provideTimeSource as a Factory, calling the module on every get().
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.utilities.TimeSource;

/**
 * A new TimeSource on each call unless the component scopes this binding.
 */
public final class AppModule_ProvideTimeSourceFactory implements Factory<TimeSource> {
  private final AppModule module;

  public AppModule_ProvideTimeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TimeSource get() {
    return provideTimeSource(module);
  }

  public static AppModule_ProvideTimeSourceFactory create(AppModule module) {
    return new AppModule_ProvideTimeSourceFactory(module);
  }

  public static TimeSource provideTimeSource(AppModule instance) {
    // A null from the module fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideTimeSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
