/*
 * Describes the selection tree for an assignment: scalar fields for price, deposit, timestamps,
 * notes and status, plus nested subtrees for the resource, owner account, payer account and
 * recurrence. The resource and account subtrees select __typename and then spread the resource or
 * account fragment's root list under a type condition, so those nested fields are defined once
 * elsewhere instead of repeated here. The private lists must stay above __root because object
 * properties are initialized in declaration order.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.Recurrence
import prilatia.net.optixapp.type.RecurrenceFrequency
import prilatia.net.optixapp.type.Resource

internal object AssignmentFragmentSelections {
  /**
   * The fragment applies only when the resource's __typename is Resource, the single possible type
   * listed.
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
   * Used for owner_account, and payer_account uses an identical list; both spread
   * AccountFragmentSelections.__root, so editing that list changes both fields.
   */
  private val __owner_account: List<CompiledSelection> = listOf(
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
   * Has the same contents as __owner_account but is kept as its own list, one for each account
   * field in __root.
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
   * Plain fields with no __typename or fragment spread; days_of_week and time_of_day may each be
   * null even though recurrence itself is required.
   */
  private val __recurrence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "days_of_week",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "time_of_day",
      type = GraphQLString.type
    ).build()
  )
  /**
   * price, price_frequency, price_interval, deposit_amount, notes and
   * last_occurrence_end_timestamp may be null, while first_occurrence_start_timestamp and
   * created_timestamp are required Ints and status is a required AssignmentStatus.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "assignment_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "resource",
      type = Resource.type.notNull()
    ).selections(__resource).build(),
    CompiledField.Builder(
      name = "owner_account",
      type = Account.type.notNull()
    ).selections(__owner_account).build(),
    CompiledField.Builder(
      name = "payer_account",
      type = Account.type.notNull()
    ).selections(__payer_account).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "price_frequency",
      type = RecurrenceFrequency.type
    ).build(),
    CompiledField.Builder(
      name = "price_interval",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "deposit_amount",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "first_occurrence_start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "last_occurrence_end_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "recurrence",
      type = Recurrence.type.notNull()
    ).selections(__recurrence).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = AssignmentStatus.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
