/*
 * Fills the injectable fields of a ProductBuyActivity from six providers kept since construction.
 * injectMembers first sets the three fields handled by GenericActivity's injector. It then assigns
 * this activity's own app, products, user and venue fields through the static helpers below. Each
 * field gets whatever its provider returns at that moment, so the providers decide whether
 * repeated injections share one object.
 */
package prilatia.net.optixapp.features.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ProductBuyActivity_MembersInjector implements MembersInjector<ProductBuyActivity> {
  /**
   * The constructor only stores the providers. None is asked for a value until injectMembers runs,
   * so building the injector creates none of the objects it supplies.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProductBuyActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ProductBuyActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProductBuyActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductBuyActivity instance) {
    // Fields reached through GenericActivity are filled first, so they are already set when this
    // class's own fields are assigned on the following lines.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // venueRepositoryProvider is asked a second time, here for the field this activity declares
    // itself. If that provider returns a new object per call, this field and the GenericActivity
    // field set above hold different instances.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Each static helper is a single assignment with no check, so a null argument is stored as
   * given. The helpers let one field be set without running the whole injectMembers sequence.
   */
  public static void injectApp(ProductBuyActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductBuyActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectUserRepository(ProductBuyActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ProductBuyActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
