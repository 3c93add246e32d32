/*
 * Sets the dependency fields of a MainActivity from eight providers that the constructor stores
 * without calling. injectMembers first hands the activity to GenericActivity_MembersInjector for
 * the OptixDb, PersistenceUtil and VenueRepository fields. It then writes MainActivity's own
 * fields through the static injectors below, ending with the AuthManager. Each assignment makes
 * its own get() call, and a provider is only consulted inside injectMembers.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  public MainActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<AuthManager> authManagerProvider) {
    // Providers are stored unchecked, so a null one fails only when injectMembers calls get() on
    // it.
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<AuthManager> authManagerProvider) {
    // Positional call whose argument order must match the constructor's parameters, which list the
    // providers in the same order as create.
    return new MainActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Assignments run top to bottom, and a get() that throws stops the sequence. For example, a
    // failure in paymentRepositoryProvider leaves the plans, products and AuthManager fields
    // unset.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // venueRepositoryProvider is asked a second time here, this time for MainActivity's own
    // venueRepository field. Whether this field and the one set just above share an object depends
    // on the provider's scoping.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Static injectors are direct field writes with no checks, so null is stored as given. Each one
   * can be called alone to set one field.
   */
  public static void injectVenueRepository(MainActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(MainActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(MainActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(MainActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(MainActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
