/*
 * Declares the two sides of the launch screen. ViewModel lists the steps the screen starts, such
 * as the health check, fetching the venue, the user's venue list and public details. View lists
 * the outcomes it gets back, such as continuing into the app, asking for an organization or an
 * update, showing the venue list and showing errors.
 */
package prilatia.net.optixapp.activities

import prilatia.net.optixapp.authUser.model.AlertWebview
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.venue.VenueNetwork

interface MainActivityLifecycle {

    interface View : Lifecycle.View {
        fun secondStep()
        fun continueToApp(userDetail: UserDetail)
        fun nextActivity(onBoardingAssets: OnBoardingAssets)
        fun showUpdateRequired(alertWebview: AlertWebview?)
        fun showOrganizationSelection()
        fun showError(errorInfo: ErrorInfo, enableRefreshing: Boolean, fromDeeplinking: Boolean)
        fun showUserVenueList(venueItems: List<VenueListItem>, email: String)
        fun showMobileAppCheckInfoScreen(checkInfo: MobileAppCheckInfo)
        fun switchVenueOrLocation(event: Events.SwitchVenueOrLocationEvent)
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getStarted()
        fun getVenueInfo()
        /**
         * Nullable, so callers must handle the case where no network is known.
         */
        fun venueNetwork(): VenueNetwork?
        fun loadUserVenueList(email: String)
        fun healthCheck()
        fun getPublicDetail(userId: Int)
        fun getOnBoardingExtraAssets()
    }
}
