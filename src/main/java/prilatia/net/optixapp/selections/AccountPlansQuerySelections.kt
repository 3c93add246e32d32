/*
 * Describes to the Apollo runtime the accountPlans query: a non-null pagination object whose data
 * list holds account plans. Each plan is selected through AccountPlanFragmentSelections together
 * with __typename for the fragment match.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.AccountPlanFragmentSelections
import prilatia.net.optixapp.type.AccountPlan
import prilatia.net.optixapp.type.AccountPlanPagination
import prilatia.net.optixapp.type.GraphQLString

object AccountPlansQuerySelections {
  /**
   * Declared before __accountPlans, which refers to it, because object properties initialize in
   * declaration order.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AccountPlan",
      possibleTypes = listOf("AccountPlan")
    ).selections(
      selections = AccountPlanFragmentSelections.__root
    ).build()
  )

  /**
   * Only data is selected from the pagination object. data is [AccountPlan!]!, so no entry is
   * null, though the list may be empty.
   */
  private val __accountPlans: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "data",
      type = AccountPlan.type.notNull().list().notNull()
    ).selections(__data).build()
  )

  /**
   * admin_mode is fixed to false. limit, order, organization_id and status come from operation
   * variables of those names, so the caller chooses the sort order here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountPlans",
      type = AccountPlanPagination.type.notNull()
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
        name = "status",
        value = CompiledVariable("status")
      ).build()
    ))
    .selections(__accountPlans)
    .build()
  )
}
