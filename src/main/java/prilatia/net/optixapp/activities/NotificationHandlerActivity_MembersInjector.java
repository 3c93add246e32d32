/*
 * Sets four fields of a NotificationHandlerActivity, namely app and the user, venue and feed
 * repositories, from providers stored at construction. Unlike the other activity injectors in this
 * package, it calls no GenericActivity injector, so only these four fields are written.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class NotificationHandlerActivity_MembersInjector implements MembersInjector<NotificationHandlerActivity> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public NotificationHandlerActivity_MembersInjector(
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    // Stored without null checks, so a null provider surfaces as an exception when injectMembers
    // calls its get().
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<NotificationHandlerActivity> create(
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new NotificationHandlerActivity_MembersInjector(appProvider, userRepositoryProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerActivity instance) {
    // Each provider is asked once, in this order. If a get() throws, the fields after it stay
    // unset.
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Each static injector is a plain field assignment that stores its argument even when it is
   * null.
   */
  public static void injectApp(NotificationHandlerActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(NotificationHandlerActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(NotificationHandlerActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(NotificationHandlerActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
