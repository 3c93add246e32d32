package de.telneria.android.st2u.device

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import de.telneria.android.st2u.Notification
import de.telneria.android.st2u.R

internal class UnlockNotificationsManager(private val context: Context) : IUnlockNotificationsManager {

    override fun isTurnedOff(): Boolean = !NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun send(notification: Notification) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.unlock_device), NotificationManager.IMPORTANCE_HIGH))
        }
        val built = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle(notification.title)
            .setContentText(notification.description)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()
        manager.notify(notification.id, built)
    }

    private companion object {
        const val CHANNEL_ID = "st2u_unlock"
    }
}
