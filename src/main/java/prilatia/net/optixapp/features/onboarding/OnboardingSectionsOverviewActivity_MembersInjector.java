/*
 * Populates an OnboardingSectionsOverviewActivity from seven stored javax.inject Providers, in the
 * same pattern as the other onboarding activities. injectMembers first fills the database,
 * persistence helper and venue repository through GenericActivity_MembersInjector's static
 * setters. It then writes venue, payment, user, plans and products repositories through this
 * class's own setters. The venue provider is consulted twice per injection, once for each setter
 * that takes it. Nothing is resolved until injectMembers is called.
 */
package prilatia.net.optixapp.features.onboarding;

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

public final class OnboardingSectionsOverviewActivity_MembersInjector implements
    MembersInjector<OnboardingSectionsOverviewActivity> {
  /**
   * The providers are held unresolved in constructor-parameter order. Only venueRepositoryProvider
   * serves two setters.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public OnboardingSectionsOverviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory that hands all seven providers unchanged to the constructor.
   */
  public static MembersInjector<OnboardingSectionsOverviewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new OnboardingSectionsOverviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider, userRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingSectionsOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // This get() and the one on the next line are separate calls, so whether both venue fields
    // hold the same object depends on the provider's scoping.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    // Payment, user, plans and products follow in that order. If a get() throws, the fields after
    // it keep their previous values.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Writes venueRepository through this activity's type, which is separate from the base-activity
   * venue setter called above.
   */
  public static void injectVenueRepository(OnboardingSectionsOverviewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Each of these setters assigns exactly one field with no null check. A null provided value
   * therefore becomes the field's value.
   */
  public static void injectPaymentRepository(OnboardingSectionsOverviewActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectUserRepository(OnboardingSectionsOverviewActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPlansRepository(OnboardingSectionsOverviewActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(OnboardingSectionsOverviewActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
