/*
 * Sets the three injected repository fields of PlanDetailFragment from Dagger providers. A new
 * instance is created per target type through create(). injectMembers asks each provider for a
 * value and writes it through the matching static setter. The static setters can also be called
 * one at a time.
 */
package prilatia.net.optixapp.features.plans.plans;

import dagger.MembersInjector;
import javax.inject.Provider;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class PlanDetailFragment_MembersInjector implements MembersInjector<PlanDetailFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  /**
   * Keeps the providers rather than values, so each injection asks for a fresh value and the
   * provider decides the scope.
   */
  public PlanDetailFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PlansRepository> plansRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  public static MembersInjector<PlanDetailFragment> create(Provider<UserRepository> userRepositoryProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanDetailFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider, plansRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanDetailFragment instance) {
    // The order is user, venue and then plans repository. Each provider is asked exactly once per
    // injection.
    PlanDetailFragment_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    PlanDetailFragment_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    PlanDetailFragment_MembersInjector.injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  public static void injectUserRepository(PlanDetailFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(PlanDetailFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPlansRepository(PlanDetailFragment instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
