/*
 * Dagger module that builds the conversations view model from a ConnectRepository, bound under
 * ActivityScope.
 */
package prilatia.net.optixapp.features.connect.chat;

import dagger.Provides;

import prilatia.net.optixapp.api.connectRepository.ConnectRepository;
import prilatia.net.optixapp.injector.ActivityScope;

@dagger.Module
public class ChatModule {

    @Provides @ActivityScope
    public ChatConversationsViewModel provideChatConversationsViewModel(ConnectRepository connectRepository) {
        return new ChatConversationsViewModel(connectRepository);
    }
}
