/*
 * Dagger members injector for the team profile form. It holds four providers. injectMembers takes
 * one instance from each, fills the three GenericActivity fields through that class's injector,
 * and then sets teamRepository through the static helper.
 */
package prilatia.net.optixapp.features.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class TeamProfileFormActivity_MembersInjector
    implements MembersInjector<TeamProfileFormActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamProfileFormActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<TeamProfileFormActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamProfileFormActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamProfileFormActivity instance) {
    // Base-class fields are set first through GenericActivity's own injector, then the subclass
    // field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Each injection calls get() on its provider once.
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Static so a component can inject the field directly; it assigns the package-private
   * teamRepository field, which is why that field is not private.
   */
  public static void injectTeamRepository(
      TeamProfileFormActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
