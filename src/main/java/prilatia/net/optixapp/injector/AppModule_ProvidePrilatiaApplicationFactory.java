/*
 * Wraps AppModule.providePrilatiaApplication as a Factory. The instance get() and the static
 * method both return whatever application object the module holds.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * Hands out the application object the module was built with.
 */
public final class AppModule_ProvidePrilatiaApplicationFactory implements Factory<PrilatiaApplication> {
  private final AppModule module;

  public AppModule_ProvidePrilatiaApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrilatiaApplication get() {
    return providePrilatiaApplication(module);
  }

  public static AppModule_ProvidePrilatiaApplicationFactory create(AppModule module) {
    return new AppModule_ProvidePrilatiaApplicationFactory(module);
  }

  public static PrilatiaApplication providePrilatiaApplication(AppModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, before
    // it can reach any injected field.
    return Preconditions.checkNotNull(instance.providePrilatiaApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
