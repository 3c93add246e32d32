/*
 * Declares how an onboarding login screen and its view model talk, through the shared Lifecycle
 * types. Every view model action takes the email; signupUser differs from completeRegistration
 * only in also passing a recaptcha token. The View receives a venue list for an email, the
 * logged-in User, onboarding assets for the next screen, progress with the primary button's
 * enabled state, and errors.
 */
package prilatia.net.optixapp.features.login

import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface LoginOnboardingLifecycle {

    interface View : Lifecycle.View {
        fun showUserVenueList(venueListItems: List<VenueListItem>, email: String)
        fun loggedIn(user: User)
        fun nextActivity(onBoardingAssets: OnBoardingAssets)
        fun showRefreshing(refreshing: Boolean, primaryButtonEnabled: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadUserVenueList(email: String)
        fun finishNetworkLogin(email: String)
        fun prepareAppAssets(email: String, changedVenue: Boolean)
        fun signupUser(email: String, name: String, surname: String, password: String, recaptchaToken: String)
        fun completeRegistration(email: String, name: String, surname: String, password: String)
    }
}
