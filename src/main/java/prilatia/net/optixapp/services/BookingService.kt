package prilatia.net.optixapp.services

import android.app.job.JobParameters
import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import timber.log.Timber

/**
 * Refreshes the member's active bookings from the server, e.g. after a booking was cancelled
 * elsewhere, so the cached list the screens read is current.
 */
class BookingService : SyncJobService() {
    @Inject lateinit var bookingRepository: BookingsRepository

    override fun startWork(params: JobParameters): Disposable? {
        PrilatiaApplication.appComponent(this).inject(this)
        return bookingRepository.getActiveBookings(true)
            .subscribe({ finish() }, { e ->
                Timber.w(e, "Refreshing the active bookings failed")
                finish()
            })
    }

    companion object {
        private const val JOB_ID = 1101

        @JvmStatic
        fun sync(context: Context) {
            SyncJobService.schedule(context, JOB_ID, BookingService::class.java)
        }
    }
}
