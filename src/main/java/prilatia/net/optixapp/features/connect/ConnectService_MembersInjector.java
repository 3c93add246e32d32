/*
 * Gives a ConnectService its connect repository; the provider passed to the constructor or create
 * is kept and read once each time injectMembers runs.
 */
package prilatia.net.optixapp.features.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;

public final class ConnectService_MembersInjector implements MembersInjector<ConnectService> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public ConnectService_MembersInjector(Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<ConnectService> create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ConnectService_MembersInjector(connectRepositoryProvider);
  }

  @Override
  public void injectMembers(ConnectService instance) {
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no check, so the service's field must be visible to this
   * package and a null value is stored unchanged.
   */
  public static void injectConnectRepository(ConnectService instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}
