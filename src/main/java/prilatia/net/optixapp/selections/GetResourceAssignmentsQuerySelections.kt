/*
 * Builds the selection tree of a paginated assignments query. The root returns total and a data
 * list, and each entry is read through AssignmentShortFragmentSelections once __typename confirms
 * Assignment. Paging, sort order, status and organization come from variables, and admin_mode is
 * fixed.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.AssignmentShortFragmentSelections
import prilatia.net.optixapp.type.Assignment
import prilatia.net.optixapp.type.AssignmentPagination
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString

object GetResourceAssignmentsQuerySelections {
  /**
   * Entries here use the short assignment fragment, while
   * GetResourceAssignmentDetailQuerySelections reads a single assignment through
   * AssignmentFragmentSelections.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Assignment",
      possibleTypes = listOf("Assignment")
    ).selections(
      selections = AssignmentShortFragmentSelections.__root
    ).build()
  )

  /**
   * data is [Assignment!]!, so every entry in a returned page is non-null.
   */
  private val __assignments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = Assignment.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * admin_mode is fixed to false. order and status are variables alongside the limit and page
   * pair, so sorting and filtering are chosen per call. Unlike the product queries, no location
   * argument is sent.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assignments",
      type = AssignmentPagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "order",
        value = CompiledVariable("order")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build(),
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build(),
      CompiledArgument.Builder(
        name = "status",
        value = CompiledVariable("status")
      ).build()
    ))
    .selections(__assignments)
    .build()
  )
}
