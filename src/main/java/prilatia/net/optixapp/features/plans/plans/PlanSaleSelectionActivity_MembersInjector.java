/*
 * Fills five fields of PlanSaleSelectionActivity from Dagger providers. Three fields, the
 * database, persistence utility and venue repository, belong to GenericActivity and are written
 * through GenericActivity_MembersInjector. The other two, the plans and products repositories, are
 * written through this class's own static setters. injectMembers runs the inherited fields first
 * and then the activity's own fields. It asks each provider once per call.
 */
package prilatia.net.optixapp.features.plans.plans;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * Implements Dagger's MembersInjector for PlanSaleSelectionActivity.
 */
public final class PlanSaleSelectionActivity_MembersInjector implements MembersInjector<PlanSaleSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  /**
   * The constructor order must match the order in create() and in the component that builds this
   * injector. All five providers share the same parameter shape.
   */
  public PlanSaleSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PlansRepository> plansRepositoryProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  public static MembersInjector<PlanSaleSelectionActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PlansRepository> plansRepositoryProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    return new PlanSaleSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, plansRepositoryProvider, productsRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanSaleSelectionActivity instance) {
    // The base class fields are filled through its own injector's static setters, so the base
    // class defines how those fields are written.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The activity's own repositories are written after the inherited fields.
    PlanSaleSelectionActivity_MembersInjector.injectPlansRepository(instance, plansRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so that field has to be accessible from this package.
   */
  public static void injectPlansRepository(PlanSaleSelectionActivity instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectProductsRepository(PlanSaleSelectionActivity instance, ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
