package prilatia.net.optixapp.venue.venueLocation.ui

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

/**
 * Contract between the location selection screen and its view model. The list and the map both
 * take NetworkItem lists.
 */
interface VenueLocationSelectionLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        /** The switch to the location is done. */
        fun locationSelected(venueId: Int, locationId: Int)
        fun showVenueLocationsList(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>)
        fun showVenueLocationsMap(networkItems: ArrayList<VenueLocationSelectionViewModel.NetworkItem>)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /** Loads the locations the user can switch to. */
        fun getVenueInfo()
        /** Switches to the location, and to its venue first when that is another one. */
        fun selectedVenueLocation(venueId: Int, orgUuid: String, locationId: Int)
    }
}
