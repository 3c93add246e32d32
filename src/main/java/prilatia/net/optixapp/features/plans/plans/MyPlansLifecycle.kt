/*
 * Declares the contract between the member plans screen and its view model: the view model loads
 * the member's plans, optionally only active ones, and the view shows them, a refresh state or an
 * error.
 */
package prilatia.net.optixapp.features.plans.plans

import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface MyPlansLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showMemberPlans(planList: List<MemberPlan>, publicPlanExists: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        var hasAdminTeam: Boolean
        fun getMemberPlans(activeOnly: Boolean)
    }
}
