/*
 * Injects a FeedLocationSelectionActivity from three providers. OptixDb, PersistenceUtil and the
 * venue repository go through GenericActivity_MembersInjector, and the same venue provider then
 * fills the activity's own venueRepo field. Providers are stored at construction or through create
 * and read only inside injectMembers.
 */
package prilatia.net.optixapp.features.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class FeedLocationSelectionActivity_MembersInjector implements MembersInjector<FeedLocationSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public FeedLocationSelectionActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<FeedLocationSelectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new FeedLocationSelectionActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  /**
   * The venue provider's get runs twice, once per venue assignment. As a result, venueRepo and the
   * value given to GenericActivity_MembersInjector are the same object only when the provider
   * returns a shared instance.
   */
  @Override
  public void injectMembers(FeedLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepo(instance, venueRepositoryProvider.get());
  }

  /**
   * Public and static, so callers can set venueRepo alone. It writes the field directly and does
   * not check for null.
   */
  public static void injectVenueRepo(FeedLocationSelectionActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
