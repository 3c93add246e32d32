/*
 * Lists the flat scalar and enum fields read for a price unit, with no nested objects;
 * PriceFragmentSelections embeds this list under its Unit type condition.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.UnitType

public object PriceUnitFragmentSelections {
  /**
   * Every field here is non-null except currency_symbol, so a null currency_symbol is valid while
   * a null name or type is not.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name_plural",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = UnitType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "currency_symbol",
      type = GraphQLString.type
    ).build()
  )
}
