/*
 * The constructor keeps four providers, and injectMembers calls get() on them and hands the
 * results to setters. The three inherited fields go through GenericActivity_MembersInjector before
 * the activity's own two fields are set. The venue provider feeds both an inherited field and the
 * activity's own field, with a separate get() for each.
 */
package prilatia.net.optixapp.features.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Fills an InvoiceDetailActivity's inherited GenericActivity fields, then its payment and venue
 * repository fields.
 */
public final class InvoiceDetailActivity_MembersInjector implements MembersInjector<InvoiceDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public InvoiceDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor.
   */
  public static MembersInjector<InvoiceDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new InvoiceDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(InvoiceDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    // Sets the activity's own venueRepository from a second get() call. If the binding is
    // unscoped, this can be a different object from the one the inherited setter received.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Public and static, so the field can be set without a full injectMembers pass. It assigns the
   * field directly, so the field cannot be private.
   */
  public static void injectPaymentRepository(InvoiceDetailActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(InvoiceDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
