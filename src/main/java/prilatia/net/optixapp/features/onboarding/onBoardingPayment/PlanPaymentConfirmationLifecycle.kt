/*
 * Defines the contract between the plan payment confirmation screen and its view model. The view
 * model drives layout, loading, errors and navigation through the View callbacks. The view passes
 * the launching intent, user actions and activity results to the ViewModel methods.
 */
package prilatia.net.optixapp.features.onboarding.onBoardingPayment

import android.content.Intent

import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface PlanPaymentConfirmationLifecycle {
    interface View: Lifecycle.View {
        fun buildInitialLayout(plan:MemberPlan)
        fun updatePaymentListLayout(plan:MemberPlan, invoices:List<UserSignupDraftQuery.Invoice>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun showPaymentError(errorInfo: ErrorInfo)
        fun showHasAllowanceAlready()
        fun nextOnBoarding()
    }

    /**
     * As the activity uses it, initState receives the intent before getVenueData starts loading.
     */
    interface ViewModel: Lifecycle.ViewModel {
        fun getOnBoardingAssets(): OnBoardingAssets?
        fun getPaymentMethod(): PaymentMethod?
        fun getSelectedPlan(): MemberPlan?
        fun initState(intent: Intent?)
        fun getVenueData()
        fun getPlanPrice(memberPlan: MemberPlan)
        fun subscribeWithoutPlan()
        fun subscribeToPlan(memberPlan: MemberPlan)
        fun payAfterAddingPayment()
    }
}
