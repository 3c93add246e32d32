/*
 * Describes, as an Apollo compiled selection tree, what the bookingsCommit field returns: a
 * non-null BookingSet whose fields come entirely from the shared BookingSet fragment selections,
 * plus __typename. The field's admin_mode argument is fixed to false here. Its input and
 * organization_id arguments are CompiledVariable references, so their values come from the
 * operation variables of the same names.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.BookingSetFragmentSelections
import prilatia.net.optixapp.type.BookingSet
import prilatia.net.optixapp.type.GraphQLString

object BookingsCommitQueryMutationSelections {
  /**
   * Declared above __root because an object's properties initialise in declaration order, and
   * __root reads this list.
   */
  private val __bookingsCommit: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BookingSet",
      possibleTypes = listOf("BookingSet")
    ).selections(
      selections = BookingSetFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bookingsCommit",
      type = BookingSet.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "admin_mode",
        value = false
      ).build(),
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__bookingsCommit)
    .build()
  )
}
