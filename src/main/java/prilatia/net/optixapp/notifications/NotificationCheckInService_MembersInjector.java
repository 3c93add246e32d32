/*
 * Field injection for NotificationCheckInService. injectMembers pulls a UserRepository from the
 * held provider and passes it to the static injectUserRepository, which writes it into the
 * instance's field. The static form also lets a caller inject a repository it already holds,
 * without a provider.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.userRepository.UserRepository;

/**
 * Dagger members injector that fills the userRepository field of an existing NotificationCheckInService from its provider.
 */
public final class NotificationCheckInService_MembersInjector implements MembersInjector<NotificationCheckInService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationCheckInService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NotificationCheckInService> create(Provider<UserRepository> userRepositoryProvider) {
    return new NotificationCheckInService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationCheckInService instance) {
    // Calls get() on every injection, so the provider's scoping decides whether several services
    // share one repository.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(NotificationCheckInService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
