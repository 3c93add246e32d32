/*
 * Carries a payment gateway's connection flag, optional name and optional list of enabled payment
 * methods.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.GatewayPaymentMethod

data class PaymentGatewayFragment(
  val is_connected: Boolean,
  val name: String?,
  val enabled_payment_methods: List<GatewayPaymentMethod>?
) : Fragment.Data
