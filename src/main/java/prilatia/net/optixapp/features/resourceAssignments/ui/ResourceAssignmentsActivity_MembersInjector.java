/*
 * Dagger's members injector for ResourceAssignmentsActivity: the constructor or create only stores
 * four providers, and each injectMembers call asks every provider for an instance and writes it
 * into the activity. The three fields GenericActivity declares are set through its own injector's
 * static methods, and then this class sets the assignments repository. Whether the same instances
 * reach every activity depends on how the providers are scoped, not on this code.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ResourceAssignmentsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ResourceAssignmentsActivity_MembersInjector implements MembersInjector<ResourceAssignmentsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider;

  public ResourceAssignmentsActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.assignmentsRepositoryProvider = assignmentsRepositoryProvider;
  }

  public static MembersInjector<ResourceAssignmentsActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    return new ResourceAssignmentsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, assignmentsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceAssignmentsActivity instance) {
    // Base-class fields are filled first, through GenericActivity's injector, before the
    // activity's own field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ResourceAssignmentsActivity_MembersInjector.injectAssignmentsRepository(instance, assignmentsRepositoryProvider.get());
  }

  /**
   * Static so it can fill the field without an injector instance; it writes the field directly, so
   * the field must be visible from this package.
   */
  public static void injectAssignmentsRepository(ResourceAssignmentsActivity instance, ResourceAssignmentsRepository assignmentsRepository) {
    instance.assignmentsRepository = assignmentsRepository;
  }
}
