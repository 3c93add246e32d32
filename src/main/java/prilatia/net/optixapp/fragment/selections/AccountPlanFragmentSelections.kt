/*
 * Selects an account plan: identifiers, pricing, lifecycle timestamps and status, plus three
 * nested objects. payer_account, access_usage_user and each entry of accesses are read through
 * private selection lists that request __typename and spread the Account, User and Access
 * fragments respectively. The Access fragment in turn nests access templates, rules and price
 * units, so this set reaches down through several other selections objects.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Access
import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.type.User

/**
 * The object holds only vals, so each list is built once, when the object is first accessed.
 */
object AccountPlanFragmentSelections {
  /**
   * This list and the two below it must stay above __root, which reads all three while
   * initializing.
   */
  private val __payer_account: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Account",
      possibleTypes = listOf("Account")
    ).selections(
      selections = AccountFragmentSelections.__root
    ).build()
  )

  /**
   * This list has the same shape as the payer list but spreads the User fragment; it is a separate
   * list from the one in AccountAvailableWalletAccessFragmentSelections, so editing one leaves the
   * other unchanged.
   */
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
   * This list is used for every element of accesses, and each element is expanded with
   * AccessFragmentSelections.
   */
  private val __accesses: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Access",
      possibleTypes = listOf("Access")
    ).selections(
      selections = AccessFragmentSelections.__root
    ).build()
  )

  /**
   * The required fields here are account_plan_id, accesses, name, price_frequency,
   * start_timestamp, status, created_timestamp, anchor_start_timestamp and
   * initial_invoice_due_timestamp, and every other field, including price, deposit, payer_account
   * and access_usage_user, may be null. The timestamps use GraphQLInt, so they arrive as 32-bit
   * signed integers. price_frequency and status are enums selected as leaves with no nested
   * selections.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "account_plan_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "payer_account",
      type = Account.type
    ).selections(__payer_account).build(),
    CompiledField.Builder(
      name = "access_usage_user",
      type = User.type
    ).selections(__access_usage_user).build(),
    CompiledField.Builder(
      name = "accesses",
      type = Access.type.notNull().list().notNull()
    ).selections(__accesses).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "terms",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "price_frequency",
      type = PlanFrequency.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "deposit",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "deposit_refund",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "set_up_fee",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = AccountPlanStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "canceled_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "free_trial_days",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "anchor_start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "initial_invoice_due_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "invoiced_up_to_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "next_invoice_timestamp",
      type = GraphQLInt.type
    ).build()
  )
}
