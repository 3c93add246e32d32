/*
 * Describes, as Apollo compiled selections, the fields fetched for an access: scalar fields
 * directly and two nested objects through their own selection sets. Each nested set asks for a
 * non-null __typename plus an inline fragment whose fields come from another selections object.
 * Editing AccessTemplateFragmentSelections or PriceUnitFragmentSelections therefore changes what
 * this set covers too.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.AccessTemplate
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Unit

object AccessFragmentSelections {
  /**
   * This list must stay above __root, because __root reads it while being initialized and Kotlin
   * runs property initializers in declaration order.
   */
  private val __access_template: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccessTemplate",
      possibleTypes = listOf("AccessTemplate")
    ).selections(
      selections = AccessTemplateFragmentSelections.__root
    ).build()
  )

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
   * access_template and unlimited_allowance are non-null, while description, discount_pct,
   * allowance and the unit object may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "access_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "access_template",
      type = AccessTemplate.type.notNull()
    ).selections(__access_template).build(),
    CompiledField.Builder(
      name = "discount_pct",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "allowance",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "unlimited_allowance",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unit",
      type = Unit.type
    ).selections(__unit).build()
  )
}
