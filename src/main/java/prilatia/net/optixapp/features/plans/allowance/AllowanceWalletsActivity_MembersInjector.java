/*
 * Fills an AllowanceWalletsActivity's dependencies from six providers when injectMembers runs on
 * it. The OptixDb, the PersistenceUtil and one VenueRepository go through
 * GenericActivity_MembersInjector's static setters first; then this class's own static setters
 * assign the activity's venue repository, plans repository and app. Each of this class's setters
 * is a plain field assignment, so those fields on the activity cannot be private.
 */
package prilatia.net.optixapp.features.plans.allowance;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class AllowanceWalletsActivity_MembersInjector implements MembersInjector<AllowanceWalletsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Separate from venueRepositoryProvider: that one feeds the setter in
   * GenericActivity_MembersInjector, this one the activity's own venueRepository field, and the
   * two may hand over different instances.
   */
  private final Provider<VenueRepository> venueRepositoryProvider2;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public AllowanceWalletsActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider2, Provider<PlansRepository> plansRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.venueRepositoryProvider2 = venueRepositoryProvider2;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Does the same as the constructor; the two VenueRepository providers share a type, so only
   * their position tells them apart.
   */
  public static MembersInjector<AllowanceWalletsActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider2, Provider<PlansRepository> plansRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
    return new AllowanceWalletsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, venueRepositoryProvider2, plansRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(AllowanceWalletsActivity instance) {
    // Each get() is called once per injection, so whether instances are shared between activities
    // depends on the providers.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Runs after the setter above, so if both reach the same field this second value is the one
    // that stays.
    AllowanceWalletsActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider2.get());
    AllowanceWalletsActivity_MembersInjector.injectPlansRepository(instance, plansRepositoryProvider.get());
    AllowanceWalletsActivity_MembersInjector.injectApp(instance, appProvider.get());
  }

  public static void injectVenueRepository(AllowanceWalletsActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPlansRepository(AllowanceWalletsActivity instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectApp(AllowanceWalletsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
