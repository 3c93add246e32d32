/*
 * Declares what the conversations view must offer, a loading toggle and a list display, plus a
 * view model adding nothing to Lifecycle's.
 */
package prilatia.net.optixapp.features.connect.chat;

import java.util.List;

import prilatia.net.optixapp.features.connect.data.Conversation;
import prilatia.net.optixapp.utilities.Lifecycle;

public interface ChatConversationsLifecycle {

    interface View extends Lifecycle.View {

        void showLoading(boolean loading);

        void showConversations(List<Conversation> conversations);

    }

    interface ViewModel extends Lifecycle.ViewModel {

    }
}
