/*
 * Populates a VenueLocationSelectionActivity from six stored providers. The instance receives
 * GenericActivity's optixDb, persistenceUtil and venueRepository first, through
 * GenericActivity_MembersInjector. The activity's own venueRepository, userRepository, authManager
 * and app follow, through the static setters below. Compared with the profile activity's injector,
 * it differs only in the order of its parameters and assignments, which is why authManager comes
 * before app here. Providers are queried on each injectMembers call, not at construction.
 */
package prilatia.net.optixapp.venue.venueLocation.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Fills a VenueLocationSelectionActivity: the three GenericActivity fields, then its own.
 */
public final class VenueLocationSelectionActivity_MembersInjector implements MembersInjector<VenueLocationSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * The parameter order matches create. Here authManager comes before app, which is the reverse of
   * the profile injector.
   */
  public VenueLocationSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<VenueLocationSelectionActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrilatiaApplication> appProvider) {
    // Forwards the arguments unchanged. A mismatched order would not compile, because each
    // provider's type argument is distinct.
    return new VenueLocationSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, authManagerProvider, appProvider);
  }

  @Override
  public void injectMembers(VenueLocationSelectionActivity instance) {
    // The superclass fields go first. The shared venueRepositoryProvider is read here for
    // GenericActivity's field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // This is a second get() on the same provider, for the subclass's own venueRepository field.
    // Both fields hold the same object only if the provider returns one instance each time.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * These assign directly to the activity's fields, so the fields need at least package visibility
   * for this code to compile.
   */
  public static void injectVenueRepository(VenueLocationSelectionActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(VenueLocationSelectionActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAuthManager(VenueLocationSelectionActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApp(VenueLocationSelectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
