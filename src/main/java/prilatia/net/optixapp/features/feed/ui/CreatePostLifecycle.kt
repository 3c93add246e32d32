package prilatia.net.optixapp.features.feed.ui

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Contract between the new-post screen and its presenter.
 */
interface CreatePostLifecycle {

    interface View : Lifecycle.View {
        fun showVenueLocations(selection: LocationSelection)
        /**
         * The presenter passes animateToEnd as true only when a post went through; a failed post
         * passes false.
         */
        fun showLoading(refreshing: Boolean, animateToEnd: Boolean)
        fun showError(errorInfo: ErrorInfo)
        /**
         * Called by submit when there is neither a non-blank message nor a photo. Nothing is sent
         * in that case.
         */
        fun postContentEmpty()
        fun onPostCreated()
    }

    interface Presenter : Lifecycle.ViewModel {
        /**
         * Null until the user picks locations; the post then goes to the selected location.
         */
        fun getSelectedLocationIds(): IntArray?
        fun setSelectedLocationIds(locationIds: IntArray?)

        /**
         * The photo as a Base64 string, or null to post without one.
         */
        fun setPhoto(base64Photo: String?)
        fun setMessage(message: String)
        fun submit()
    }

    /**
     * A null list means the venue has no locations to choose from.
     */
    data class LocationSelection(val list: List<VenueLocation>?, val allLocationSelected: Boolean)
}
