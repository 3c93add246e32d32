/*
 * Dagger factory that builds ChatConversationsViewModel through its constructor, taking a
 * ConnectRepository from the supplied provider. create wraps a provider in a factory, and
 * newInstance builds a view model directly from a repository already in hand.
 */
package prilatia.net.optixapp.features.connect.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;

public final class ChatConversationsViewModel_Factory implements Factory<ChatConversationsViewModel> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public ChatConversationsViewModel_Factory(
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public ChatConversationsViewModel get() {
    // Asks the provider again and constructs a new view model on each call.
    return newInstance(connectRepositoryProvider.get());
  }

  public static ChatConversationsViewModel_Factory create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ChatConversationsViewModel_Factory(connectRepositoryProvider);
  }

  public static ChatConversationsViewModel newInstance(ConnectRepository connectRepository) {
    return new ChatConversationsViewModel(connectRepository);
  }
}
