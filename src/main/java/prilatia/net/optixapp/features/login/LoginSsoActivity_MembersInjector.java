/*
 * A Dagger members injector that fills LoginSsoActivity's injected fields from seven providers.
 * injectMembers fills the inherited GenericActivity fields first, through
 * GenericActivity_MembersInjector, and then the five repository fields LoginSsoActivity declares
 * itself. Each provider's get() is called only when injectMembers runs, so whether an instance is
 * shared depends on how the provider is bound. The VenueRepository provider is asked twice, once
 * for each class's field of that name.
 */
package prilatia.net.optixapp.features.login;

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

public final class LoginSsoActivity_MembersInjector implements MembersInjector<LoginSsoActivity> {
  /**
   * The injector keeps providers rather than instances, and each is resolved once per get() inside
   * injectMembers.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public LoginSsoActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
   * This is the static factory the component uses to build the injector with the same seven
   * providers.
   */
  public static MembersInjector<LoginSsoActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new LoginSsoActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider,
        plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginSsoActivity instance) {
    // Superclass fields come first, following the class hierarchy from GenericActivity down to
    // LoginSsoActivity.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // LoginSsoActivity declares its own venueRepository field, separate from the one
    // GenericActivity_MembersInjector sets. It gets a second get(), which for an unscoped binding
    // can be a different instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Each setter writes a package-private field directly, so the injector must stay in the same
   * package as LoginSsoActivity.
   */
  public static void injectVenueRepository(LoginSsoActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(LoginSsoActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(LoginSsoActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(LoginSsoActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(LoginSsoActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
