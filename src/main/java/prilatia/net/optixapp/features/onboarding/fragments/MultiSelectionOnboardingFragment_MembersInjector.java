/*
 * Fills a MultiSelectionOnboardingFragment's userRepository and venueRepository fields from two
 * Dagger providers. Each injectMembers call takes one value from each provider, user first, and
 * passes it to the matching static inject method, which can also be called on its own to set a
 * single field.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class MultiSelectionOnboardingFragment_MembersInjector implements MembersInjector<MultiSelectionOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Stores the providers rather than their values, so nothing is fetched until injectMembers runs.
   */
  public MultiSelectionOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory that gives the same result as calling the constructor.
   */
  public static MembersInjector<MultiSelectionOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MultiSelectionOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(MultiSelectionOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(MultiSelectionOnboardingFragment instance,
      UserRepository userRepository) {
    // The field is assigned from another class in this package, so it cannot be private.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MultiSelectionOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
