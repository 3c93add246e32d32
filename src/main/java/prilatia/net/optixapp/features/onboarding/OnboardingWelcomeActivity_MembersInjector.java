/*
 * Populates an OnboardingWelcomeActivity with the three dependencies written by
 * GenericActivity_MembersInjector's setters: database, persistence helper and venue repository.
 * The class declares no setters of its own, so every field it fills belongs to the base activity.
 * Providers are stored at construction and resolved on each injectMembers call.
 */
package prilatia.net.optixapp.features.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class OnboardingWelcomeActivity_MembersInjector implements
    MembersInjector<OnboardingWelcomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public OnboardingWelcomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory that forwards the three providers to the constructor in the same order.
   */
  public static MembersInjector<OnboardingWelcomeActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new OnboardingWelcomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingWelcomeActivity instance) {
    // Database, persistence helper, then venue repository. A provider that throws stops the
    // remaining writes.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
  }
}
