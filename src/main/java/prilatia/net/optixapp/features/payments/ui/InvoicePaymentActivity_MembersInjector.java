/*
 * Fills the injectable fields of an InvoicePaymentActivity from four providers. injectMembers
 * first sets the fields handled by GenericActivity_MembersInjector (database, persistence helper,
 * venue repository). It then sets the activity's own payment and venue repositories through the
 * static setters below. It calls get() on a provider once for each field it sets.
 */
package prilatia.net.optixapp.features.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class InvoicePaymentActivity_MembersInjector implements MembersInjector<InvoicePaymentActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  /**
   * Holds the providers only. Nothing is fetched until injectMembers runs, so each injection asks
   * the providers anew.
   */
  public InvoicePaymentActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<InvoicePaymentActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new InvoicePaymentActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoicePaymentActivity instance) {
    // Setters run in a fixed order, with GenericActivity_MembersInjector's first. Each get() call
    // is separate, so whether two calls hand back the same instance follows the provider's own
    // scoping rules.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Being public and static, this setter can be called from other injectors, just as this class
   * calls GenericActivity_MembersInjector's setters. It writes the activity's package-visible
   * field directly and stores whatever it is given.
   */
  public static void injectPaymentRepository(InvoicePaymentActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(InvoicePaymentActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
