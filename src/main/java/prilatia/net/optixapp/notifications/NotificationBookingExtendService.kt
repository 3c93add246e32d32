/*
 * A service started with a booking id and a minute count. Each onStartCommand sends one
 * extendBooking request and stops itself by that start id once the request succeeds or fails.
 * Success cancels the notification whose id is the hash of PushTypes.BOOKING_ENDING and calls
 * BookingService.sync, while failure posts a new notification under the same id. onDestroy clears
 * any request still running.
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
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.services.BookingService
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The "Extend N Min" actions of a booking-ending notification: extends the booking by the
 * chosen minutes. On success the notification goes away and the bookings are refreshed; on
 * failure it is replaced by one that says why.
 */
class NotificationBookingExtendService : Service() {
    @Inject lateinit var bookingRepository: BookingsRepository

    private val disposable = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent ends this start at once, as no booking id or minutes can be read.
        if (intent == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val bookingId = intent.getIntExtra(EXTRA_BOOKING_ID, -1)
        // Missing extras default to booking -1 and 0 minutes, and these are sent to the repository
        // unchanged.
        val minutes = intent.getIntExtra(EXTRA_MINUTES, 0)
        // The id is derived from the push type, so it matches the posted notification only if that
        // code used the same hash. Reusing it on failure replaces that notification rather than
        // adding a second one.
        val notificationId = PushTypes.BOOKING_ENDING.hashCode()
        disposable.add(
            bookingRepository.extendBooking(bookingId, minutes)
                .withDefaultThreading()
                .subscribe({
                    NotificationUtils.cancelNotification(this, notificationId)
                    BookingService.sync(this)
                    stopSelf(startId)
                }, { e ->
                    NotificationUtils.notifyWithDefault(this, getString(R.string.notification_booking_extend_failed),
                        ErrorHandling.parseError(e).message, 0, null, notificationId)
                    stopSelf(startId)
                })
        )
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_USER_ID = "user_id"
        private const val EXTRA_BOOKING_ID = "booking_id"
        private const val EXTRA_MINUTES = "minutes"

        @JvmStatic
        fun getIntent(context: Context, userId: Int, bookingId: Int, minutes: Int): Intent =
            Intent(context, NotificationBookingExtendService::class.java)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_BOOKING_ID, bookingId)
                .putExtra(EXTRA_MINUTES, minutes)
    }
}
