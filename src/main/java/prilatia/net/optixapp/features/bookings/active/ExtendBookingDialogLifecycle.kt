/*
 * Contract between the extend-booking dialog and its view model. The view model holds the booking
 * and the list of extension prices, saves and restores them through a Bundle, and pushes each
 * change of that list to the view, along with any validation error.
 */
package prilatia.net.optixapp.features.bookings.active

import android.os.Bundle

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.utilities.Lifecycle

interface ExtendBookingDialogLifecycle {

    interface View : Lifecycle.View {
        fun showValidationError(e: Throwable, infos: List<ExtendedBookingCostInfo>)
        fun showExtendingBookingOptions(infos: List<ExtendedBookingCostInfo>)
    }

    interface ViewModel : Lifecycle.ViewModel {
        val activeBookingInfo: BookingInfo
        fun restoreState(state: Bundle?)
        fun saveState(outState: Bundle)
        fun getBookingCostInfoList(): List<ExtendedBookingCostInfo>
    }
}
