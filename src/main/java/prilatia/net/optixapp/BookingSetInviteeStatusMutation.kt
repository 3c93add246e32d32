/*
 * Defines a GraphQL mutation for the Apollo Kotlin client that sets one invitee's status on a
 * booking and returns the whole updated booking. The three constructor properties are the
 * operation variables. serializeVariables writes them as JSON through the generated variables
 * adapter. The response is read back through adapter() into Data, whose nested classes mirror the
 * selection set level by level. Nested classes holding a __typename plus a fragment property reuse
 * the shared fragment models, so the same user, resource or payment shape appears here as in other
 * operations.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.BookingSetInviteeStatusMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.BookingSetInviteeStatusMutation_VariablesAdapter
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.fragment.RecurrenceFragment
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.selections.BookingSetInviteeStatusMutationSelections
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.InvoiceItemOriginType

/**
 * The three properties match the non-null $booking_id: ID!, $user_id: ID! and $status:
 * InviteeStatus! variables in the document. Because this is a data class, two instances with the
 * same variables compare equal.
 */
data class BookingSetInviteeStatusMutation(
  val booking_id: String,
  val user_id: String,
  val status: InviteeStatus
) : Mutation<BookingSetInviteeStatusMutation.Data> {
  /**
   * Returns the fixed identifier kept in the companion. Apollo can send it in place of the full
   * document text when persisted queries are in use.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text, including every fragment definition the selection set depends on.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this instance to the variables adapter, which reads booking_id, user_id and status and
   * writes them under their variable names.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BookingSetInviteeStatusMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object. Apollo uses the result
   * to turn the "data" payload into a Data instance.
   */
  override fun adapter(): Adapter<Data> = BookingSetInviteeStatusMutation_ResponseAdapter.Data.obj()

  /**
   * The schema type is written with its full package name because the plain name Mutation here
   * means the imported Apollo interface. The result describes the root "data" field with the
   * generated selections, which Apollo's normalized cache can walk.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Mutation.type
  ).selections(BookingSetInviteeStatusMutationSelections.__root).build()

  /**
   * Holds exactly one non-null field, the booking returned by bookingSetInviteeStatus.
   */
  data class Data(
    val bookingSetInviteeStatus: BookingSetInviteeStatus
  ) : Mutation.Data

  /**
   * The three timestamps start, end and created are non-null Int, while ended_timestamp is
   * nullable. invoices is a non-null list, while invitees and online_meeting may be null as a
   * whole.
   */
  data class BookingSetInviteeStatus(
    val booking_id: String,
    val organization_id: String,
    val location: Location?,
    val resource: Resource?,
    val title: String?,
    val notes: String?,
    val start_timestamp: Int,
    val end_timestamp: Int,
    val created_timestamp: Int,
    val ended_timestamp: Int?,
    val user: User?,
    val created_by_user: Created_by_user?,
    val is_new: Boolean,
    val is_approved: Boolean,
    val is_canceled: Boolean,
    val is_rejected: Boolean,
    val origin: BookingOrigin?,
    val invitees: List<Invitee>?,
    val payment: Payment?,
    val invoices: List<Invoice>,
    val online_meeting: List<Online_meeting>?,
    val external_id: String?,
    val recurrence: Recurrence?
  )

  data class Location(
    val location_id: String,
    val name: String?
  )

  /**
   * Pairs __typename with the ResourceFragment model, matching the selection `{ __typename
   * ...ResourceFragment }`. User, Payment, Recurrence and Organization below follow the same
   * pattern.
   */
  data class Resource(
    val __typename: String,
    val resourceFragment: ResourceFragment
  )

  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )

  data class Created_by_user(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Each entry pairs a user with that user's InviteeStatus, the same enum that is sent in the
   * status variable.
   */
  data class Invitee(
    val user: User1,
    val status: InviteeStatus
  )

  data class Payment(
    val __typename: String,
    val paymentFragment: PaymentFragment
  )

  data class Invoice(
    val invoice_id: String,
    val number: String?,
    val member: Member?,
    val team: Team?,
    val organization: Organization,
    val created_timestamp: Int,
    val due_timestamp: Int,
    val paid_timestamp: Int?,
    val is_due: Boolean,
    val is_paid: Boolean,
    val is_void: Boolean,
    val is_overdue: Boolean,
    val is_upcoming: Boolean,
    val is_processing: Boolean,
    val total: Double?,
    val balance: Double?,
    val items: List<Item>
  )

  data class Online_meeting(
    val meeting_id: String,
    val join_url: String,
    val toll_number: String?,
    val toll_free_number: String?,
    val pass_code: String?
  )

  data class Recurrence(
    val __typename: String,
    val recurrenceFragment: RecurrenceFragment
  )

  /**
   * Has the same shape as User and Created_by_user. It is a separate class because each selection
   * position in the document gets its own nested type.
   */
  data class User1(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Carries both memberFragment and a user because the selection spreads MemberFragment, which
   * selects only member_id, and also selects user alongside it.
   */
  data class Member(
    val __typename: String,
    val user: User2,
    val memberFragment: MemberFragment
  )

  data class Team(
    val team_id: String,
    val name: String
  )

  data class Organization(
    val __typename: String,
    val organizationFragment: OrganizationFragment
  )

  /**
   * item_id is nullable, unlike the other ids. quantity and price are separate Double values, and
   * the response has no per-item total.
   */
  data class Item(
    val item_id: String?,
    val name: String,
    val description: String,
    val quantity: Double,
    val price: Double,
    val origin: Origin
  )

  data class User2(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Wraps the single selected field type, since the document asks only for `origin { type }`.
   */
  data class Origin(
    val type: InvoiceItemOriginType
  )

  companion object {
    // Returned by id(). It is kept as a constant next to the document it stands for.
    const val OPERATION_ID: String = "cb033574106bea24ce82f1b1595cc44e5aa97286e502948cae08d41a5cf9cdb0"

    // ${'$'} puts a literal dollar sign into the text, so names such as $booking_id reach the
    // server as GraphQL variables rather than Kotlin templates. Fragments are listed together with
    // the ones they use in turn: for example, ResourceFragment spreads PriceFragment, which
    // spreads PriceUnitFragment.
    val OPERATION_DOCUMENT: String
      get() = "mutation BookingSetInviteeStatus(${'$'}booking_id: ID!, ${'$'}user_id: ID!, ${'$'}status: InviteeStatus!) { bookingSetInviteeStatus(booking_id: ${'$'}booking_id, user_id: ${'$'}user_id, status: ${'$'}status) { booking_id organization_id location { location_id name } resource { __typename ...ResourceFragment } title notes start_timestamp end_timestamp created_timestamp ended_timestamp user { __typename ...UserFragment } created_by_user { __typename ...UserFragment } is_new is_approved is_canceled is_rejected origin invitees { user { __typename ...UserFragment } status } payment { __typename ...PaymentFragment } invoices { invoice_id number member { __typename ...MemberFragment user { __typename ...UserFragment } } team { team_id name } organization { __typename ...OrganizationFragment } created_timestamp due_timestamp paid_timestamp is_due is_paid is_void is_overdue is_upcoming is_processing total balance items { item_id name description quantity price origin { type } } } online_meeting { meeting_id join_url toll_number toll_free_number pass_code } external_id recurrence { __typename ...RecurrenceFragment } } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment MemberFragment on Member { member_id }  fragment OrganizationFragment on Organization { organization_id currency currency_symbol }  fragment RecurrenceFragment on Recurrence { rrule parts { freq interval count until bymonth byweekno byyearday bymonthday byday bysetpos } description }"

    // Equals the name that follows the mutation keyword in OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "BookingSetInviteeStatus"
  }
}
