/*
 * Declares the contract between the payment methods screen's view model and its view, each
 * extending the shared Lifecycle counterpart. The view model takes user actions such as removing a
 * method, setting a default or toggling auto payment. It also loads payment and payout methods and
 * updates team address, tax number and unit number. Outcomes go back through View callbacks, with
 * success and failure reported by separate methods or by showError.
 */
package prilatia.net.optixapp.features.payments.ui

import android.content.Intent
import android.location.Address
import prilatia.net.optixapp.adapters.MainOptionItem
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface PaymentMethodsLifecycle {
    interface ViewModel: Lifecycle.ViewModel {
        fun initState(intent: Intent?)
        fun getPaymentMethods()
        fun getPayoutMethods()
        fun removePaymentButtonClicked()
        fun updateTeamAddress(address: Address?)
        fun updateTeamTaxNumber(taxNumber: String)
        fun updateTeamUnitNumber(unitNumber: String)
        fun setAutoPayment(auto: Boolean)
        fun setPaymentDefaultButtonClicked()
        val user: User?
        val team: Organization?
        var prevSelectedIndex: Int
        val fromActivity: Int
        val type: MainOptionItem.MainOptionItemType?
        val name: String?
        val id: Int
        /**
         * This is mutable, so either side can change which payment method later actions apply to.
         */
        var focusedPaymentMethod: PaymentMethod?
    }
    interface View: Lifecycle.View {
        fun showRefreshing(show: Boolean, onMainThread: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun getCardsSuccess(cards: List<PaymentMethod>, autoPay: Boolean)
        /**
         * Hands the view a PaymentGateway, whose type and enabled methods decide what can be
         * added.
         */
        fun addCardPressed(paymentGateway: PaymentGateway)
        fun setDefaultCardSuccess()
        fun setDefaultCardFailed()
        fun removeCardSuccess()
        /**
         * Receives the auto payment value that was sent, so the view knows which toggle state did
         * not apply.
         */
        fun setAutoPaymentFailed(autoPayValueSent: Boolean)
    }
}
