package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Dagger members injector that fills the userRepository field of an existing PlanAccountListService from its provider.
 */
public final class PlanAccountListService_MembersInjector implements MembersInjector<PlanAccountListService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public PlanAccountListService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PlanAccountListService> create(Provider<UserRepository> userRepositoryProvider) {
    return new PlanAccountListService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanAccountListService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(PlanAccountListService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
