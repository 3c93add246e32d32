/*
 * Gives a FeedListDownloaderService its feed and venue repositories through Dagger's
 * MembersInjector contract, keeping two providers and reading them only when injectMembers runs.
 */
package prilatia.net.optixapp.features.feed.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class FeedListDownloaderService_MembersInjector implements MembersInjector<FeedListDownloaderService> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Providers are stored without calling get, so building this injector does not obtain any
   * repository.
   */
  public FeedListDownloaderService_MembersInjector(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<FeedListDownloaderService> create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new FeedListDownloaderService_MembersInjector(
        feedRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Each call asks each provider for a value again. Whether the service gets the same repository
   * objects as in earlier injections depends on how those providers are bound.
   */
  @Override
  public void injectMembers(FeedListDownloaderService instance) {
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectFeedRepository(
      FeedListDownloaderService instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectVenueRepository(
      FeedListDownloaderService instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
