package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Dagger members injector that fills the userRepository field of an existing MemberStatusCheckService from its provider.
 */
public final class MemberStatusCheckService_MembersInjector implements MembersInjector<MemberStatusCheckService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MemberStatusCheckService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MemberStatusCheckService> create(Provider<UserRepository> userRepositoryProvider) {
    return new MemberStatusCheckService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MemberStatusCheckService instance) {
    // Asks the provider on every injection; whether the same repository comes back depends on the
    // provider's scope.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(MemberStatusCheckService instance, UserRepository userRepository) {
    // Assigns the field directly, so the userRepository property must keep a non-private backing
    // field.
    instance.userRepository = userRepository;
  }
}
