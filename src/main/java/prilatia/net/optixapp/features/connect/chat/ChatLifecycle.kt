/*
 * Declares the contract for the single-chat screen: the view only renders loading, messages,
 * errors and the other person's details, while the view model loads and sends messages and saves
 * or restores its state through Bundles.
 */
package prilatia.net.optixapp.features.connect.chat

import android.app.Activity
import android.os.Bundle
import prilatia.net.optixapp.features.connect.data.ChatMessage
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface ChatLifecycle {
    interface View : Lifecycle.View {
        fun showLoading(show: Boolean)
        fun showMessages(messages: List<ChatMessage>)
        fun addNewMessage(chatMessage: ChatMessage)
        fun showError(errorInfo: ErrorInfo?)
        /**
         * Receives the other person's id, display name, optional image and whether they are
         * blocked.
         */
        fun showPersonName(id: Int, name: String, image: String?, blocked: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadMessages()
        fun updateName()
        fun sendMessage(message: String)
        fun getUserId(): Int
        fun restoreState(savedState: Bundle?)
        fun storeStare(outState: Bundle?)
        fun getPrefilledMessage(): String?
        fun reportUser(context: Activity)
    }
}
