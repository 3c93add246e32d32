/*
 * Declares how the profile screen and its view model talk. The view model loads and saves parts of
 * the profile, and it answers through the view's refresh, list, error and dialog callbacks.
 */
package prilatia.net.optixapp.features.profile

import android.graphics.Bitmap
import androidx.fragment.app.DialogFragment
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface MyProfileLifeCycle {

    interface View : Lifecycle.View {
        fun updateUserDetailListView(profileInfo: MyProfileViewModel.ProfileInfo)
        /** The name changed; the list is rebuilt too. */
        fun updatedUserInfo(profileInfo: MyProfileViewModel.ProfileInfo)
        /**
         * The view model calls this when the profile load fails; failed saves go to showError
         * instead.
         */
        fun finishWithError(error: String)
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun showError(errorInfo: ErrorInfo)
        /** Closes the edit dialog whose value was saved. */
        fun dismissDialog(dialog: DialogFragment?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /** The signed-in user. */
        val user: User
        /** Whether anything was saved since the screen opened. */
        val hasChanged: Boolean
        fun getProfileInfo()
        fun updateUserInfo(name: String, surname: String, city: String, phone: String, company: String, title: String)
        fun updateExtendedUserProfile(userDetail: UserDetail)
        /**
         * Here the dialog is required, while setCustomProperty accepts a null dialog.
         */
        fun updateHomeLocation(dialog: DialogFragment, userDetail: UserDetail, optionId: Int)
        fun setCustomProperty(dialog: DialogFragment?, property: Property, value: String)
        /**
         * The single-value overload wraps its value in a one-item list and calls this one.
         */
        fun setCustomProperty(dialog: DialogFragment?, property: Property, values: ArrayList<String>)
        fun setProfilePic(bitmap: Bitmap?)
    }
}
