package de.telneria.android.st2u.device

import de.telneria.android.st2u.Notification

interface IUnlockNotificationsManager {
    /** True when the user has turned the app's notifications off. */
    fun isTurnedOff(): Boolean

    fun send(notification: Notification)
}
