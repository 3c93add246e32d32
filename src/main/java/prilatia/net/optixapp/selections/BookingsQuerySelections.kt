/*
 * Describes the response shape of the bookings query as an Apollo compiled selection tree. The
 * result is a BookingPagination holding a total count and a data list of bookings, each with
 * location, resource, users, invitees, payment, invoices with line items, online meetings and
 * recurrence. The tree is built bottom-up: each private list is the sub-selection of one nested
 * field and is referenced by its parent's list, ending in __root. Shared fragment selections for
 * Resource, User, Payment, Member, Organization and Recurrence supply the reusable parts, each
 * paired with __typename. Every argument of the bookings field is bound to a same-named operation
 * variable.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.MemberFragmentSelections
import prilatia.net.optixapp.fragment.selections.OrganizationFragmentSelections
import prilatia.net.optixapp.fragment.selections.PaymentFragmentSelections
import prilatia.net.optixapp.fragment.selections.RecurrenceFragmentSelections
import prilatia.net.optixapp.fragment.selections.ResourceFragmentSelections
import prilatia.net.optixapp.fragment.selections.UserFragmentSelections
import prilatia.net.optixapp.type.Booking
import prilatia.net.optixapp.type.BookingInvitee
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.BookingPagination
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLFloat
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.Invoice
import prilatia.net.optixapp.type.InvoiceItem
import prilatia.net.optixapp.type.InvoiceItemOrigin
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.Location
import prilatia.net.optixapp.type.Member
import prilatia.net.optixapp.type.OnlineMeeting
import prilatia.net.optixapp.type.Organization
import prilatia.net.optixapp.type.Payment
import prilatia.net.optixapp.type.Recurrence
import prilatia.net.optixapp.type.Resource
import prilatia.net.optixapp.type.Team
import prilatia.net.optixapp.type.User

/**
 * A list must be declared above every list that references it, because properties of an object
 * initialise in declaration order; that is why __root comes last.
 */
