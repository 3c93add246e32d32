/*
 * A service started with user, location and venue ids. Each onStartCommand sends one checkIn
 * request and stops by its own start id whether the call succeeds or fails. Success cancels the
 * notification keyed by the hash of PushTypes.CHECK_IN and posts a CheckInEvent on RxBus. Failure
 * posts a new notification under that same id with the parsed error message. onDestroy clears any
 * request still in flight.
 */
package prilatia.net.optixapp.notifications

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.authUser.model.CheckInEvent
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The CHECK IN action of a check-in notification: checks the member in at the notification's
 * location and venue. On success the notification goes away; on failure it is replaced by one
 * that says why.
 */
class NotificationCheckInService : Service() {
    @Inject lateinit var userRepository: UserRepository

    private val disposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without an intent no ids can be read, so this start ends immediately.
        if (intent == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        // Each id defaults to -1 when its extra is absent and is passed to checkIn as it is.
        val userId = intent.getIntExtra(EXTRA_USER_ID, -1)
        val locationId = intent.getIntExtra(EXTRA_LOCATION_ID, -1)
        val venueId = intent.getIntExtra(EXTRA_VENUE_ID, -1)
        val notificationId = PushTypes.CHECK_IN.hashCode()
        disposable.add(
            userRepository.checkIn(venueId, locationId, userId)
                .withDefaultThreading()
                .subscribe({
                    NotificationUtils.cancelNotification(this, notificationId)
                    // The event is sent only after the check-in succeeds; a failure sends no
                    // event.
                    RxBus.instance().send(CheckInEvent())
                    stopSelf(startId)
                }, { e ->
                    NotificationUtils.notifyWithDefault(this, getString(R.string.notification_check_in_failed),
                        ErrorHandling.parseError(e).message, 0, null, notificationId)
                    stopSelf(startId)
                })
        )
        // START_NOT_STICKY means the system does not restart the service for this start if the
        // process is killed, so an interrupted check-in is not retried.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_LOCATION_ID = "location_id"
        private const val EXTRA_BOOKING_ID = "booking_id"
        private const val EXTRA_VENUE_ID = "venue_id"

        /**
         * @param bookingId the booking the check-in belongs to, or -1 for a check-in without one
         */
        @JvmStatic
        fun getIntent(context: Context, userId: Int, locationId: Int, bookingId: Int, venueId: Int): Intent =
            Intent(context, NotificationCheckInService::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_LOCATION_ID, locationId)
                .putExtra(EXTRA_BOOKING_ID, bookingId)
                .putExtra(EXTRA_VENUE_ID, venueId)
    }
}
