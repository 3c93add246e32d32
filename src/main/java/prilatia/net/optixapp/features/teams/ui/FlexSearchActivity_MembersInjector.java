/*
 * Implements Dagger's MembersInjector for FlexSearchActivity, filling its injected fields from
 * five providers. The base-class fields (OptixDb, PersistenceUtil, VenueRepository) are set first
 * through GenericActivity_MembersInjector, and then this class's TeamRepository and UserRepository
 * fields are set. Each injection calls get() on every provider, so whether instances are shared
 * depends on the providers passed to create or the constructor.
 */
package prilatia.net.optixapp.features.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class FlexSearchActivity_MembersInjector implements MembersInjector<FlexSearchActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FlexSearchActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FlexSearchActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FlexSearchActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FlexSearchActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so teamRepository must stay visible to this package and cannot be
   * private.
   */
  public static void injectTeamRepository(FlexSearchActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectUserRepository(FlexSearchActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
