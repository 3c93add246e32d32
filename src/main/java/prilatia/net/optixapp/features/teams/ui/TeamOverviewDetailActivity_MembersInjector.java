/*
 * Injects a TeamOverviewDetailActivity from five providers: the three values GenericActivity
 * needs, plus a TeamRepository and a PaymentRepository. The constructor and create only keep the
 * providers, in parameter order. injectMembers resolves each provider once per call and applies
 * the base-class fields first, then the two repositories, teamRepository before paymentRepository.
 * Each repository also has its own static inject method, which writes straight into the activity's
 * field.
 */
package prilatia.net.optixapp.features.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class TeamOverviewDetailActivity_MembersInjector implements MembersInjector<TeamOverviewDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public TeamOverviewDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<TeamOverviewDetailActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new TeamOverviewDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamOverviewDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    // Set last. Like teamRepository, it is written straight into the activity, so both fields must
    // stay non-private.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  public static void injectTeamRepository(TeamOverviewDetailActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  /**
   * Direct assignment of paymentRepository; it takes whatever value the caller passes, including
   * one from a provider that returned null.
   */
  public static void injectPaymentRepository(TeamOverviewDetailActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
