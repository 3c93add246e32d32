package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * One access of a plan or product: an allowance of some unit, a discount, or both. unit is null
 * when the access carries no allowance.
 */
public data class AccessFragment(
  public val access_id: String,
  public val description: String?,
  public val access_template: Access_template,
  public val discount_pct: Double?,
  public val allowance: Double?,
  public val unlimited_allowance: Boolean,
  public val unit: Unit?
) : Fragment.Data {
  /**
   * Keeps the template's __typename next to the fields read through AccessTemplateFragment.
   */
  public data class Access_template(
    public val __typename: String,
    public val accessTemplateFragment: AccessTemplateFragment
  )

  /**
   * Keeps the unit's __typename next to the fields read through PriceUnitFragment.
   */
  public data class Unit(
    public val __typename: String,
    public val priceUnitFragment: PriceUnitFragment
  )
}
