/*
 * Injects a ResourceDetailsActivity from seven Dagger providers. It first fills the OptixDb,
 * PersistenceUtil and VenueRepository fields declared on GenericActivity through that class's
 * injector. It then fills the activity's own venueRepository, userRepository, bookingsRepository
 * and app fields with direct writes. Two separate VenueRepository providers are kept: the first
 * feeds the field GenericActivity declares, and the second feeds the one ResourceDetailsActivity
 * declares. Each injectMembers call asks every provider for a value.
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

public final class ResourceDetailsActivity_MembersInjector implements MembersInjector<ResourceDetailsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Feeds the activity's own venueRepository field, while venueRepositoryProvider feeds the one
   * inherited from GenericActivity. Each is called separately, so whether the two fields hold the
   * same object depends on the provider's scope.
   */
  private final Provider<VenueRepository> venueRepositoryProvider2;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Parameter order matters, because the two VenueRepository providers share a type and are told
   * apart only by their position.
   */
  public ResourceDetailsActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider2, Provider<UserRepository> userRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.venueRepositoryProvider2 = venueRepositoryProvider2;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that forwards the seven providers unchanged to the constructor.
   */
  public static MembersInjector<ResourceDetailsActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider2, Provider<UserRepository> userRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    return new ResourceDetailsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, venueRepositoryProvider2, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ResourceDetailsActivity instance) {
    // Base-class fields are filled before the activity's own fields, and this order holds for both
    // venueRepository fields as well.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The second VenueRepository, meant for the field declared on ResourceDetailsActivity rather
    // than the inherited one.
    ResourceDetailsActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider2.get());
    ResourceDetailsActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the activity's own venueRepository field directly, which requires that field to be
   * reachable from this package.
   */
  public static void injectVenueRepository(ResourceDetailsActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(ResourceDetailsActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(ResourceDetailsActivity instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Sets the application object the activity holds in its app field.
   */
  public static void injectApp(ResourceDetailsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
