/*
 * Holds a price with an optional maximum, and a unit wrapping a price-unit fragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class PriceFragment(
  val __typename: String,
  val unit: Unit,
  val price: Double?,
  val price_max: Double?
) : Fragment.Data {
  data class Unit(
    val __typename: String,
    val priceUnitFragment: PriceUnitFragment
  )
}
