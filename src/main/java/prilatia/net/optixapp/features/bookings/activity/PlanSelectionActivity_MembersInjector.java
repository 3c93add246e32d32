/*
 * Fills the injected fields of a PlanSelectionActivity from five Dagger providers. create or the
 * constructor keeps the providers, and injectMembers calls get on each one per injection. The
 * database, persistence and venue fields go through GenericActivity_MembersInjector. The app and
 * user repository fields are then set through this class's own static methods.
 */
package prilatia.net.optixapp.features.bookings.activity;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class PlanSelectionActivity_MembersInjector implements MembersInjector<PlanSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Holds the providers themselves, so values are fetched only when injectMembers runs.
   */
  public PlanSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Factory whose result is the same as calling the constructor.
   */
  public static MembersInjector<PlanSelectionActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PrilatiaApplication> appProvider, Provider<UserRepository> userRepositoryProvider) {
    return new PlanSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanSelectionActivity instance) {
    // The base activity's fields come first, set by the base type's own injector helpers.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    PlanSelectionActivity_MembersInjector.injectApp(instance, appProvider.get());
    PlanSelectionActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so app cannot be private; it can also be called alone to set only
   * this field.
   */
  public static void injectApp(PlanSelectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  /**
   * Same direct assignment for userRepository, which likewise cannot be private.
   */
  public static void injectUserRepository(PlanSelectionActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
