/*
 * Wraps DataModule.provideMeasurementsStorage as a Factory. get() takes the application from its
 * provider and passes it to the module method. The static method runs the same null check for
 * callers that already hold the application.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

/**
 * Builds the measurements storage from the application; its clock and location provider are made by the module.
 */
public final class DataModule_ProvideMeasurementsStorageFactory implements Factory<MeasurementsStorage> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> applicationProvider;

  public DataModule_ProvideMeasurementsStorageFactory(DataModule module, Provider<PrilatiaApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MeasurementsStorage get() {
    // The application provider is asked on each get(), and each call reaches the module method
    // again.
    return provideMeasurementsStorage(module, applicationProvider.get());
  }

  public static DataModule_ProvideMeasurementsStorageFactory create(DataModule module, Provider<PrilatiaApplication> applicationProvider) {
    return new DataModule_ProvideMeasurementsStorageFactory(module, applicationProvider);
  }

  public static MeasurementsStorage provideMeasurementsStorage(DataModule instance, PrilatiaApplication application) {
    // A null storage from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMeasurementsStorage(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
