/*
 * Fills the injectable fields of a ProductsCollectionActivity from five providers kept since
 * construction. injectMembers sets the three fields handled by GenericActivity's injector first,
 * then this activity's app, products and venue fields through the static helpers below. Unlike the
 * buy screen's injector, it supplies no user repository.
 */
package prilatia.net.optixapp.features.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ProductsCollectionActivity_MembersInjector implements MembersInjector<ProductsCollectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * The constructor and create take the same five providers in the same order. create only
   * forwards them, and nothing is queried until injectMembers runs.
   */
  public ProductsCollectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<ProductsCollectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsCollectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsCollectionActivity instance) {
    // GenericActivity's fields come first, so that part of the instance is complete before the
    // subclass fields are written.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    // The venue provider is asked again for the activity's own venueRepository field, so each
    // injection makes two get calls on it. Both fields share one object only if the provider
    // returns the same instance each time.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectApp(ProductsCollectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductsCollectionActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  /**
   * The helpers assign directly to the field without checks. The field must be visible from this
   * package for these assignments to compile.
   */
  public static void injectVenueRepository(ProductsCollectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
