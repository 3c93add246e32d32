/*
 * Fills the injected fields of a VenueListActivity for Dagger, with the same set of providers and
 * the same order of steps as the injector for SearchVenueActivity. The constructor or create
 * stores the providers; injectMembers resolves each one and sets the base-class fields through
 * GenericActivity_MembersInjector before setting the activity's own fields with the static setters
 * below. Those setters assign the fields directly, so the fields they write must stay reachable
 * from this package.
 */
package prilatia.net.optixapp.features.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.authUser.AuthManager;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class VenueListActivity_MembersInjector implements MembersInjector<VenueListActivity> {
  /**
   * Values are looked up from these providers only inside injectMembers, once per injected
   * instance.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The parameter order here, in create and in the calling component must agree; each argument is
   * stored as given with no null check.
   */
  public VenueListActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Returns a fresh injector each time, holding the same providers it was given.
   */
  public static MembersInjector<VenueListActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    return new VenueListActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider, appProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(VenueListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider.get() is called here and again on the next line, once for the
    // base-class field and once for the activity's own field.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    // authManager is the last field assigned.
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Assigns the activity's own venueRepository field; the base-class field of the same type is
   * handled by GenericActivity_MembersInjector.
   */
  public static void injectVenueRepository(VenueListActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(VenueListActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(VenueListActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(VenueListActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(VenueListActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  /**
   * Public and static so a single field can be set on an instance without the rest of
   * injectMembers.
   */
  public static void injectApp(VenueListActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(VenueListActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
