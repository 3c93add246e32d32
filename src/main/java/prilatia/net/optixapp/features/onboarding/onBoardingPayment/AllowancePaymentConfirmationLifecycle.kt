/*
 * Defines the contract between the allowance confirmation screen and its view model. The view
 * model drives layout, loading, errors and navigation through the View callbacks, while the screen
 * reads the chosen payment method, the allowance and the onboarding assets back through ViewModel.
 */
package prilatia.net.optixapp.features.onboarding.onBoardingPayment

import android.content.Intent

import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface AllowancePaymentConfirmationLifecycle {
    interface View : Lifecycle.View {
        fun buildInitialLayout(allowance: ProductItem)
        fun updatePaymentListLayout(allowance: ProductItem, invoices: List<UserSignupDraftQuery.Invoice>)
        fun showError(errorInfo: ErrorInfo)
        fun showPaymentError(errorInfo: ErrorInfo)
        fun showHasAllowanceAlready()
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun nextOnBoarding()
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun initState(intent: Intent?)
        fun getVenueData()
        fun subscribeToPass()
        /**
         * Nullable: a null result hides the payment method row and never selects the bank-account
         * button label.
         */
        fun getPaymentMethod(): PaymentMethod?
        fun getSelectedAllowance(): ProductItem?
        fun getOnBoardingAssets(): OnBoardingAssets?
        fun payAfterAddingPayment()
        fun subscribeWithoutPass()
    }
}
