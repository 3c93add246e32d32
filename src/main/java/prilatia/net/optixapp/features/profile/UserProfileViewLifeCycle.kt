/*
 * Defines the contract for the user profile screen: the view model exposes the profiled user's id,
 * name and image plus the logged-in user, and drives loading and reporting; the view shows refresh
 * state, details or errors.
 */
package prilatia.net.optixapp.features.profile

import android.app.Activity
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface UserProfileViewLifeCycle {

    interface ViewModel : Lifecycle.ViewModel {

        val userId: Int
        val userName: String
        val profileImage: String
        val loggedInUser: User

        fun loadProfileInfo()
        fun reportUser(context: Activity)
        fun replacePreloadedUser(user: User)

    }

    interface View : Lifecycle.View {

        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun finishWithError(error: String)
        /**
         * Either argument may be null; the view model passes whatever profile and organizations it
         * currently holds.
         */
        fun updateUserDetailListView(profile: GetUserProfileQuery.UserProfile?, organizations: List<Organization>?)
        fun showError(errorInfo: ErrorInfo)

    }
}
