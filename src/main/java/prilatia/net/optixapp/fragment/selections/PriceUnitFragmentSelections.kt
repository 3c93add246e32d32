package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection

import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.UnitType

/**
 * Leaf selection for a price unit with no nested objects. Every field except currency_symbol is
 * non-null, so a unit always arrives with an id, singular and plural names and a type.
 */
public object PriceUnitFragmentSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "unit_id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "name_plural",
      type = CompiledGraphQL._notNull(GraphQLString.type)
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = CompiledGraphQL._notNull(UnitType.type)
    ).build(),
    CompiledField.Builder(
      name = "currency_symbol",
      type = GraphQLString.type
    ).build()
  )
}
