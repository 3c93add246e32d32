/*
 * Populates an OnboardingNotificationActivity from four stored javax.inject Providers. The
 * database, persistence helper and venue repository go through GenericActivity_MembersInjector's
 * static setters. The user repository goes through this class's own setter. Providers are resolved
 * only when injectMembers runs.
 */
package prilatia.net.optixapp.features.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class OnboardingNotificationActivity_MembersInjector implements
    MembersInjector<OnboardingNotificationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * The only provider whose value is written by this class's own setter rather than by the
   * base-activity setters.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  public OnboardingNotificationActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory with the constructor's argument order, returning the MembersInjector interface
   * type.
   */
  public static MembersInjector<OnboardingNotificationActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OnboardingNotificationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingNotificationActivity instance) {
    // The base-activity fields are written first and the user repository last. A provider that
    // throws leaves the fields after it unset.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * A single-field write that can be used without touching the base-activity fields.
   */
  public static void injectUserRepository(OnboardingNotificationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