object BookingsQuerySelections {
  /**
   * Location is selected inline rather than through a fragment; location_id is non-null, but name
   * may come back null.
   */
  private val __location: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "location_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selecting __typename beside the fragment lets a reader of the response check the object's
   * concrete type against the fragment's type condition. Since possibleTypes holds only Resource,
   * the fragment applies whenever the object is a Resource.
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
   * __user, __created_by_user, __user1 and __user2 have identical contents but are separate lists,
   * one for each field that uses them. Editing one leaves the User selection of the other fields
   * unchanged.
   */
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
   * Sub-selection for the booking's created_by_user field, which is nullable, so these selections
   * apply only when a user is present.
   */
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
   * Sub-selection for each invitee's user, referenced from __invitees.
   */
  private val __user1: List<CompiledSelection> = listOf(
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
   * Each invitee pairs a required user, described by __user1, with a required InviteeStatus enum
   * value. The invitees list that holds these entries is itself nullable.
   */
  private val __invitees: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user1).build(),
    CompiledField.Builder(
      name = "status",
      type = InviteeStatus.type.notNull()
    ).build()
  )

  /**
   * Payment details come wholly from the shared Payment fragment; the check-in draft's
   * available_payments reuses the same fragment.
   */
  private val __payment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Payment",
      possibleTypes = listOf("Payment")
    ).selections(
      selections = PaymentFragmentSelections.__root
    ).build()
  )

  /**
   * Referenced from the user field inside __member.
   */
  private val __user2: List<CompiledSelection> = listOf(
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
   * A Member is read through its fragment and also through an explicit user field that pulls in
   * the User fragment via __user2. Whatever both selections request is merged into one member
   * object.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Member",
      possibleTypes = listOf("Member")
    ).selections(
      selections = MemberFragmentSelections.__root
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user2).build()
  )

  /**
   * Team is selected inline with both team_id and name non-null, unlike __location, where name is
   * nullable.
   */
  private val __team: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "team_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Used for the invoice's organization field, which, unlike member and team, is declared
   * non-null.
   */
  private val __organization: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Organization",
      possibleTypes = listOf("Organization")
    ).selections(
      selections = OrganizationFragmentSelections.__root
    ).build()
  )

  /**
   * Only the origin's type enum is requested, and it is non-null on every item.
   */
  private val __origin: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "type",
      type = InvoiceItemOriginType.type.notNull()
    ).build()
  )

  /**
   * Line items of an invoice. item_id may be null, while name, description, quantity, price and
   * origin are all required; quantity and price are floats.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "item_id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "quantity",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "price",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = InvoiceItemOrigin.type.notNull()
    ).selections(__origin).build()
  )

  /**
   * An invoice's member and team are nullable objects, so an invoice can carry neither. number,
   * paid_timestamp, total and balance may also be null, whereas the six is_* flags and the created
   * and due timestamps are always present. items is typed [InvoiceItem!]!, a non-null list of
   * non-null entries.
   */
  private val __invoices: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invoice_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "member",
      type = Member.type
    ).selections(__member).build(),
    CompiledField.Builder(
      name = "team",
      type = Team.type
    ).selections(__team).build(),
    CompiledField.Builder(
      name = "organization",
      type = Organization.type.notNull()
    ).selections(__organization).build(),
    CompiledField.Builder(
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "due_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "paid_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "is_due",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_paid",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_void",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_overdue",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_upcoming",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_processing",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "balance",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "items",
      type = InvoiceItem.type.notNull().list().notNull()
    ).selections(__items).build()
  )

  /**
   * Fields of an online meeting. Only meeting_id and join_url are required; the two dial-in
   * numbers and pass_code may be null.
   */
  private val __online_meeting: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "meeting_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "join_url",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "toll_number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "toll_free_number",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "pass_code",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Recurrence details come from the shared Recurrence fragment, and the recurrence field on a
   * booking is nullable.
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
   * Per-booking selection, where the list wrappers differ by field. invitees and online_meeting
   * are [X!], so the list may be null but its entries may not. invoices is [Invoice!]!, so it is
   * always a list, possibly empty. origin is a BookingOrigin leaf with no sub-selection. Among the
   * nested selections only invoices is non-null; location, resource, user, created_by_user,
   * payment and recurrence may each be null.
   */
  private val __data: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "booking_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "organization_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = Location.type
    ).selections(__location).build(),
    CompiledField.Builder(
      name = "resource",
      type = Resource.type
    ).selections(__resource).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "notes",
      type = GraphQLString.type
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
      name = "created_timestamp",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "ended_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "created_by_user",
      type = User.type
    ).selections(__created_by_user).build(),
    CompiledField.Builder(
      name = "is_new",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_approved",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_canceled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "is_rejected",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = BookingOrigin.type
    ).build(),
    CompiledField.Builder(
      name = "invitees",
      type = BookingInvitee.type.notNull().list()
    ).selections(__invitees).build(),
    CompiledField.Builder(
      name = "payment",
      type = Payment.type
    ).selections(__payment).build(),
    CompiledField.Builder(
      name = "invoices",
      type = Invoice.type.notNull().list().notNull()
    ).selections(__invoices).build(),
    CompiledField.Builder(
      name = "online_meeting",
      type = OnlineMeeting.type.notNull().list()
    ).selections(__online_meeting).build(),
    CompiledField.Builder(
      name = "external_id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "recurrence",
      type = Recurrence.type
    ).selections(__recurrence).build()
  )

  /**
   * Pagination wrapper. total is a required Int. data is typed [Booking]!, so the list is always
   * present but individual entries may be null, the reverse of invitees.
   */
  private val __bookings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = Booking.type.list().notNull()
    ).selections(__data).build()
  )

  /**
   * Every argument is a CompiledVariable, so each value comes from the operation variable of the
   * same name; none is fixed here, unlike admin_mode in the booking and check-in operations. With
   * Apollo's normalized cache, argument values form part of the stored field's key. Two calls that
   * differ in any variable, for example page 1 and page 2, are therefore stored separately.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bookings",
      type = BookingPagination.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "end_timestamp_from",
        value = CompiledVariable("end_timestamp_from")
      ).build(),
      CompiledArgument.Builder(
        name = "end_timestamp_to",
        value = CompiledVariable("end_timestamp_to")
      ).build(),
      CompiledArgument.Builder(
        name = "in_progress",
        value = CompiledVariable("in_progress")
      ).build(),
      CompiledArgument.Builder(
        name = "include_approved",
        value = CompiledVariable("include_approved")
      ).build(),
      CompiledArgument.Builder(
        name = "include_cancelled",
        value = CompiledVariable("include_cancelled")
      ).build(),
      CompiledArgument.Builder(
        name = "include_completed",
        value = CompiledVariable("include_completed")
      ).build(),
      CompiledArgument.Builder(
        name = "include_new",
        value = CompiledVariable("include_new")
      ).build(),
      CompiledArgument.Builder(
        name = "include_rejected",
        value = CompiledVariable("include_rejected")
      ).build(),
      CompiledArgument.Builder(
        name = "invited",
        value = CompiledVariable("invited")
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
        name = "resource_id",
        value = CompiledVariable("resource_id")
      ).build(),
      CompiledArgument.Builder(
        name = "start_timestamp_from",
        value = CompiledVariable("start_timestamp_from")
      ).build(),
      CompiledArgument.Builder(
        name = "start_timestamp_to",
        value = CompiledVariable("start_timestamp_to")
      ).build()
    ))
    .selections(__bookings)
    .build()
  )
}
