/*
 * Reads a booking id and optional venue-switch extras from its intent and takes one of three
 * paths: finish at once, switch venue and then load the booking, or load the booking directly. The
 * switch path refreshes the user status by email, then the full venue info, before openBooking
 * runs. A single CompositeDisposable holds all Rx work; openBooking clears it first and onDestroy
 * clears it last.
 */
package prilatia.net.optixapp.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Tap target of a booking notification. It shows nothing: it switches to the notification's
 * venue when the notification carries one (network_switching_* extras), loads the booking and
 * opens its detail screen, finishing itself in every path.
 */
class BookingDetailSetUpService : Activity() {
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingRepository: BookingsRepository

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)

        // -1 is the default when the extra is absent, and such a launch ends at once below.
        val bookingId = intent.getIntExtra(EXTRA_BOOKING_ID, -1)
        val switchingVenueId = intent.getIntExtra("network_switching_venue_id", -1)
        val switchingOrgUuid = intent.getStringExtra("network_switching_org_uuid").orEmpty()
        if (bookingId == -1) {
            finish()
        } else if (switchingVenueId > -1 && switchingOrgUuid.isNotBlank()) {
            venueRepository.setVenueId(switchingVenueId, switchingOrgUuid)
            val email = APIAuthService.getAuthenticatedUser(this).email ?: ""
            // flatMap chains the calls, so the booking is fetched only after the status and venue
            // calls succeed. An error in either one ends the activity without opening anything.
            disposable.add(
                userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                    .flatMap { venueRepository.getFullVenueInfo(true) }
                    .withDefaultThreading()
                    .subscribe({ openBooking(bookingId) }, { finish() })
            )
        } else {
            openBooking(bookingId)
        }
    }

    private fun openBooking(bookingId: Int) {
        // Clearing first disposes the finished venue-switch chain that led here, so the container
        // keeps only the booking request.
        disposable.clear()
        disposable.add(
            bookingRepository.getBooking(bookingId)
                .withDefaultThreading()
                .subscribe({ booking ->
                    val intent = Intent(this, BookingDetailActivity::class.java)
                        .putExtra("booking", booking)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                    // Finishing right after starting the detail screen takes this invisible step
                    // off the back stack.
                    finish()
                }, { finish() })
        )
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_BOOKING_ID = "booking_id"

        @JvmStatic
        fun getIntent(context: Context, bookingId: Int): Intent =
            Intent(context, BookingDetailSetUpService::class.java).putExtra(EXTRA_BOOKING_ID, bookingId)
    }
}
