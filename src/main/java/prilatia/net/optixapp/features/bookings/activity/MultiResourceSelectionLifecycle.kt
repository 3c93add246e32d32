/*
 * Contract between the multi-resource selection screen and its view model. The view model sends
 * the view the resources and errors, and the id of each newly prepared booking spec. The view
 * reports back either one confirmed resource or several resources picked for booking.
 */
package prilatia.net.optixapp.features.bookings.activity

import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface MultiResourceSelectionLifecycle {

    interface View : Lifecycle.View {
        fun showResources(resources: List<AvailableResourceListItem>, selectedMainResource: ResourceAvailability?)
        fun showError(errorInfo: ErrorInfo)
        fun confirmSelection(bookingSpecId: Int)
        fun openBookingConfirmation(bookingSpecId: Int)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun confirmResourceSelection(item: AvailableResourceListItem)
        fun selectResourcesForBooking(items: List<AvailableResourceListItem>)
    }
}
