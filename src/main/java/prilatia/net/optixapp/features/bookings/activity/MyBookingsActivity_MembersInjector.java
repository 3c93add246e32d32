/*
 * Fills the injected fields of a MyBookingsActivity from six Dagger providers. The constructor, or
 * create, stores the providers, and injectMembers calls get on each of them once per injection and
 * assigns the result. The database, persistence and venue fields are set through
 * GenericActivity_MembersInjector. After them, this class's own static methods set the app,
 * bookings repository and user repository fields.
 */
package prilatia.net.optixapp.features.bookings.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class MyBookingsActivity_MembersInjector implements MembersInjector<MyBookingsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Keeps providers rather than instances, so values are obtained only when injectMembers runs.
   */
  public MyBookingsActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory giving the same injector the constructor builds, typed as MembersInjector.
   */
  public static MembersInjector<MyBookingsActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
    return new MyBookingsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyBookingsActivity instance) {
    // The base activity's fields are assigned first, through the base type's own helpers, before
    // this activity's three fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    MyBookingsActivity_MembersInjector.injectApp(instance, appProvider.get());
    MyBookingsActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    MyBookingsActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * The static injectors write the fields directly, so app, bookingsRepository and userRepository
   * cannot be private. Each injector can also be called alone to set just one field.
   */
  public static void injectApp(MyBookingsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(MyBookingsActivity instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectUserRepository(MyBookingsActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
