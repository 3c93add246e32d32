/*
 * Holds one payment's figures from a GraphQL fragment: quantity, unit prices, tax, total, optional
 * allowance data, and a list of access entries. Nested wrappers pair a __typename with reused
 * account and price-unit fragments.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.WalletAccessType

data class PaymentFragment(
  val account: Account,
  val quantity: Double,
  val unit_amount: Double,
  val unit_amount_without_discount: Double,
  val price_description: String,
  val tax_rate: Double,
  val inclusive_tax_rate: Double,
  val tax: Double,
  val included_tax: Double,
  val total: Double,
  val allowance_unit: Allowance_unit?,
  val allowance_available: Double?,
  val allowance_used: Double?,
  val allowance_used_description: String?,
  val unlimited_allowance: Boolean,
  val discount_pct: Double?,
  val accesses: List<Access>
) : Fragment.Data {
  data class Account(
    val __typename: String,
    val accountFragment: AccountFragment
  )

  data class Allowance_unit(
    val __typename: String,
    val priceUnitFragment: PriceUnitFragment
  )

  /**
   * Inside PaymentFragment, the name Unit refers to this nested type, not kotlin.Unit.
   */
  data class Unit(
    val __typename: String,
    val priceUnitFragment: PriceUnitFragment
  )

  /**
   * Each access entry's unit, allowance use and discount can be null independently of the
   * payment-level values.
   */
  data class Access(
    val type: WalletAccessType,
    val unit: Unit?,
    val allowance_used: Double?,
    val discount_pct: Double?
  )
}
