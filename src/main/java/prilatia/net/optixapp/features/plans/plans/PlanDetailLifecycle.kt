/*
 * Defines the contract between the plan detail screen and its view model. The ViewModel starts the
 * loads and holds the plan state, and the View receives the results and errors through the
 * callbacks.
 */
package prilatia.net.optixapp.features.plans.plans

import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

interface PlanDetailLifecycle {
    interface View: Lifecycle.View {
        fun buildHostDetailLayout(venueLocation: VenueLocation, host: VenueLocation.Host)
        fun openUsableUser()
        fun showErrorGetVenueLocations(error: ErrorInfo)
        fun showErrorLoadAccount(error: ErrorInfo)
        fun showErrorGetPlanPrice(error: ErrorInfo)
        /**
         * The view model passes (true, false) for background loads, (true, true) when a price
         * check starts, and (false, true) after a signup succeeds.
         */
        fun showRefreshing(refreshing: Boolean, progressDialog: Boolean)
        fun showPlanPaymentConfirmation(memberPlan: MemberPlan)
    }

    interface ViewModel: Lifecycle.ViewModel {
        fun getVenueLocations()
        fun loadAccount()
        fun getPlanPrice(memberPlan: MemberPlan)
        val memberPlan: MemberPlan
        val onBoarding: Boolean
        val buyPlan: Boolean
        /**
         * Stays null until loadAccount finds a matching contract.
         */
        var selectedContract: AccountContract?
    }
}
