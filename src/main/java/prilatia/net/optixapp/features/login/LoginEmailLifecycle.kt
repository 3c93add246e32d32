/*
 * Declares how a login screen and its view model talk, through the shared Lifecycle view and view
 * model types. The view model holds a mutable email and optional social sign-in details, and its
 * actions all return nothing. The View side takes screen updates: progress, the password page,
 * new-user creation, a venue list, the next screen, onboarding assets or an error.
 */
package prilatia.net.optixapp.features.login

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface LoginEmailLifecycle {

    interface View : Lifecycle.View {
        fun showFullRefreshing(refreshing: Boolean, animated: Boolean)
        fun openNewMemberBottomFragment()
        fun showPasswordInputPage(email: String)
        fun openNewUserCreate(user: User)
        fun loadVenueList(venues: List<VenueListItem>, email: String)
        fun showNextActivity(loginUserStatus: LoginUserStatus)
        fun showOnBoardingResult(onBoardingAssets: OnBoardingAssets)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        var email: String
        /**
         * Nullable, like the value OAuthLoginWebviewActivity.getResultData returns when a result
         * intent carries no user info.
         */
        var socialUserInfo: SocialLoginUserInfo?
        fun checkMembership()
        fun loadUserVenueList(email: String)
        fun openNextActivity(venueId: Int, orgUuid: String)
        fun getNewUserInfoContainer()
        fun getOnBoardingExtraAssets()
        fun loginWithSocial()
    }
}
