/*
 * Carries one booking's payment breakdown as Apollo fragment data. Amounts, tax, allowance and
 * discount are plain fields. The account and price units are nested wrappers that pair a
 * __typename with another fragment's data. Each entry in accesses repeats the allowance and
 * discount figures for one wallet access type.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.WalletAccessType

data class BookingPaymentFragment(
  val account: Account,
  val quantity: Double,
  val unit_amount: Double,
  /**
   * The unit amount for the booking before discount
   */ 
  val unit_amount_without_discount: Double,
  val price_description: String,
  val tax_rate: Double,
  val inclusive_tax_rate: Double,
  val tax: Double,
  /**
   * The total amount of tax included in the price
   */ 
  val included_tax: Double,
  val total: Double,
  val allowance_unit: Allowance_unit?,
  val allowance_available: Double?,
  val allowance_used: Double?,
  val unlimited_allowance: Boolean,
  /**
   * Percentage of discount applied
   */ 
  val discount_pct: Double?,
  val accesses: List<Access>
) : Fragment.Data {
  /**
   * Held by the nullable allowance_unit field, so a payment may carry no allowance unit at all.
   */
  data class Allowance_unit(
    val __typename: String,
    val priceUnitFragment: prilatia.net.optixapp.fragment.PriceUnitFragment
  )

  data class Account(
    val __typename: String,
    val accountFragment: prilatia.net.optixapp.fragment.AccountFragment
  )

  /**
   * One entry of accesses. It holds a wallet access type with its own nullable unit, allowance use
   * and discount percentage.
   */
  data class Access(
    val type: WalletAccessType,
    val unit: Unit?,
    val allowance_used: Double?,
    /**
     * Percentage of discount applied
     */ 
    val discount_pct: Double?
  )

  /**
   * Same shape as Allowance_unit, but tied to one access entry.
   */
  data class Unit(
    val __typename: String,
    val priceUnitFragment: prilatia.net.optixapp.fragment.PriceUnitFragment
  )
}
