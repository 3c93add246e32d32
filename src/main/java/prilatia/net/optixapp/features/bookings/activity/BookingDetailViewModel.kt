/*
 * Keeps the booking read from the starting intent and shows its participants and meeting details
 * whenever a view attaches. Cancel and invitation-status requests go through the repository, and
 * results go to the view attached at that time, if any. Detaching clears pending requests, so
 * their results are dropped. A changed invitation replaces the stored booking, so later attaches
 * and a later cancel use the updated copy.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * One booking: its invitees and online meeting; the owner can cancel (or end) it, an invitee
 * answers the invitation.
 */
class BookingDetailViewModel(
    intent: Intent?,
    private val app: PrilatiaApplication,
    private val timeSource: TimeSource,
    private val bookingsRepository: BookingsRepository
) : BookingDetailLifecycle.ViewModel {

    /**
     * Read from the "booking" intent extra through getParcelableOrThrow when the view model is
     * built.
     */
    private var booking: BookingInfo = intent.getParcelableOrThrow("booking")
    private val disposable = CompositeDisposable()
    private var view: BookingDetailLifecycle.View? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        // The cast fails with ClassCastException for a view that does not implement
        // BookingDetailLifecycle.View.
        val view = viewCallback as BookingDetailLifecycle.View
        this.view = view
        view.showParticipants(booking)
        view.showSkypeMeetingLayout(booking)
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun cancelBooking(changeMultipleBooking: Boolean) {
        // Worked out before the request goes out. Example: a check-in 600 seconds ago gives
        // started true and the "ended" message, while a check-in still ahead gives "cancelled".
        val started = booking.checkinTime <= timeSource.currentTimeSeconds()
        disposable.add(bookingsRepository.cancelBooking(booking, changeMultipleBooking)
            .withDefaultThreading()
            .subscribe({
                // Refreshing is switched off only on the failure path; success goes straight to
                // onBookingCancelled.
                AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_CANCEL_SUCCESS)
                view?.onBookingCancelled(if (started) "Your booking has ended" else "Your booking has been cancelled")
            }, { e ->
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.BOOKING_DETAIL_CANCEL_BOOKING_FAILED, e, null))
            }))
    }

    override fun changeBookingInvitation(status: InviteeStatus) {
        // Logged when the request is sent, whatever its outcome.
        AmplitudeAnalytics.trackEvent(app, LogEvents.BOOKING_DETAIL_CHANGE_INVITATION_STATUS, hashMapOf("status" to status.rawValue))
        disposable.add(bookingsRepository.changeBookingInvitation(booking.bookingId, status)
            .withDefaultThreading()
            .subscribe({ updated ->
                booking = updated
                view?.showParticipants(updated)
            }, { e ->
                view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.BOOKING_DETAIL_CHANGE_INVITATION_STATUS_FAILED, e, null))
            }))
    }
}
