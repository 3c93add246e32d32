/*
 * Fills a ProductsMyPurchasesActivity from six providers. injectMembers hands the database,
 * persistence and venue values to GenericActivity's injector, then assigns the app, products and
 * user repository fields through the static helpers below. Unlike the buy and collection
 * injectors, it queries venueRepositoryProvider just once per injection, because this injector
 * sets no venue field of the activity's own.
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

public final class ProductsMyPurchasesActivity_MembersInjector implements MembersInjector<ProductsMyPurchasesActivity> {
  /**
   * All six providers are held for the injector's lifetime and read afresh on every injectMembers
   * call, so injecting two activities asks each provider twice.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProductsMyPurchasesActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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

  public static MembersInjector<ProductsMyPurchasesActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProductsMyPurchasesActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsMyPurchasesActivity instance) {
    // Base-class fields come first, so the GenericActivity part of the instance is already
    // populated by the time app, productsRepository and userRepository are written.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Each static helper performs one plain assignment with no null check, and each can be called on
   * its own to set a single field.
   */
  public static void injectApp(ProductsMyPurchasesActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductsMyPurchasesActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  /**
   * userRepository is set last. If an earlier provider's get throws, this field stays unset while
   * the fields before it are already written.
   */
  public static void injectUserRepository(ProductsMyPurchasesActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
