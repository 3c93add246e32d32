/*
 * Dagger members injector for ResourceBookingConfirmationActivity. The constructor and create only
 * store the five providers, and nothing is fetched from them until injectMembers runs. Each
 * injectMembers call takes one instance from every provider. It sets the first three through the
 * shared GenericActivity_MembersInjector helpers, then assigns app and bookingsRepository directly
 * on the activity.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * One injector can serve many activity instances, since it keeps providers rather than resolved
 * values.
 */
public final class ResourceBookingConfirmationActivity_MembersInjector
    implements MembersInjector<ResourceBookingConfirmationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public ResourceBookingConfirmationActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the provider arguments in the same order.
   */
  public static MembersInjector<ResourceBookingConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new ResourceBookingConfirmationActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceBookingConfirmationActivity instance) {
    // Order follows the provider list, with the shared helpers first. Each get() call resolves a
    // value at injection time, so a fresh or scoped instance depends on how the provider was
    // bound.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so it must be visible from this package. It can also be called on
   * its own to set or replace the value, for example in tests.
   */
  public static void injectApp(ResourceBookingConfirmationActivity instance,
      PrilatiaApplication app) {
    instance.app = app;
  }

  /**
   * Same direct field write as injectApp, for the bookings repository.
   */
  public static void injectBookingsRepository(ResourceBookingConfirmationActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
