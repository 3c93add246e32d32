/*
 * Describes the resources query: __root asks for a required pagination object with eight arguments
 * and selects only its data list. Each entry reads __typename plus the fields of
 * ResourceFragmentSelections.__root through a fragment on Resource.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ResourceFragmentSelections
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Resource
import prilatia.net.optixapp.type.ResourcePagination

object ResourcesQuerySelections {
  /**
   * Entry of the data list; the fragment applies only when the returned typename is Resource, its
   * sole possible type.
   */
  private val __data: List<CompiledSelection> = listOf(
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
   * data is [Resource!]!, so neither the list nor any entry may be null.
   */
  private val __resources: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = Resource.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * admin_mode is fixed to false; the other seven arguments take operation variables. Two names
   * differ between argument and variable: resource_type_group_id reads resource_type_group_ids,
   * and resource_type_id reads resource_type_ids. The operation must therefore declare the plural
   * names, and renaming either side alone would leave the argument pointing at a variable the
   * operation does not declare.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resources",
      type = ResourcePagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "is_bookable",
        value = CompiledVariable("is_bookable")
      ).build(),
      CompiledArgument.Builder(
        name = "is_bookable_by_admins_only",
        value = CompiledVariable("is_bookable_by_admins_only")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "location_id",
        value = CompiledVariable("location_id")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "resource_type_group_id",
        value = CompiledVariable("resource_type_group_ids")
      ).build(),
      CompiledArgument.Builder(
        name = "resource_type_id",
        value = CompiledVariable("resource_type_ids")
      ).build()
    ))
    .selections(__resources)
    .build()
  )
}
