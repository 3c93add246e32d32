/*
 * Selects a booking set: a session ID, the account, the owner and an optional creator, an optional
 * recurrence and a required list of bookings. Account, user, recurrence, resource and payment
 * objects are each requested with __typename and an inline fragment that reuses another selections
 * object's __root. The bookings list, and the invitees inside each booking, are instead spelled
 * out field by field in private lists here, so changes to those shapes are made in this object.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.Account
import prilatia.net.optixapp.type.BookingInvitee
import prilatia.net.optixapp.type.BookingPayment
import prilatia.net.optixapp.type.BookingSetBooking
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.Recurrence
import prilatia.net.optixapp.type.Resource
import prilatia.net.optixapp.type.User

/**
 * Each list is built once, when the object is first used. Property initializers run in declaration
 * order, so every list sits above the ones that read it: __user above __invitees, __invitees above
 * __bookings, and all of them above __root.
 */
object BookingSetFragmentSelections {
  private val __account: List<CompiledSelection> = listOf(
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
   * __owner, __created_by_user and __user have identical contents but are separate lists, so
   * editing one changes only the field it is attached to, whether owner, created_by_user or an
   * invitee's user.
   */
  private val __owner: List<CompiledSelection> = listOf(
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

  private val __created_by_user: List<CompiledSelection> = listOf(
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
   * This list serves the optional recurrence, whose fields come from RecurrenceFragmentSelections
   * and apply only when __typename is Recurrence.
   */
  private val __recurrence: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Recurrence",
      possibleTypes = listOf("Recurrence")
    ).selections(
      selections = RecurrenceFragmentSelections.__root
    ).build()
  )

  /**
   * This list is applied to each Resource in a booking's resources list, which sits next to
   * resource_id, a plain list of IDs.
   */
  private val __resources: List<CompiledSelection> = listOf(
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
   * __payment serves the single nullable payment and __available_payments serves each element of
   * available_payments, and both spread BookingPaymentFragmentSelections.
   */
  private val __payment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BookingPayment",
      possibleTypes = listOf("BookingPayment")
    ).selections(
      selections = BookingPaymentFragmentSelections.__root
    ).build()
  )

  private val __available_payments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "BookingPayment",
      possibleTypes = listOf("BookingPayment")
    ).selections(
      selections = BookingPaymentFragmentSelections.__root
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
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
   * Unlike the other nested sets, an invitee has no __typename or fragment: its required user is
   * expanded through __user, and its status is a required InviteeStatus enum.
   */
  private val __invitees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "status",
      type = InviteeStatus.type.notNull()
    ).build()
  )

  /**
   * Each booking's fields are listed directly, again without __typename. The required ones are
   * start_timestamp, end_timestamp, resource_id and resources (both non-null lists of non-null
   * items), is_confirmed, is_canceled, is_recurring, is_recurrence_exception and
   * create_online_meeting. booking_id, payment, source, title, notes, external_id and
   * ended_manually_timestamp may be null, and invitees and available_payments are nullable lists
   * whose items, when present, are non-null.
   */
  private val __bookings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "booking_id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "start_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "end_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ended_manually_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "resource_id",
      type = GraphQLID.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "resources",
      type = Resource.type.notNull().list().notNull()
    ).selections(__resources).build(),
    CompiledField.Builder(
      name = "payment",
      type = BookingPayment.type
    ).selections(__payment).build(),
    CompiledField.Builder(
      name = "available_payments",
      type = BookingPayment.type.notNull().list()
    ).selections(__available_payments).build(),
    CompiledField.Builder(
      name = "is_confirmed",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_canceled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_recurring",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_recurrence_exception",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "source",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "invitees",
      type = BookingInvitee.type.notNull().list()
    ).selections(__invitees).build(),
    CompiledField.Builder(
      name = "create_online_meeting",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "external_id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * At the top level only created_by_user and recurrence may be null, and bookings is a required
   * list of required entries, each shaped by __bookings.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "booking_session_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "account",
      type = Account.type.notNull()
    ).selections(__account).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type.notNull()
    ).selections(__owner).build(),
    CompiledField.Builder(
      name = "created_by_user",
      type = User.type
    ).selections(__created_by_user).build(),
    CompiledField.Builder(
      name = "recurrence",
      type = Recurrence.type
    ).selections(__recurrence).build(),
    CompiledField.Builder(
      name = "bookings",
      type = BookingSetBooking.type.notNull().list().notNull()
    ).selections(__bookings).build()
  )
}
