/*
 * Fills SkillsFilterFragment's userRepository and connectRepository fields by assigning them
 * directly, so both fields must be visible within this package. injectMembers pulls one value from
 * each provider, the user repository first.
 */
package prilatia.net.optixapp.features.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;

public final class SkillsFilterFragment_MembersInjector implements MembersInjector<SkillsFilterFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  public SkillsFilterFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<SkillsFilterFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new SkillsFilterFragment_MembersInjector(userRepositoryProvider, connectRepositoryProvider);
  }

  @Override
  public void injectMembers(SkillsFilterFragment instance) {
    // Each call to get() is made per injection; whether it returns a shared or a fresh repository
    // depends on the provider's scope.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  /**
   * The static setters let one field be assigned without going through a provider.
   */
  public static void injectUserRepository(SkillsFilterFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConnectRepository(SkillsFilterFragment instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}
