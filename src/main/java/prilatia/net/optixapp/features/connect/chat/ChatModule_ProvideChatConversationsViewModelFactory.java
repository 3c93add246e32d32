/*
 * Connects ChatModule's provides method to Dagger. get() fetches a repository from its provider
 * and calls provideChatConversationsViewModel on the held module instance, so the module can be
 * swapped without changing callers.
 */
package prilatia.net.optixapp.features.connect.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;

public final class ChatModule_ProvideChatConversationsViewModelFactory implements Factory<ChatConversationsViewModel> {
  private final ChatModule module;

  private final Provider<ConnectRepository> repositoryProvider;

  public ChatModule_ProvideChatConversationsViewModelFactory(ChatModule module,
      Provider<ConnectRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatConversationsViewModel get() {
    return provideChatConversationsViewModel(module, repositoryProvider.get());
  }

  public static ChatModule_ProvideChatConversationsViewModelFactory create(ChatModule module,
      Provider<ConnectRepository> repositoryProvider) {
    return new ChatModule_ProvideChatConversationsViewModelFactory(module, repositoryProvider);
  }

  public static ChatConversationsViewModel provideChatConversationsViewModel(ChatModule instance,
      ConnectRepository repository) {
    // If the module method returns null, this throws a NullPointerException carrying this message,
    // because the provides method is not marked Nullable.
    return Preconditions.checkNotNull(instance.provideChatConversationsViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
