/*
 * Contract between the booking detail screen and its view model. The view model pushes the
 * booking's participants and meeting details, the outcome of a cancel, refresh state and errors,
 * and receives the user's cancel request and invitation answer.
 */
package prilatia.net.optixapp.features.bookings.activity

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface BookingDetailLifecycle {

    interface View : Lifecycle.View {
        fun showParticipants(bookingInfo: BookingInfo)
        fun showSkypeMeetingLayout(bookingInfo: BookingInfo)
        fun onBookingCancelled(message: String)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun cancelBooking(changeMultipleBooking: Boolean)
        fun changeBookingInvitation(status: InviteeStatus)
    }
}
