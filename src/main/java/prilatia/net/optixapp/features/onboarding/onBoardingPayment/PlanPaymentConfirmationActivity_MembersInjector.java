/*
 * Sets the dependency fields of a PlanPaymentConfirmationActivity from Dagger providers. Seven
 * providers are captured at construction. On each injectMembers call, get is called on every
 * provider. The values go first to GenericActivity_MembersInjector for the base-class database,
 * persistence and venue fields, then to the static setters below, which write the activity's own
 * repository fields. The venue repository is requested twice per injection, so its scoping decides
 * whether both writes receive the same object.
 */
package prilatia.net.optixapp.features.onboarding.onBoardingPayment;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class PlanPaymentConfirmationActivity_MembersInjector implements MembersInjector<PlanPaymentConfirmationActivity> {
  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers runs.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * Parameter order must match create and the order used by callers. No argument is checked for
   * null here.
   */
  public PlanPaymentConfirmationActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Factory equivalent to the constructor, exposing only the MembersInjector interface to callers.
   */
  public static MembersInjector<PlanPaymentConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new PlanPaymentConfirmationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  /**
   * Order matters only in that base-class setters run first. Each setter replaces the previous
   * field value, so a repeated injection swaps in new provider results.
   */
  @Override
  public void injectMembers(PlanPaymentConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Second get on the venue provider for the subclass setter. instance.venueRepository is
    // written here, after the GenericActivity injector has handled its own venue field.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Static setters assign the given value directly with no validation. They can be called without
   * an injector instance.
   */
  public static void injectVenueRepository(PlanPaymentConfirmationActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(PlanPaymentConfirmationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(PlanPaymentConfirmationActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(PlanPaymentConfirmationActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(PlanPaymentConfirmationActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
