/*
 * Dagger members injector that fills GPSService's two @Inject fields. injectMembers calls get on
 * each provider once per injection and passes the results to static setters. The setters assign
 * the package-private fields directly, which is why those fields cannot be private. GPSService
 * triggers this through appComponent(this).inject(this) in onCreate.
 */
package prilatia.net.optixapp.geolocation.geofence;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

public final class GPSService_MembersInjector implements MembersInjector<GPSService> {
  private final Provider<MeasurementsStorage> measurementsStorageProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public GPSService_MembersInjector(Provider<MeasurementsStorage> measurementsStorageProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.measurementsStorageProvider = measurementsStorageProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<GPSService> create(
      Provider<MeasurementsStorage> measurementsStorageProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new GPSService_MembersInjector(measurementsStorageProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(GPSService instance) {
    // Order matters only if the providers have side effects: storage is fetched before the
    // repository.
    injectMeasurementsStorage(instance, measurementsStorageProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectMeasurementsStorage(GPSService instance,
      MeasurementsStorage measurementsStorage) {
    instance.measurementsStorage = measurementsStorage;
  }

  public static void injectVenueRepository(GPSService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
