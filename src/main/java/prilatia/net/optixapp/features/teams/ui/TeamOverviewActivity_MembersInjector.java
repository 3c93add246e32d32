/*
 * Injects a TeamOverviewActivity from four providers that the constructor or the static create
 * factory stores. injectMembers resolves every provider once per call. The three GenericActivity
 * fields (OptixDb, PersistenceUtil, VenueRepository) go through GenericActivity's injector, and
 * teamRepository is set last. The activity must be injected before its view model is built, since
 * the repository is passed in there.
 */
package prilatia.net.optixapp.features.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class TeamOverviewActivity_MembersInjector implements MembersInjector<TeamOverviewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamOverviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<TeamOverviewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamOverviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Runs after the base fields, so by the time the activity's onCreate continues, every injected
    // field is non-null if the providers returned values.
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Assigns the package-visible field directly; making teamRepository private in the activity
   * would break this assignment.
   */
  public static void injectTeamRepository(TeamOverviewActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
