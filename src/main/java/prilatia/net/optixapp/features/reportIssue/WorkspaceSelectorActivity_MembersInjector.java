/*
 * Fills the injected fields of WorkspaceSelectorActivity from three providers, in the same way as
 * the summary activity's injector but without an app field. injectMembers sets the GenericActivity
 * fields first and then the subclass's own venueRepository, calling venueRepositoryProvider.get()
 * once for each of the two fields.
 */
package prilatia.net.optixapp.features.reportIssue;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class WorkspaceSelectorActivity_MembersInjector implements MembersInjector<WorkspaceSelectorActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public WorkspaceSelectorActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<WorkspaceSelectorActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new WorkspaceSelectorActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkspaceSelectorActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // A second get() call gives the subclass's own venueRepository field its value, separate from
    // the base class field set just above.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so WorkspaceSelectorActivity's venueRepository must not be private.
   */
  public static void injectVenueRepository(WorkspaceSelectorActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
