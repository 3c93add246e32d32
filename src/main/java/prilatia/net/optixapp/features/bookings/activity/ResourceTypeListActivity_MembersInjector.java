/*
 * Injects a ResourceTypeListActivity from six Dagger providers. The OptixDb, PersistenceUtil and
 * VenueRepository fields inherited from GenericActivity are filled first through its injector.
 * Then the activity's own bookingsRepository, venueRepository and app fields are written directly.
 * The two VenueRepository providers are distinct: the first feeds the inherited field and the
 * second the activity's own, and every injectMembers call asks each of the six for a value.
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

public final class ResourceTypeListActivity_MembersInjector implements MembersInjector<ResourceTypeListActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Comes before venueRepositoryProvider2 because the constructor and create take the providers in
   * the order the activity's own fields are injected.
   */
  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  /**
   * Feeds the venueRepository declared on ResourceTypeListActivity, separately from the inherited
   * one that venueRepositoryProvider fills.
   */
  private final Provider<VenueRepository> venueRepositoryProvider2;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * The two VenueRepository parameters have the same type, so swapping them would compile but
   * would fill each field from the other provider.
   */
  public ResourceTypeListActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider2, Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.venueRepositoryProvider2 = venueRepositoryProvider2;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that keeps the constructor's parameter order.
   */
  public static MembersInjector<ResourceTypeListActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider2, Provider<PrilatiaApplication> appProvider) {
    return new ResourceTypeListActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, venueRepositoryProvider2, appProvider);
  }

  @Override
  public void injectMembers(ResourceTypeListActivity instance) {
    // Inherited fields first, through GenericActivity_MembersInjector, then the activity's own
    // three fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // Fills the activity's own venueRepository, distinct from the inherited field set at the third
    // step above.
    ResourceTypeListActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider2.get());
    ResourceTypeListActivity_MembersInjector.injectApp(instance, appProvider.get());
  }

  public static void injectBookingsRepository(ResourceTypeListActivity instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * A direct write to the venueRepository field declared on ResourceTypeListActivity.
   */
  public static void injectVenueRepository(ResourceTypeListActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Assigns the application object to the activity's app field.
   */
  public static void injectApp(ResourceTypeListActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
