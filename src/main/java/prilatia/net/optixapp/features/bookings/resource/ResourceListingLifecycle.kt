/*
 * Declares the contract between the listing screen and its view model. The view model takes
 * filters and selections through ViewModel and answers only through View, which it holds between
 * attach and detach. An expired booking spec comes back as restartSession, and a chosen resource
 * as openBookingConfirmation with the id of a fresh spec.
 */
package prilatia.net.optixapp.features.bookings.resource

import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.features.bookings.model.ResourceType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.widgets.WarningMessageLayout

interface ResourceListingLifecycle {

    interface View : Lifecycle.View {
        fun restartSession(ex: BookingSpecExpiredException)
        fun setRefreshing(refreshing: Boolean)
        fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType)
        fun hideSchedulerWarning()
        fun showAvailableWorkspaces(data: List<AvailableResourceListItem>)
        fun showAvailabilityError(errorInfo: ErrorInfo)
        fun openBookingConfirmation(bookingSpecId: Int, resourceType: ResourceType?, selectedResource: ResourceAvailability?)
        fun openScheduler(bookingSpecId: Int)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * Null once the planner reports the spec expired.
         */
        val bookingSpec: BookingPlanner.BookingSpec?
        val newBookingSpecId: Int
        val fragmentType: ResourceListingFragment.FilterType

        /**
         * force skips the cached result and always asks the server; otherwise an equal set of
         * filters only refilters the last list.
         */
        fun loadWorkspacesAvailability(
            startTime: Int,
            capacity: Int,
            quantity: Int,
            endTime: Int,
            durationMinutes: Int,
            defaultStartTime: Boolean,
            defaultEndTime: Boolean,
            amenities: ArrayList<Int>?,
            types: ArrayList<Int>?,
            lowPrice: Int?,
            highPrice: Int?,
            searchTitle: String?,
            onlyFavorite: Boolean?,
            force: Boolean
        )

        fun confirmResourceSelection(item: AvailableResourceListItem)

        /**
         * Sends one server call per group member, or one for a single resource.
         */
        fun favoriteResource(resource: ResourceAvailability, favorite: Boolean)
    }
}
