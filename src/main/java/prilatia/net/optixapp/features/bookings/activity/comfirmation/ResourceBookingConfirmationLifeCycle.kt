/*
 * Declares how the booking confirmation screen and its view model talk to each other. The view
 * model exposes the priced booking, its resource, the invitees, the payment method, the
 * allowances, the recurrence, the title and the notes. It drives the screen only through the View
 * callbacks: buildLayout and initiateResourceViewPager once, showRefreshing around requests, then
 * onBookingValidated, onBookingCreated or showError.
 */
package prilatia.net.optixapp.features.bookings.activity.comfirmation

import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.features.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface ResourceBookingConfirmationLifeCycle {

    interface View : Lifecycle.View {
        fun buildLayout(resource: ResourceAvailability, workspaces: List<ResourceAvailability>?)
        fun onBookingValidated()
        fun initiateResourceViewPager(workspace: ResourceAvailability, workspaces: List<ResourceAvailability>?)
        fun showRefreshing(refreshing: Boolean, animated: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun onBookingCreated(bookingInfo: BookingInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val bookingSpecId: Int
        /**
         * Read it only after a validation has priced the booking;
         * ResourceBookingConfirmationViewModel throws IllegalStateException before that.
         */
        val bookingConfirmationInfo: BookingCost
        val resource: ResourceAvailability?
        val currentInvitees: List<ContactItem>
        val selectedBookingPaymentMethod: BookingPaymentMethod
        val availableAllowances: ArrayList<Allowance>?
        var bookingRecurrence: BookingRecurrence?
        var bookingRecurrenceConflicts: List<RecurrenceConflictItem>?
        var bookingTitle: String?
        var bookingNotes: String?

        fun plansCount(): Int
        /**
         * Re-prices the booking on the server; the implementation builds the layout on its first
         * success and calls onBookingValidated after that.
         */
        fun validateBooking()
        fun createRoomBooking(createSkypeMeeting: Boolean)
        fun clearCurrentInvitees()
        fun addToCurrentInvitees(invitee: ContactItem)
        fun setSelectedPaymentMethod(bookingPaymentMethod: BookingPaymentMethod)
    }
}
