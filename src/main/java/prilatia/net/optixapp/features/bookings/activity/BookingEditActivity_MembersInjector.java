/*
 * Supplies a BookingEditActivity with six distinct dependencies from Dagger providers.
 * injectMembers runs GenericActivity's three static setters before this class's four, and the
 * venue repository provider feeds both levels, so it is read twice. This injector sets the
 * bookings and venue repositories before the application and time source, unlike the detail
 * screen's injector. Each step is a plain assignment, so the fields end up with the same values
 * either way.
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

public final class BookingEditActivity_MembersInjector implements MembersInjector<BookingEditActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * The constructor and create take the providers in one fixed order: database, persistence,
   * venue, bookings, application, time source. Each parameter has a different type, so swapped
   * arguments fail to compile.
   */
  public BookingEditActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<TimeSource> timeSourceProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  public static MembersInjector<BookingEditActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<TimeSource> timeSourceProvider) {
    return new BookingEditActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, timeSourceProvider);
  }

  @Override
  public void injectMembers(BookingEditActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // Reads venueRepositoryProvider again for the field this activity's own setter writes, so it
    // is asked twice per injection.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectTimeSource(instance, timeSourceProvider.get());
  }

  /**
   * No null check: whatever the provider returns, including null, is stored.
   */
  public static void injectBookingsRepository(BookingEditActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(BookingEditActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Public and static, so a single field can be set from elsewhere without an injector instance.
   * It writes the field directly, so the field cannot be private.
   */
  public static void injectApp(BookingEditActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectTimeSource(BookingEditActivity instance, TimeSource timeSource) {
    instance.timeSource = timeSource;
  }
}
