/*
 * Splits the home screen into a view and a view model. The ViewModel methods are what the screen
 * calls. The View methods are the callbacks through which HomeActivityViewModel hands back
 * locations, the tab canvas, prompts and errors, after casting the attached view to this View
 * type.
 */
package prilatia.net.optixapp.activities

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.authUser.model.AlertWebview
import prilatia.net.optixapp.features.feed.model.FeedItem
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

interface HomeActivityLifecycle {

    interface View : Lifecycle.View {
        /**
         * Null when the venue has no canvas of the tab type.
         */
        fun refreshTabItems(appCanvase: CanvasInfoQuery.AppCanvase?)
        fun showOnBoardingOverview(onBoardingAssets: OnBoardingAssets)
        fun showVenueLocations(locations: List<@JvmSuppressWildcards VenueLocation>, selectedLocation: VenueLocation)
        fun showUnreadMessages(unreadMessages: Boolean?)
        fun showUpdateRequired(alert: AlertWebview?)
        fun showWrongLocationBottomSheet(selectedVenueLocation: VenueLocation)
        fun setBottomNavigationNotification()
        fun invalidMember()
        fun showErrorGeneric(errorInfo: ErrorInfo)
        fun showErrorGetVenueLocation(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun saveFragmentCache()
        fun getCachedConnectGroupArray(): List<Group>
        fun getCachedHomePageGroupArray(): List<Group>
        fun getCachedFeedArray(): List<FeedItem>
        fun clearFeedCache()
        fun getSelectedVenueLocationId(): Int
        fun getVenueLocations(force: Boolean)
        fun selectVenueLocation(venueId: Int, locationId: Int)
    }
}
