/*
 * Sets the userRepository field of an already-built UpdateDeviceInfoService from a Provider.
 * create wraps a provider in a new injector. The static injectUserRepository performs the plain
 * field write for any given repository.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Dagger members injector that fills the userRepository field of an existing UpdateDeviceInfoService from its provider.
 */
public final class UpdateDeviceInfoService_MembersInjector implements MembersInjector<UpdateDeviceInfoService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UpdateDeviceInfoService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UpdateDeviceInfoService> create(Provider<UserRepository> userRepositoryProvider) {
    return new UpdateDeviceInfoService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateDeviceInfoService instance) {
    // get() is called on each injection, so each instance receives whatever the provider yields at
    // that moment.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(UpdateDeviceInfoService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
