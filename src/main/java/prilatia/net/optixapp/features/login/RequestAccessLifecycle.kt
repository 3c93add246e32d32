/*
 * Declares how the request-access screen and its view model talk; RequestAccessActivity implements
 * the View. checkMembership(onlyShowApproved) is the call the activity repeats on its poll timer,
 * while cancelTimer and showDialog are the View hooks that stop that polling or react to its
 * result.
 */
package prilatia.net.optixapp.features.login

import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface RequestAccessLifecycle {

    interface View : Lifecycle.View {
        fun showButtonRefreshing(refreshing: Boolean)
        /** Exactly one flag is set: access approved, not approved yet, or blocked for a day. */
        fun showDialog(approved: Boolean, notYet: Boolean, blocked: Boolean, email: String)
        fun requestAccess()
        fun showDescription()
        fun cancelTimer()
        fun showRefreshing(refreshing: Boolean, cancelable: Boolean)
        fun nextActivity(onBoardingAssets: OnBoardingAssets)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun sendRequest()
        fun checkMembership(onlyShowApproved: Boolean)
        fun getUserMemberId(email: String)
        fun getOnBoardingExtraAssets()
        fun prepareAppAssets(changedVenue: Boolean)
    }
}
