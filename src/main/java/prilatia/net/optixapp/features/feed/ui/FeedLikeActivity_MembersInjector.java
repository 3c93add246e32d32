/*
 * Injects a FeedLikeActivity by filling the OptixDb, PersistenceUtil and venue repository through
 * GenericActivity_MembersInjector, then setting its own feedRepository field. Four providers are
 * kept from construction or create and consulted only in injectMembers.
 */
package prilatia.net.optixapp.features.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.feedRepository.FeedRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class FeedLikeActivity_MembersInjector implements MembersInjector<FeedLikeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  /**
   * Read once per injection, only for GenericActivity_MembersInjector.injectVenueRepository. No
   * setter in this class takes a venue repository.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedLikeActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<FeedLikeActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedLikeActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * The setters run in sequence with no rollback, so an exception from a provider's get leaves the
   * earlier fields assigned and feedRepository unset.
   */
  @Override
  public void injectMembers(FeedLikeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check. The field must not be private for this to
   * compile from this package.
   */
  public static void injectFeedRepository(FeedLikeActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
