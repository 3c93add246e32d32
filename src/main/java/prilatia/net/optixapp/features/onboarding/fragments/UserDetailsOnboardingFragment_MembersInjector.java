/*
 * Supplies a UserDetailsOnboardingFragment with userRepository and venueRepository via Dagger's
 * MembersInjector. The constructor holds the two providers. injectMembers resolves them in order,
 * user then venue, and assigns each through a static method that is also usable on its own.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class UserDetailsOnboardingFragment_MembersInjector implements MembersInjector<UserDetailsOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public UserDetailsOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // Stores provider references; repositories are obtained later, per injection.
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<UserDetailsOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new UserDetailsOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(UserDetailsOnboardingFragment instance) {
    // The fragment must go through this call before it reads either repository field.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(UserDetailsOnboardingFragment instance,
      UserRepository userRepository) {
    // Writes straight into the fragment's field, which therefore cannot be private.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(UserDetailsOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
