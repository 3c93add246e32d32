/*
 * Selects a required unit and a required float named available, with the unit's fields taken from
 * PriceUnitFragmentSelections through an inline fragment on Unit that has __typename requested
 * beside it.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Unit

object AccountAvailableAllowanceFragmentSelections {
  /**
   * This list is declared before __root, which reads it, since property initializers run top to
   * bottom.
   */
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

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unit",
      type = Unit.type.notNull()
    ).selections(__unit).build(),
    CompiledField.Builder(
      name = "available",
      type = GraphQLFloat.type.notNull()
    ).build()
  )
}
