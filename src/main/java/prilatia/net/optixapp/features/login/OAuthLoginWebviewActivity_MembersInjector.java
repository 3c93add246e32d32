/*
 * Fills an OAuthLoginWebviewActivity's dependency fields from three providers. injectMembers sets
 * the three fields inherited from GenericActivity through that type's injector, then the
 * activity's own venueRepo field through injectVenueRepo. The venue repository provider feeds both
 * the inherited venue field and venueRepo, with one get() call for each.
 */
package prilatia.net.optixapp.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class OAuthLoginWebviewActivity_MembersInjector implements MembersInjector<OAuthLoginWebviewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  public OAuthLoginWebviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepoProvider = venueRepoProvider;
  }

  public static MembersInjector<OAuthLoginWebviewActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoProvider) {
    return new OAuthLoginWebviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepoProvider);
  }

  @Override
  public void injectMembers(OAuthLoginWebviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepoProvider.get());
    // This is a second get() call, so the two venue fields share an instance only if the provider
    // hands back the same one each time.
    injectVenueRepo(instance, venueRepoProvider.get());
  }

  /**
   * Writes the field directly, so venueRepo must be visible from this package. Being public and
   * static, it can set that field without running a full injection.
   */
  public static void injectVenueRepo(OAuthLoginWebviewActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
