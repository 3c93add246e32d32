/*
 * Sets the userRepository and venueRepository fields of a MultilineOnboardingFragment through
 * Dagger's MembersInjector contract. The constructor only keeps the two providers. injectMembers
 * calls get() on each, user repository first, and delegates each assignment to a static method
 * that also works without a provider.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class MultilineOnboardingFragment_MembersInjector implements MembersInjector<MultilineOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public MultilineOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // Only provider references are kept here; no repository is obtained yet.
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<MultilineOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MultilineOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(MultilineOnboardingFragment instance) {
    // Each call asks the providers again, so injecting a second fragment gets whatever those
    // bindings supply at that time.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(MultilineOnboardingFragment instance,
      UserRepository userRepository) {
    // Direct field write; the fragment field needs at least package access.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MultilineOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
