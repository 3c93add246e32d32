/*
 * Sets the injected fields of a VenueLocationProfileActivity from six providers that the
 * constructor only stores. injectMembers first fills the three fields declared on GenericActivity
 * through GenericActivity_MembersInjector, then the activity's own four fields through the static
 * inject methods at the end. No provider is read before injectMembers runs, and each run calls
 * get() again on every provider it uses. The static methods write the fields directly, so those
 * fields must be visible from this package.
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
 * Fills a VenueLocationProfileActivity: the three GenericActivity fields, then its own.
 */
public final class VenueLocationProfileActivity_MembersInjector implements MembersInjector<VenueLocationProfileActivity> {
  /**
   * Stored without being resolved; get() is called only inside injectMembers.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  public VenueLocationProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Static factory with the constructor's parameter order. Each parameter has a different generic
   * type, so swapping two of them fails to compile.
   */
  public static MembersInjector<VenueLocationProfileActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    return new VenueLocationProfileActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, appProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(VenueLocationProfileActivity instance) {
    // Inherited GenericActivity fields are set before the activity's own, so the subclass values
    // are written last.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider is read here and again two lines down, once for GenericActivity's
    // field and once for this activity's own. Under the javax.inject Provider contract the two
    // get() calls may return different objects unless the binding is scoped.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Each static setter lets a caller assign one field on an existing instance without running the
   * whole injection.
   */
  public static void injectUserRepository(VenueLocationProfileActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(VenueLocationProfileActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(VenueLocationProfileActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(VenueLocationProfileActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
