/*
 * Assigns a SingleSelectionOnboardingFragment's userRepository and venueRepository from providers
 * held by this Dagger MembersInjector. Providers are captured at construction and only queried
 * inside injectMembers, which sets the user repository and then the venue repository. Each static
 * inject method performs one of those assignments and can be called without an injector instance.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

public final class SingleSelectionOnboardingFragment_MembersInjector implements MembersInjector<SingleSelectionOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public SingleSelectionOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    // Keeps the providers so that values are fetched only when a fragment is injected.
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<SingleSelectionOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new SingleSelectionOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(SingleSelectionOnboardingFragment instance) {
    // The fragment's fields stay unset until this call or the static setters run.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(SingleSelectionOnboardingFragment instance,
      UserRepository userRepository) {
    // Direct write into a field that needs package-level visibility.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(SingleSelectionOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
