/*
 * Declares the contract between the venue location profile screen and its view model: the view
 * model is asked to load the location, and the view draws it in two stages, first the location and
 * then its host.
 */
package prilatia.net.optixapp.venue.venueLocation.ui

import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

interface VenueLocationProfileLifecycle {
    interface View : Lifecycle.View {
        fun buildInitialLayout(venueLocation: VenueLocation)
        /**
         * hostDetail is null when the location has no host or the host lookup fails.
         */
        fun buildHostDetailLayout(
            venueLocation: VenueLocation,
            hostDetail: UserDetail?,
        )

        fun showError(errorInfo: ErrorInfo)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getVenueLocation()
    }
}
