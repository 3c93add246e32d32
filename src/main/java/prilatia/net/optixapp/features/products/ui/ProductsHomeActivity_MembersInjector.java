/*
 * Fills a ProductsHomeActivity from four providers. The OptixDb, PersistenceUtil and venue fields
 * are written through GenericActivity's injector before the activity's own venue and product
 * repository fields. Nothing is fetched from a provider until injectMembers is called, and each
 * call fetches again.
 */
package prilatia.net.optixapp.features.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Fills the fields of a ProductsHomeActivity. It takes no PrilatiaApplication provider, so this
 * activity gets no app field from here.
 */
public final class ProductsHomeActivity_MembersInjector implements MembersInjector<ProductsHomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * create and the constructor take the providers in one fixed order (database, persistence,
   * venue, products) and only store them.
   */
  public ProductsHomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<ProductsHomeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsHomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsHomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // The activity's own venue field is set before productsRepository here. The helpers touch
    // separate fields, so swapping these two lines would leave the same values in place.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The venue provider's get is called a second time here. The activity's own venueRepository
    // can therefore differ from the GenericActivity one when the provider creates a new object per
    // call.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectVenueRepository(ProductsHomeActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectProductsRepository(ProductsHomeActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
