/*
 * Holds one price unit's fields as read by the price-unit fragment adapter; only currency_symbol
 * may be null.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class PriceUnitFragment(
  val __typename: String,
  val unit_id: String,
  val name: String,
  val name_plural: String,
  val type: prilatia.net.optixapp.type.UnitType,
  val currency_symbol: String?
) : Fragment.Data
