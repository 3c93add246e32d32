/*
 * Holds one invoice payment option: a default flag, a name, an external-app flag and a type that
 * are always present, with an optional verified flag, URL and stored payment method wrapping a
 * PaymentMethodFragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.InvoicePaymentOptionType

data class InvoicePaymentOptionFragment(
  val is_verified: Boolean?,
  val is_default: Boolean,
  val name: String,
  val open_using_external_app: Boolean,
  val stored_pm: Stored_pm?,
  val type: InvoicePaymentOptionType,
  val url: String?
) : Fragment.Data {
  data class Stored_pm(
    val __typename: String,
    val paymentMethodFragment: PaymentMethodFragment
  )
}
