/*
 * Fills the user, venue and feed repository fields of a FeedDetailSetUpService through Dagger's
 * MembersInjector contract. The three providers are held from construction or create. Each
 * injectMembers call reads one value from each provider and hands it to the matching static
 * setter, which can also be called directly to set one field.
 */
package prilatia.net.optixapp.features.feed.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class FeedDetailSetUpService_MembersInjector implements MembersInjector<FeedDetailSetUpService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedDetailSetUpService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<FeedDetailSetUpService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedDetailSetUpService_MembersInjector(
        userRepositoryProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * The order is user, venue, then feed repository. A provider that throws leaves the earlier
   * fields already written and the later fields untouched.
   */
  @Override
  public void injectMembers(FeedDetailSetUpService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * This is a plain field assignment with no null check, so passing null sets the service's field
   * to null.
   */
  public static void injectUserRepository(
      FeedDetailSetUpService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(
      FeedDetailSetUpService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(
      FeedDetailSetUpService instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
