/*
 * Defines the contract between the booking filter screen and its view model. The view asks the
 * view model to load filter settings or search availability. The view model answers through
 * showFilterSettings and filterResult. The view then reads filterInfo when the user confirms with
 * the done button.
 */
package prilatia.net.optixapp.features.bookings.filter

import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.model.FilterSettings
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.Lifecycle

interface BookingFilterLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        val newBookingSpecId: Int
        val bookingSpec: BookingPlanner.BookingSpec
        val filterInfo: BookingFilterViewModel.BusFilterInfo?

        fun loadWorkspacesAvailability(
            startTimestamp: Int,
            capacity: Int,
            quantity: Int,
            durationMinutes: Int,
            defaultStartTime: Boolean,
            defaultEndTime: Boolean,
            showResultImmediately: Boolean
        )

        /**
         * This overload narrows by attributes rather than time: amenities, resource types, hourly
         * price range, title text and favourites only.
         */
        fun loadWorkspacesAvailability(
            capacity: Int,
            quantity: Int,
            amenities: ArrayList<Int>,
            type: ArrayList<Int>,
            lowHourlyPrice: Int,
            highHourlyPrice: Int,
            searchTitle: String, onlyFavorite: Boolean,
            showResultImmediately: Boolean
        )

        fun getFilterSettings()
    }

    interface View : Lifecycle.View {
        fun showFilterSettings(filters: FilterSettings)
        fun filterResult(result: List<ResourceAvailability>)
        fun doneButtonPressed(ignoreLoading: Boolean = false)
        fun reloadPage(showResultImmediately: Boolean = false)
    }
}
