/*
 * Defines the contract between the settings view model and its view. The view model loads settings
 * and sends changes to notification status, directory listing and phone number. The view receives
 * the loaded settings, errors and the refresh state.
 */
package prilatia.net.optixapp.features.settings

import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface SettingsLifecycle {
    interface ViewModel : Lifecycle.ViewModel {
        fun getSettingsInfo(defaultTrue: Boolean = false)
        fun updateNotificationSettings(notificationId: Int, status: NotificationSettingItem.NotificationStatus?)
        fun updateMember(listOnDirectory: Int)
        fun updateUserInfo(phone: String?)
    }

    interface View : Lifecycle.View {
        fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo)
        fun showError(errorInfo: ErrorInfo)
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
    }
}
