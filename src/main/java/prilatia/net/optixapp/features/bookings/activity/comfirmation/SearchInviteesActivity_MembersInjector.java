/*
 * Dagger members injector for SearchInviteesActivity, holding five providers. The first three
 * values go through the shared GenericActivity_MembersInjector helpers, and userRepository and app
 * are written straight into the activity's fields. Values are resolved only when injectMembers
 * runs, once per provider per call.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Keeps providers rather than instances, so a single injector can fill any number of activities.
 */
public final class SearchInviteesActivity_MembersInjector
    implements MembersInjector<SearchInviteesActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public SearchInviteesActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that passes the providers to the constructor unchanged and in the same order.
   */
  public static MembersInjector<SearchInviteesActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new SearchInviteesActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(SearchInviteesActivity instance) {
    // Each provider's get() is called once here. The shared helpers run before userRepository and
    // app are assigned.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Direct field assignment, so userRepository must be reachable from this package. Callers can
   * also use it alone to set just this dependency.
   */
  public static void injectUserRepository(SearchInviteesActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Direct field assignment for the application instance, like injectUserRepository.
   */
  public static void injectApp(SearchInviteesActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
