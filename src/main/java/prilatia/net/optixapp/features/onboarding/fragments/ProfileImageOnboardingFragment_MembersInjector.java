/*
 * Gives a ProfileImageOnboardingFragment its userRepository and venueRepository using two Dagger
 * providers. The constructor stores the providers without calling them. injectMembers gets one
 * value from each, user repository before venue repository, and writes them through the static
 * setters, which can also be called separately.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class ProfileImageOnboardingFragment_MembersInjector implements MembersInjector<ProfileImageOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public ProfileImageOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // Provider references only; values are requested later in injectMembers.
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<ProfileImageOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new ProfileImageOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileImageOnboardingFragment instance) {
    // Every call fetches fresh values from the providers for the given fragment.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(ProfileImageOnboardingFragment instance,
      UserRepository userRepository) {
    // Assigns the field directly, so it must be reachable from this package.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ProfileImageOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
