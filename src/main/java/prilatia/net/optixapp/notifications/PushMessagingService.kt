package prilatia.net.optixapp.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import prilatia.net.optixapp.services.UpdateDeviceInfoService
import prilatia.net.optixapp.utilities.PersistenceUtil

/**
 * Receives the pushes from Firebase Cloud Messaging and hands them to the notification job; a new
 * registration token is stored and sent to the server with the device info.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Every message goes to the notification handler; nothing is filtered here.
        NotificationHandlerService.handleMessage(this, remoteMessage)
    }

    override fun onNewToken(token: String) {
        // The token is stored before the sync so the device info sent to the server carries it.
        PersistenceUtil.setFireBaseToken(this, token)
        UpdateDeviceInfoService.sync(this)
    }
}
