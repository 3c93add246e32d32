/*
 * Selects a wallet access entry: its access template, an optional usage user, an unlimited flag, a
 * discount and a list of allowances. Each of the three nested objects gets its own private
 * selection list with __typename and an inline fragment that reuses another object's __root. This
 * set therefore nests AccessTemplateFragmentSelections, UserFragmentSelections and
 * AccountAvailableAllowanceFragmentSelections.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.AccessTemplate
import prilatia.net.optixapp.type.AvailableAllowance
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.User

object AccountAvailableWalletAccessFragmentSelections {
  /**
   * The three private lists sit above __root because __root reads them during its own
   * initialization.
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

  private val __access_usage_user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserFragmentSelections.__root
    ).build()
  )

  /**
   * This list applies to each element of allowances rather than to the list itself, and the
   * fragment matches only objects whose type is AvailableAllowance.
   */
  private val __allowances: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "AvailableAllowance",
      possibleTypes = listOf("AvailableAllowance")
    ).selections(
      selections = AccountAvailableAllowanceFragmentSelections.__root
    ).build()
  )

  /**
   * Unlike in AccessFragmentSelections, discount_pct is non-null here. allowances is
   * notNull().list().notNull(), so the list must be present and no element may be null, though the
   * list can be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "access_template",
      type = AccessTemplate.type.notNull()
    ).selections(__access_template).build(),
    CompiledField.Builder(
      name = "access_usage_user",
      type = User.type
    ).selections(__access_usage_user).build(),
    CompiledField.Builder(
      name = "unlimited_allowance",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "discount_pct",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "allowances",
      type = AvailableAllowance.type.notNull().list().notNull()
    ).selections(__allowances).build()
  )
}
