/*
 * Injects four dependencies into a SkillsOnboardingFragment: the application object, then the
 * user, venue and team repositories. The constructor and create take the providers in that order
 * and just store them. injectMembers calls get() on each provider in the same order and hands the
 * result to a static setter, and these setters can also be called one by one without a provider.
 */
package prilatia.net.optixapp.features.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.teamRepository.TeamRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;

/**
 * Dagger members injector for SkillsOnboardingFragment. Unlike the other onboarding injectors, it
 * also provides the PrilatiaApplication and a TeamRepository, and all four fields must be
 * non-private.
 */
public final class SkillsOnboardingFragment_MembersInjector implements MembersInjector<SkillsOnboardingFragment> {
  /**
   * Supplies the application instance that injectApp places in the fragment's app field.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Fetched last during injectMembers, after the other three fields are set.
   */
  private final Provider<TeamRepository> teamRepositoryProvider;

  public SkillsOnboardingFragment_MembersInjector(
      Provider<PrilatiaApplication> appProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    // No provider is called here; values are requested only during injection.
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<SkillsOnboardingFragment> create(
      Provider<PrilatiaApplication> appProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    // Same argument order as the constructor, which it calls unchanged.
    return new SkillsOnboardingFragment_MembersInjector(appProvider, userRepositoryProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(SkillsOnboardingFragment instance) {
    // If a provider's get() throws, fields set earlier in this sequence keep their values and the
    // later ones remain unset.
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  public static void injectApp(SkillsOnboardingFragment instance, PrilatiaApplication app) {
    // Stores the application object unchanged, without a null check.
    instance.app = app;
  }

  public static void injectUserRepository(SkillsOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(SkillsOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectTeamRepository(SkillsOnboardingFragment instance,
      TeamRepository teamRepository) {
    // Replaces any team repository already held by the fragment.
    instance.teamRepository = teamRepository;
  }
}
