/*
 * Dagger members injector for the fragment. injectMembers takes a ChatConversationsViewModel from
 * the provider and assigns it straight to the fragment's viewModel field. That direct assignment
 * from another class is why the field is package-visible rather than private.
 */
package prilatia.net.optixapp.features.connect.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatConversationsListFragment_MembersInjector implements MembersInjector<ChatConversationsListFragment> {
  private final Provider<ChatConversationsViewModel> viewModelProvider;

  public ChatConversationsListFragment_MembersInjector(
      Provider<ChatConversationsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChatConversationsListFragment> create(
      Provider<ChatConversationsViewModel> viewModelProvider) {
    return new ChatConversationsListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChatConversationsListFragment instance) {
    // Calls get() on every injection; whether the same instance comes back depends on how the
    // provider is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ChatConversationsListFragment instance,
      ChatConversationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
