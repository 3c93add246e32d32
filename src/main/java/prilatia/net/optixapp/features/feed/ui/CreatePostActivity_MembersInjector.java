/*
 * Injects a CreatePostActivity in two stages. First come the OptixDb, PersistenceUtil and venue
 * repository fields, handled by GenericActivity_MembersInjector; then come the activity's own
 * application, AuthManager, venue repository and feed repository fields. Six providers are held
 * from construction or create and only queried inside injectMembers. The venue repository provider
 * feeds both stages, so it is read twice per injection.
 */
package prilatia.net.optixapp.features.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class CreatePostActivity_MembersInjector implements MembersInjector<CreatePostActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  /**
   * Only stores the six providers. Passing arguments in the wrong order is rejected by the
   * compiler, because each parameter has a different type.
   */
  public CreatePostActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<CreatePostActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new CreatePostActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        authManagerProvider,
        feedRepositoryProvider);
  }

  /**
   * The GenericActivity_MembersInjector setters run before this class's own setters. If any get
   * throws, the fields later in the sequence stay as they were.
   */
  @Override
  public void injectMembers(CreatePostActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider.get is called here and again below for this activity's
    // venueRepository. Both assignments hold one object only when the provider returns a shared
    // instance.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the app field must be reachable from this package; the value is
   * not null-checked.
   */
  public static void injectApp(CreatePostActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(CreatePostActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectVenueRepository(
      CreatePostActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(
      CreatePostActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
