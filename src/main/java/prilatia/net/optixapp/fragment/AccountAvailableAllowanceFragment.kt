/*
 * Pairs an allowance's available amount with its unit, which wraps a PriceUnitFragment beside
 * __typename.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

public data class AccountAvailableAllowanceFragment(
  public val unit: Unit,
  public val available: Double
) : Fragment.Data {
  public data class Unit(
    public val __typename: String,
    public val priceUnitFragment: PriceUnitFragment
  )
}
