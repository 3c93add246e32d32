/*
 * Handles a step that needs the phone unlocked. It informs the user and then always answers with
 * an access-denied failure, whatever the request bytes are.
 */
package de.telneria.android.st2u.requests

import de.telneria.android.st2u.Notification
import de.telneria.android.st2u.R
import de.telneria.android.st2u.ResponseWrapper
import de.telneria.android.st2u.ScramState
import de.telneria.android.st2u.UnlockError
import de.telneria.android.st2u.device.IResourceProvider
import de.telneria.android.st2u.device.IUnlockNotificationsManager
import io.reactivex.rxjava3.core.Single

internal class DeviceUnlockIsRequiredHandler : RequestHandler() {

    override fun handle(
            currentHandler: RequestHandler,
            currentState: ScramState,
            request: ByteArray): Single<Response> {
        val notificationManager = currentState.notificationsManager
        val resourceProvider = currentState.resourceProvider

        // When notifications are turned off, the failure listener receives PHONE_LOCKED instead.
        // Otherwise a notification built from the unlock strings is sent.
        when(notificationManager.isTurnedOff()) {
            true -> currentState.unlockFailureListener(UnlockError.PHONE_LOCKED)
            false -> notificationManager.send(Notification(
                    resourceProvider.getString(R.string.unlock_device),
                    resourceProvider.getString(R.string.unlock_device_description),
                    100))
        }

        return Single.just(Response.Failure(ResponseWrapper.failure(RESPONSE_ERROR_ACCESS_DENIED)))
    }
}
