/*
 * Populates an OnboardingActivatingAccountActivity with four dependencies taken from stored
 * javax.inject Providers. Three of them (database, persistence helper, venue repository) are
 * written through GenericActivity_MembersInjector's static setters. The plans repository is
 * written by this class's own setter. The providers are resolved only inside injectMembers.
 */
package prilatia.net.optixapp.features.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class OnboardingActivatingAccountActivity_MembersInjector implements
    MembersInjector<OnboardingActivatingAccountActivity> {
  /**
   * The first three providers feed base-activity fields, and plansRepositoryProvider feeds the one
   * field declared for this activity.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public OnboardingActivatingAccountActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  /**
   * Static factory with the same argument order as the constructor, returning the MembersInjector
   * interface type.
   */
  public static MembersInjector<OnboardingActivatingAccountActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new OnboardingActivatingAccountActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, plansRepositoryProvider);
  }

  @Override
  public void injectMembers(OnboardingActivatingAccountActivity instance) {
    // The base-activity fields are set before the subclass field. Each get() runs at injection
    // time, so a provider that throws leaves every later field unset.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Writes only plansRepository, so it can be called on its own without resolving the other
   * providers.
   */
  public static void injectPlansRepository(OnboardingActivatingAccountActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
