/*
 * Fills a TeamDirectoryActivity's injected fields from four providers kept since construction;
 * create is a static shortcut for the constructor. injectMembers hands the OptixDb,
 * PersistenceUtil and VenueRepository values to GenericActivity's injector first, then writes
 * teamRepository. No instance is resolved until injectMembers is called.
 */
package prilatia.net.optixapp.features.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class TeamDirectoryActivity_MembersInjector implements MembersInjector<TeamDirectoryActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamDirectoryActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<TeamDirectoryActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamDirectoryActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamDirectoryActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The provider is asked again on every call, so two injected activities may or may not share
    // one repository, depending on how it is bound.
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Direct field write, so teamRepository in TeamDirectoryActivity must be visible within this
   * package.
   */
  public static void injectTeamRepository(TeamDirectoryActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
