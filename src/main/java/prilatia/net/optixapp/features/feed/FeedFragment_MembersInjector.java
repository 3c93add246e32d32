/*
 * Supplies a FeedFragment with its feed, user and venue repositories, its AuthManager and the
 * PrilatiaApplication through Dagger's MembersInjector contract. Five providers are captured at
 * construction, either directly or through create, and none of them is read then. Each
 * injectMembers call pulls one value from each provider and writes it into the matching fragment
 * field through the public static setters. Callers may also use those setters on their own to
 * assign a single field.
 */
package prilatia.net.optixapp.features.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedRepository> feedRepoProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Only stores the providers. A null provider is not caught here; it fails with a
   * NullPointerException when injectMembers calls get on it.
   */
  public FeedFragment_MembersInjector(
      Provider<FeedRepository> feedRepoProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.authManagerProvider = authManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<FeedRepository> feedRepoProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new FeedFragment_MembersInjector(
        feedRepoProvider, authManagerProvider, userRepoProvider, venueRepoProvider, appProvider);
  }

  /**
   * Fields are set in a fixed order, feed repository first and application last. If a provider's
   * get throws, the fields already assigned stay set and the rest keep their previous values.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectFeedRepo(instance, feedRepoProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible from this package, which
   * means it cannot be private.
   */
  public static void injectFeedRepo(FeedFragment instance, FeedRepository feedRepo) {
    instance.feedRepo = feedRepo;
  }

  public static void injectAuthManager(FeedFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectUserRepo(FeedFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectVenueRepo(FeedFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectApp(FeedFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
