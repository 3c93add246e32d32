/*
 * Injects the three GenericActivity dependencies (database, persistence utility and venue
 * repository) into an AddressSearchActivity. The providers are captured at construction, and
 * injectMembers calls get on each one and passes the value to GenericActivity_MembersInjector.
 */
package prilatia.net.optixapp.features.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class AddressSearchActivity_MembersInjector implements MembersInjector<AddressSearchActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Providers are stored unresolved and without null checks; nothing is fetched until
   * injectMembers runs.
   */
  public AddressSearchActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<AddressSearchActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new AddressSearchActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  /**
   * Every field set here belongs to the base class, so the activity's own code relies only on
   * these three values after injection.
   */
  @Override
  public void injectMembers(AddressSearchActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
  }
}
