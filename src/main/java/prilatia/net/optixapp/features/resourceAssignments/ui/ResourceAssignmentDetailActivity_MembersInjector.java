/*
 * Fills the injectable fields of ResourceAssignmentDetailActivity from five providers, each read
 * once per injectMembers call. injectMembers first sets the three fields the activity inherits,
 * through GenericActivity_MembersInjector, then the two declared on this activity. The static
 * inject methods let each field be set on its own. Two separate providers supply a
 * VenueRepository: one for the inherited venueRepository field and one for venueRepo.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ResourceAssignmentsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ResourceAssignmentDetailActivity_MembersInjector implements MembersInjector<ResourceAssignmentDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  /**
   * Argument order must match create's; the two VenueRepository providers share a type, so
   * swapping them would still type-check.
   */
  public ResourceAssignmentDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider, Provider<VenueRepository> venueRepoProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.assignmentsRepositoryProvider = assignmentsRepositoryProvider;
    this.venueRepoProvider = venueRepoProvider;
  }

  /**
   * Returns a new injector; no provider is read until injectMembers runs.
   */
  public static MembersInjector<ResourceAssignmentDetailActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider, Provider<VenueRepository> venueRepoProvider) {
    return new ResourceAssignmentDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, assignmentsRepositoryProvider, venueRepoProvider);
  }

  @Override
  public void injectMembers(ResourceAssignmentDetailActivity instance) {
    // Inherited fields are set before this activity's own, so they are already in place when the
    // activity's fields are assigned.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectAssignmentsRepository(instance, assignmentsRepositoryProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectVenueRepo(instance, venueRepoProvider.get());
  }

  /**
   * Assigns the field directly, which requires it to be visible from this package.
   */
  public static void injectAssignmentsRepository(ResourceAssignmentDetailActivity instance, ResourceAssignmentsRepository assignmentsRepository) {
    instance.assignmentsRepository = assignmentsRepository;
  }

  public static void injectVenueRepo(ResourceAssignmentDetailActivity instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
