/*
 * Fetches one booking by its id, with its location, resource, host and creator users, invitees,
 * payment, invoices with line items, online meeting details and recurrence rule. BookingQuery
 * implements Apollo's Query contract: the client sends the text from document() under name() and
 * id(), writes booking_id through serializeVariables, and parses the reply with adapter() into the
 * nested classes below. Each nested class mirrors one selection in OPERATION_DOCUMENT. Fields
 * taken through a fragment spread are held as a __typename plus the fragment object rather than
 * copied flat. The query text, the selections, the adapters and these classes must change
 * together, or parsing will not match the reply.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.BookingQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.BookingQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.fragment.RecurrenceFragment
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.selections.BookingQuerySelections
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.InvoiceItemOriginType

/**
 * Silences the IDE and compiler warnings that this file's style would raise, such as snake_case
 * property names, __typename fields, explicit type arguments and imports or parameters that go
 * unused.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_VARIABLE", "UnnecessaryVariable",
    "UNUSED_ANONYMOUS_PARAMETER", "ConstPropertyName", "UnusedImport", "unused")
/**
 * The only variable is booking_id. As a data class, two queries built with the same booking_id are
 * equal and hash alike.
 */
data class BookingQuery(
  val booking_id: String
) : Query<BookingQuery.Data> {
  /**
   * Returns the fixed OPERATION_ID, the same for every instance whatever booking_id holds, because
   * the variables travel separately from the operation.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text with every fragment definition it spreads, including nested ones
   * such as PriceUnitFragment inside PriceFragment, since the server rejects a spread whose
   * fragment is not defined.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the Data response adapter so it reads a JSON object, turning the reply's data
   * object into Data and its nested classes.
   */
  override fun adapter(): Adapter<Data> = BookingQuery_ResponseAdapter.Data.obj()

  /**
   * Builds a description of the root data field typed as the schema's Query, carrying the
   * selection tree from BookingQuerySelections.__root. The schema type is written fully qualified
   * because the bare name Query here means Apollo's interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      prilatia.net.optixapp.type.Query.type).selections(BookingQuerySelections.__root).build()

  /**
   * Delegates to the variables adapter, which writes booking_id as $booking_id. The document
   * declares it ID!, matching the non-null String property.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      BookingQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * booking is nullable, so callers must handle a null booking even when the response carries no
   * errors.
   */
  data class Data(
    val booking: Booking?
  ) : Query.Data

  /**
   * Generic booking
   */
  data class Booking(
    /**
     * Booking ID
     */
    val booking_id: String,
    /**
     * Organization hosting this booking
     */
    val organization_id: String,
    /**
     * Location booking is at
     */
    val location: Location?,
    /**
     * Resource booked
     */
    val resource: Resource?,
    /**
     * Booking title
     */
    val title: String?,
    /**
     * Booking notes
     */
    val notes: String?,
    /**
     * Booking start time
     */
    val start_timestamp: Int,
    /**
     * Booking end time
     */
    val end_timestamp: Int,
    /**
     * Booking creation time
     */
    val created_timestamp: Int,
    /**
     * Canceled or rejected booking time
     */
    val ended_timestamp: Int?,
    /**
     * Booking host user
     */
    val user: User?,
    val created_by_user: Created_by_user?,
    /**
     * Is the booking new?
     */
    val is_new: Boolean,
    /**
     * Is the booking approved?
     */
    val is_approved: Boolean,
    /**
     * Is the booking canceled?
     */
    val is_canceled: Boolean,
    /**
     * Is the booking rejected?
     */
    val is_rejected: Boolean,
    /**
     * Origin of the booking
     */
    val origin: BookingOrigin?,
    /**
     * Meeting invitees
     */
    val invitees: List<Invitee>?,
    /**
     * Payment to be made for booking
     */
    val payment: Payment?,
    /**
     * Invoices related to the booking
     */
    val invoices: List<Invoice>,
    /**
     * Online meeting data, if any
     */
    val online_meeting: List<Online_meeting>?,
    /**
     * External ID
     */
    val external_id: String?,
    /**
     * Recurrence rule
     */
    val recurrence: Recurrence?
  )

  /**
   * Location booking is at
   */
  data class Location(
    val location_id: String,
    /**
     * Location name
     */
    val name: String?
  )

  /**
   * Resource booked
   */
  data class Resource(
    val __typename: String,
    val resourceFragment: ResourceFragment
  )

  /**
   * Booking host user
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Has the same shape as User and User1 but is a separate class for the created_by_user
   * selection, so values of these classes do not stand in for one another despite equal fields.
   */
  data class Created_by_user(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Additional invitee
   */
  data class Invitee(
    val user: User1,
    val status: InviteeStatus
  )

  /**
   * Invitee user
   */
  data class User1(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Payment for booking
   */
  data class Payment(
    val __typename: String,
    val paymentFragment: PaymentFragment
  )

  /**
   * Invoice for booking
   */
  data class Invoice(
    val invoice_id: String,
    /**
     * Invoice number
     */
    val number: String?,
    /**
     * Billed member
     */
    val member: Member?,
    /**
     * Billed team
     */
    val team: Team?,
    val organization: Organization,
    val created_timestamp: Int,
    val due_timestamp: Int,
    /**
     * Payment date, if paid
     */
    val paid_timestamp: Int?,
    /**
     * Is the invoice due?
     */
    val is_due: Boolean,
    /**
     * Invoice payment complete?
     */
    val is_paid: Boolean,
    /**
     * Invoice void?
     */
    val is_void: Boolean,
    /**
     * Invoice overdue?
     */
    val is_overdue: Boolean,
    /**
     * Is the invoice upcoming?
     */
    val is_upcoming: Boolean,
    /**
     * Is the invoice payment processing?
     */
    val is_processing: Boolean,
    /**
     * Total amount billed
     */
    val total: Double?,
    /**
     * Balance due
     */
    val balance: Double?,
    val items: List<Item>
  )

  /**
   * Billed member
   */
  data class Member(
    val __typename: String,
    val user: User2,
    val memberFragment: MemberFragment
  )

  /**
   * Billed team
   */
  data class Team(
    val team_id: String,
    val name: String
  )

  /**
   * Non-null on every Invoice. Per the document, its fragment selects organization_id, currency
   * and currency_symbol.
   */
  data class Organization(
    val __typename: String,
    val organizationFragment: OrganizationFragment
  )

  /**
   * Line item
   */
  data class Item(
    val item_id: String?,
    val name: String,
    val description: String,
    /**
     * Charged quantity
     */
    val quantity: Double,
    /**
     * Total charged
     */
    val price: Double,
    val origin: Origin
  )

  /**
   * Billed member user
   */
  data class User2(
    val __typename: String,
    val userFragment: UserFragment
  )

  /**
   * Online meeting data
   */
  data class Online_meeting(
    /**
     * Meeting ID
     */
    val meeting_id: String,
    /**
     * Link to join meeting
     */
    val join_url: String,
    /**
     * Dialable number to audio join
     */
    val toll_number: String?,
    /**
     * Dialable toll-free number to audio join
     */
    val toll_free_number: String?,
    /**
     * Passcode for dial-in
     */
    val pass_code: String?
  )

  /**
   * Per the document, its fragment selects the rrule text, the parsed parts (freq, interval,
   * count, until and the by* lists) and a description.
   */
  data class Recurrence(
    val __typename: String,
    val recurrenceFragment: RecurrenceFragment
  )

  /**
   * Only the type field is selected for an item's origin. It is a non-null InvoiceItemOriginType.
   */
  data class Origin(
    val type: InvoiceItemOriginType
  )

  /**
   * Holds the three values that id(), document() and name() return, shared by every instance.
   */
  companion object {
    /**
     * A fixed identifier returned by id(). It does not change with booking_id.
     */
    const val OPERATION_ID: String =
        "13cb9c1661cd16eea1834641851dc4bae4a2d7c01acbf2eaa8f7ce10ee06dc0d"

    /**
     * A getter whose body is a single string literal, so every access yields the same text. The
     * escaped dollar signs keep $booking_id literal instead of starting a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query BookingQuery(\$booking_id: ID!) { booking(booking_id: \$booking_id) { booking_id organization_id location { location_id name } resource { __typename ...ResourceFragment } title notes start_timestamp end_timestamp created_timestamp ended_timestamp user { __typename ...UserFragment } created_by_user { __typename ...UserFragment } is_new is_approved is_canceled is_rejected origin invitees { user { __typename ...UserFragment } status } payment { __typename ...PaymentFragment } invoices { invoice_id number member { __typename ...MemberFragment user { __typename ...UserFragment } } team { team_id name } organization { __typename ...OrganizationFragment } created_timestamp due_timestamp paid_timestamp is_due is_paid is_void is_overdue is_upcoming is_processing total balance items { item_id name description quantity price origin { type } } } online_meeting { meeting_id join_url toll_number toll_free_number pass_code } external_id recurrence { __typename ...RecurrenceFragment } } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment MemberFragment on Member { member_id }  fragment OrganizationFragment on Organization { organization_id currency currency_symbol }  fragment RecurrenceFragment on Recurrence { rrule parts { freq interval count until bymonth byweekno byyearday bymonthday byday bysetpos } description }"

    /**
     * Must equal the operation name written after "query" in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "BookingQuery"
  }
}
