/*
 * Describes the single-resource query: __root asks for the resource field by the resource_id
 * variable and, through __resource, for the fields of ResourceFragmentSelections.__root once the
 * returned __typename matches Resource.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ResourceFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Resource

object ResourceQuerySelections {
  /**
   * __typename is selected beside the fragment so the fragment's type condition can be checked.
   */
  private val __resource: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Resource",
      possibleTypes = listOf("Resource")
    ).selections(
      selections = ResourceFragmentSelections.__root
    ).build()
  )

  /**
   * The field type has no notNull, so a null resource in the response fits this shape.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource",
      type = Resource.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "resource_id",
        value = CompiledVariable("resource_id")
      ).build()
    ))
    .selections(__resource)
    .build()
  )
}
