/*
 * Fills a ProductsPurchaseDetailActivity from four providers, the smallest set among these
 * injectors. The database, persistence and venue values go to GenericActivity's injector, and this
 * class assigns only the app field.
 */
package prilatia.net.optixapp.features.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ProductsPurchaseDetailActivity_MembersInjector implements MembersInjector<ProductsPurchaseDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * The providers are stored unchanged. create forwards to this constructor with the same argument
   * order.
   */
  public ProductsPurchaseDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ProductsPurchaseDetailActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ProductsPurchaseDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ProductsPurchaseDetailActivity instance) {
    // The three GenericActivity fields are set before app, and each provider's get runs once per
    // injectMembers call.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * injectApp writes the field directly with no check, so passing null leaves app null on the
   * activity.
   */
  public static void injectApp(ProductsPurchaseDetailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
