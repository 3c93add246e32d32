/*
 * Contract between the payment-method onboarding screen and its view model: the view model serves
 * the onboarding data and sets a default card. The view receives the loading state, errors,
 * toasts, the payment gateway to list and a request to close.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.utilities.Lifecycle

interface PaymentMethodOnboardingLifeCycle {
    interface ViewModel : Lifecycle.ViewModel {
        fun getUserDetails(): UserDetail
        fun getOnBoardingAssets(): OnBoardingAssets
        fun getOnBoardingPageData(): OnBoardingPageData
        fun setDefaultCard(paymentId: Int, processorId: Int)
    }

    interface View : Lifecycle.View {
        fun showRefreshing(isRefreshing: Boolean, isWarning: Boolean)
        fun showError(code: Int, errorMessage: String, detail: String)
        fun showToast(message: String)
        /**
         * The gateway is nullable, so implementations must handle receiving no gateway.
         */
        fun updatePaymentList(paymentGateway: PaymentGateway?)
        fun close()
    }
}
