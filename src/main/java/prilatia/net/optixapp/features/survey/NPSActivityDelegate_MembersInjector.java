/*
 * Dagger's injector for NPSActivityDelegate: it keeps one UserRepository provider, asks it for an
 * instance on every injectMembers call and stores it through the static setter, which can also
 * fill the field directly.
 */
package prilatia.net.optixapp.features.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Fills the user repository of an NPSActivityDelegate.
 */
public final class NPSActivityDelegate_MembersInjector implements MembersInjector<NPSActivityDelegate> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NPSActivityDelegate_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NPSActivityDelegate> create(Provider<UserRepository> userRepositoryProvider) {
    return new NPSActivityDelegate_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NPSActivityDelegate instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package.
   */
  public static void injectUserRepository(NPSActivityDelegate instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
