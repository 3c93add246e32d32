/*
 * Sets a WelcomePrivateDetailOnboardingFragment's userRepository and venueRepository fields
 * through a Dagger MembersInjector. Providers are stored by the constructor or create and queried
 * only in injectMembers, which assigns the user repository before the venue repository. The static
 * setters perform the same writes for callers that already hold a repository value.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class WelcomePrivateDetailOnboardingFragment_MembersInjector implements MembersInjector<WelcomePrivateDetailOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public WelcomePrivateDetailOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // The providers are held, not called, until a fragment is injected.
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<WelcomePrivateDetailOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new WelcomePrivateDetailOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(WelcomePrivateDetailOnboardingFragment instance) {
    // Asks both providers each time, so a new fragment instance gets values as the bindings supply
    // them then.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(WelcomePrivateDetailOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(WelcomePrivateDetailOnboardingFragment instance,
      VenueRepository venueRepository) {
    // Overwrites the venueRepository field directly; it needs package access.
    instance.venueRepository = venueRepository;
  }
}
