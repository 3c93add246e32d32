/*
 * Turns a gateway fragment from the API into a gateway type code and a list of enabled payment
 * method keys, then tells callers whether any payment method can be offered. The companion parser
 * builds the instance, and paymentMethodAvailable reads gatewayId and paymentMethods through the
 * private type checks.
 */
package prilatia.net.optixapp.features.payments.model

import java.util.Locale
import prilatia.net.optixapp.fragment.PaymentGatewayFragment
import prilatia.net.optixapp.type.GatewayPaymentMethod

data class PaymentGateway(val gatewayId: Int, val paymentMethods: List<String>) {
    companion object {
        const val NO_PAYMENT_TYPE = 0
        const val PAYMENT_TYPE_STRIPE = 1
        const val PAYMENT_TYPE_SPREEDLY = 2

        fun parsePaymentGatewayFragment(paymentGateway: PaymentGatewayFragment?) : PaymentGateway {
            return if (paymentGateway?.is_connected == true) {
                // A connected gateway whose name is not "stripe" (case-insensitive, Locale.ROOT)
                // counts as Spreedly, and so does a null name.
                val gatewayType = when (paymentGateway.name?.lowercase(Locale.ROOT)) {
                    "stripe" -> PAYMENT_TYPE_STRIPE
                    else -> PAYMENT_TYPE_SPREEDLY
                }
                val paymentMethods = mutableListOf<String>()
                paymentGateway.enabled_payment_methods?.forEach {
                    // BANK maps to "bank_account" and CARD to "credit_card". Other values are
                    // dropped, so the list can be empty.
                    when (it) {
                        GatewayPaymentMethod.BANK -> paymentMethods.add("bank_account")
                        GatewayPaymentMethod.CARD -> paymentMethods.add("credit_card")
                        else -> {}
                    }
                }
                PaymentGateway(gatewayType, paymentMethods)
            } else {
                // A null or disconnected fragment yields NO_PAYMENT_TYPE, so
                // paymentMethodAvailable returns false.
                PaymentGateway(NO_PAYMENT_TYPE, mutableListOf())
            }
        }
    }


    fun paymentMethodAvailable() : Boolean {
        // Stripe counts as available with no enabled methods. Spreedly needs at least one: with
        // only unmapped methods its list is empty and the result is false.
        return isStripe() || (isSpreedly() && paymentMethods.isNotEmpty())
    }

    private fun isStripe() : Boolean {
        return gatewayId == PAYMENT_TYPE_STRIPE
    }

    private fun isSpreedly() : Boolean {
        return gatewayId == PAYMENT_TYPE_SPREEDLY

    }
}
