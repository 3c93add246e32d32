/*
 * Fills ReportingService's two @Inject fields, taking one value from each provider at each
 * injectMembers call. The static inject methods write the fields directly, which works because the
 * fields are package-private and this class is in the same package.
 */
package prilatia.net.optixapp.geolocation.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

/**
 * Dagger members injector that sets ReportingService's two injected fields from their providers.
 */
public final class ReportingService_MembersInjector implements MembersInjector<ReportingService> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<MeasurementsStorage> measurementsStorageProvider;

  public ReportingService_MembersInjector(Provider<LocationRepository> locationRepositoryProvider,
      Provider<MeasurementsStorage> measurementsStorageProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.measurementsStorageProvider = measurementsStorageProvider;
  }

  public static MembersInjector<ReportingService> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<MeasurementsStorage> measurementsStorageProvider) {
    return new ReportingService_MembersInjector(locationRepositoryProvider, measurementsStorageProvider);
  }

  @Override
  public void injectMembers(ReportingService instance) {
    // The providers are asked again on every injection, so whether the instance is shared depends
    // on the provider's binding.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectMeasurementsStorage(instance, measurementsStorageProvider.get());
  }

  public static void injectLocationRepository(ReportingService instance,
      LocationRepository locationRepository) {
    // Direct field write; the service's fields must stay non-private for this to compile.
    instance.locationRepository = locationRepository;
  }

  public static void injectMeasurementsStorage(ReportingService instance,
      MeasurementsStorage measurementsStorage) {
    instance.measurementsStorage = measurementsStorage;
  }
}
