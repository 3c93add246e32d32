/*
 * Supplies a BookingDetailActivity with its dependencies from Dagger providers. injectMembers
 * first calls GenericActivity's three static setters, then this class's four, passing each a fresh
 * get() from the matching provider. venueRepositoryProvider feeds both levels, so it is read twice
 * per injection. The four setters are public and static, so another injector can set a single
 * field on this activity without building this one.
 */
package prilatia.net.optixapp.features.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;

public final class BookingDetailActivity_MembersInjector implements MembersInjector<BookingDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * create takes the same six providers in the same order; the constructor only stores them and
   * calls none.
   */
  public BookingDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static MembersInjector<BookingDetailActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new BookingDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider, timeSourceProvider);
  }

  @Override
  public void injectMembers(BookingDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // Second get() on the venue provider; whether it returns the same object as the call above
    // depends on how the provider is bound.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTimeSource(instance, timeSourceProvider.get());
  }

  public static void injectApp(BookingDetailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(BookingDetailActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(BookingDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Assigns timeSource directly, so the field must be visible to this package; a null from the
   * provider is stored as it is.
   */
  public static void injectTimeSource(BookingDetailActivity instance, TimeSource timeSource) {
    instance.timeSource = timeSource;
  }
}
