/*
 * Describes a single-assignment lookup. assignment(assignment_id) returns a nullable Assignment
 * whose fields all come from AssignmentFragmentSelections, with __typename selected so the
 * fragment's type condition can be checked.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.AssignmentFragmentSelections
import prilatia.net.optixapp.type.Assignment
import prilatia.net.optixapp.type.GraphQLString

object GetResourceAssignmentDetailQuerySelections {
  private val __assignment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Assignment",
      possibleTypes = listOf("Assignment")
    ).selections(
      selections = AssignmentFragmentSelections.__root
    ).build()
  )

  /**
   * There is only one argument, a variable, so the caller's assignment_id alone picks the record.
   * The nullable result lets the response carry null when no record is returned.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assignment",
      type = Assignment.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "assignment_id",
        value = CompiledVariable("assignment_id")
      ).build()
    ))
    .selections(__assignment)
    .build()
  )
}
