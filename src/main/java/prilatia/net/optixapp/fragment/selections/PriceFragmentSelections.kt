/*
 * Describes the fields requested for a price: an optional price and price_max, plus a required
 * unit object whose fields come from PriceUnitFragmentSelections via the private __unit list.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Unit

public object PriceFragmentSelections {
  private val __unit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Unit",
      possibleTypes = listOf("Unit")
    ).selections(
      selections = PriceUnitFragmentSelections.__root
    ).build()
  )

  /**
   * Unit resolves to the imported schema type rather than kotlin.Unit, since an explicit import
   * takes precedence over default imports. unit is non-null, so a response without it does not
   * match the declared type, while a null price or price_max does.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit",
      type = Unit.type.notNull()
    ).selections(
      selections = __unit
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "price_max",
      type = GraphQLFloat.type
    ).build()
  )
}
