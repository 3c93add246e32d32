/*
 * Fills the injectable fields of a PaymentMethodsActivity from five providers. injectMembers sets
 * the fields handled by GenericActivity_MembersInjector (database, persistence helper, venue
 * repository). It then sets the activity's own team, payment and venue repositories through the
 * static setters. The venue provider's get() is called once for each of the two setters that take
 * it.
 */
package prilatia.net.optixapp.features.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class PaymentMethodsActivity_MembersInjector implements MembersInjector<PaymentMethodsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Holds the providers only. Nothing is fetched until injectMembers runs, so each injection asks
   * the providers anew.
   */
  public PaymentMethodsActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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

  /**
   * Static factory that forwards the five providers to the constructor in the same order.
   */
  public static MembersInjector<PaymentMethodsActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentMethodsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(PaymentMethodsActivity instance) {
    // Setters run in a fixed order, GenericActivity_MembersInjector's first, then the activity's
    // own team, payment and venue setters.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Public static setters write the activity's package-visible fields directly. Any injector can
   * call them, and they store whatever they are given, null included.
   */
  public static void injectTeamRepository(PaymentMethodsActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectPaymentRepository(PaymentMethodsActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(PaymentMethodsActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
