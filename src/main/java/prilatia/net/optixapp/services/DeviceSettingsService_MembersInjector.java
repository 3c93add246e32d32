package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Dagger members injector that fills the userRepository field of an existing DeviceSettingsService from its provider.
 */
public final class DeviceSettingsService_MembersInjector implements MembersInjector<DeviceSettingsService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public DeviceSettingsService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<DeviceSettingsService> create(Provider<UserRepository> userRepositoryProvider) {
    return new DeviceSettingsService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(DeviceSettingsService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(DeviceSettingsService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
