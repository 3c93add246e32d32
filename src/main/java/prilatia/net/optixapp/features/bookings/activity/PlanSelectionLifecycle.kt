/*
 * Declares the contract between the plan selection screen and its view model, through which the
 * view is told the member's team count, the refreshing state and load errors.
 */
package prilatia.net.optixapp.features.bookings.activity

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface PlanSelectionLifecycle {

    interface View : Lifecycle.View {
        fun showMemberPlans(teamSize: Int)
        /**
         * The view model calls this with true before loading and with false once the load ends
         * either way, passing true for instant in both calls.
         */
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel
}
