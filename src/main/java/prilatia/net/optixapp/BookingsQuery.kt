package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.BookingsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.BookingsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.fragment.RecurrenceFragment
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.fragment.UserFragment
import prilatia.net.optixapp.selections.BookingsQuerySelections
import prilatia.net.optixapp.type.BookingOrder
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.InvoiceItemOriginType

/**
 * One immutable request for the bookings operation. Only organization_id is required; every other
 * filter defaults to Optional.Absent, which leaves the variable out of the request entirely, while
 * Optional.Present(null) sends an explicit null. The server may treat an omitted variable and a
 * null one differently, so keep the distinction when building this from user input.
 */
data class BookingsQuery(
  val organization_id: String,
  val limit: Optional<Int?> = Optional.Absent,
  val page: Optional<Int?> = Optional.Absent,
  val order: Optional<BookingOrder?> = Optional.Absent,
  val include_new: Optional<Boolean?> = Optional.Absent,
  val include_approved: Optional<Boolean?> = Optional.Absent,
  val include_completed: Optional<Boolean?> = Optional.Absent,
  val include_cancelled: Optional<Boolean?> = Optional.Absent,
  val include_rejected: Optional<Boolean?> = Optional.Absent,
  val resource_id: Optional<List<String?>?> = Optional.Absent,
  val location_id: Optional<List<String?>?> = Optional.Absent,
  val start_timestamp_from: Optional<Int?> = Optional.Absent,
  val start_timestamp_to: Optional<Int?> = Optional.Absent,
  val end_timestamp_from: Optional<Int?> = Optional.Absent,
  val end_timestamp_to: Optional<Int?> = Optional.Absent,
  val invited: Optional<List<InviteeStatus>?> = Optional.Absent,
  val in_progress: Optional<Boolean?> = Optional.Absent,
) : Query<BookingsQuery.Data> {
  /**
   * Returns the fixed identifier, so every instance reports the same id whatever variables it
   * carries.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full text sent to the server, with all fragments it uses appended.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Returns the operation name declared in the document.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Writes the variables into the request JSON. The adapter decides how Absent and Present(null)
   * are each written, so this class adds no serialization of its own.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BookingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the response JSON into Data. A field declared non-null here, such as Bookings.total,
   * causes the parse to fail if the server returns null for it.
   */
  override fun adapter(): Adapter<Data> = BookingsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root selection, starting at "data", for code that walks the response field by
   * field. It must describe the same fields as OPERATION_DOCUMENT; if the two disagree, the data
   * stored and read back will not match what was fetched.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = prilatia.net.optixapp.type.Query.type)
      .selections(BookingsQuerySelections.`__root` )
      .build()

  /**
   * The top-level result. bookings is non-null, so a response missing it cannot be parsed.
   */
  data class Data(
    val bookings: Bookings,
  ) : Query.Data

  /**
   * total counts all matching bookings across every page. data holds only the current page and may
   * contain null entries. For example, with limit 20 and total 45 there are three pages, and page
   * 3 holds 5 bookings.
   */
  data class Bookings(
    /**
     * Total number of items of this query without regard to any page limitation.
     */
    val total: Int,
    val data: List<Data1?>,
  )

  /**
   * Booking resources detailed information.
   *
   * @param booking_id The unique identifier of the Booking
   * @param created_timestamp Booking created time
   * @param ended_timestamp Booking end time
   * @param invoices Booking invoice (if any)
   * @param external_id The Booking external identifier
   * @param recurrence Recurrence (if exists)
   */
  data class Data1(
    val booking_id: String,
    val organization_id: String,
    val location: Location?,
    val resource: Resource?,
    val title: String?,
    val notes: String?,
    /**
     * Booking starting time
     */
    val start_timestamp: Int,
    /**
     * Booking end time
     */
    val end_timestamp: Int,
    /**
     * Booking created time
     */
    val created_timestamp: Int,
    /**
     * Booking end time
     */
    val ended_timestamp: Int?,
    /**
     * On whose behalf this booking was created
     */
    val user: User?,
    val created_by_user: Created_by_user?,
    val is_new: Boolean,
    val is_approved: Boolean,
    val is_canceled: Boolean,
    val is_rejected: Boolean,
    val origin: BookingOrigin?,
    val invitees: List<Invitee>?,
    val payment: Payment?,
    /**
     * Booking invoice (if any)
     */
    val invoices: List<Invoice>,
    val online_meeting: List<Online_meeting>?,
    /**
     * The Booking external identifier
     */
    val external_id: String?,
    /**
     * Recurrence (if exists)
     */
    val recurrence: Recurrence?,
  )

  /**
   * name may be null, so do not rely on it for display without a fallback.
   */
  data class Location(
    val location_id: String,
    val name: String?,
  )

  /**
   * __typename is selected along with the fragment so that the fragment can be applied by type.
   * The same holds for every class that pairs a __typename with a fragment.
   */
  data class Resource(
    val __typename: String,
    val resourceFragment: ResourceFragment,
  )

  /**
   * The user on whose behalf the booking was made; this can differ from Created_by_user. Both
   * carry the same fragment but are kept as separate types, one per place in the selection.
   */
  data class User(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * The user who entered the booking.
   */
  data class Created_by_user(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * status is required here, whereas the invited filter on the query accepts a list of statuses.
   */
  data class Invitee(
    val user: User1,
    val status: InviteeStatus,
  )

  data class Payment(
    val __typename: String,
    val paymentFragment: PaymentFragment,
  )

  /**
   * total and balance may be null, while the timestamps, status flags and items are always
   * present. A single invoice can have several flags set at once, so do not treat them as one
   * exclusive status.
   */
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
    val items: List<Item>,
  )

  /**
   * Each meeting always has an id and a join URL; the dial-in details and pass code are optional.
   */
  data class Online_meeting(
    val meeting_id: String,
    val join_url: String,
    val toll_number: String?,
    val toll_free_number: String?,
    val pass_code: String?,
  )

  data class Recurrence(
    val __typename: String,
    val recurrenceFragment: RecurrenceFragment,
  )

  data class Team(
    val team_id: String,
    val name: String,
  )

  data class Organization(
    val __typename: String,
    val organizationFragment: OrganizationFragment,
  )

  /**
   * Combines the member fragment with a separately selected user. Both are required, so a member
   * returned without a user cannot be parsed.
   */
  data class Member(
    val __typename: String,
    val user: User2,
    val memberFragment: MemberFragment,
  )

  /**
   * The user attached to an invitee. Its shape is the same as User, but it is a distinct type tied
   * to this place in the selection.
   */
  data class User1(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * The user nested under an invoice member. It is a distinct type from User and User1 even though
   * the fields match.
   */
  data class User2(
    val __typename: String,
    val userFragment: UserFragment,
  )

  /**
   * Booking invoice item detailed information.
   *
   * @param item_id The unique identifier of the invoice item
   * @param name Name of the invoice item
   * @param description Long description of the invoice item
   * @param quantity Quantity of the invoice item
   * @param price Price of the invoice item
   */
  data class Item(
    /**
     * The unique identifier of the invoice item
     */
    val item_id: String?,
    /**
     * Name of the invoice item
     */
    val name: String,
    /**
     * Long description of the invoice item
     */
    val description: String,
    /**
     * Quantity of the invoice item
     */
    val quantity: Double,
    /**
     * Price of the invoice item
     */
    val price: Double,
    val origin: Origin,
  )

  /**
   * Holds only the origin type. The enum is generated, so a value the server adds later may fall
   * outside the known cases.
   */
  data class Origin(
    val type: InvoiceItemOriginType,
  )

  companion object {
    /**
     * Identifies this exact document, for example when the query is registered ahead of time on
     * the server. Any change to OPERATION_DOCUMENT needs a matching change here, or the identifier
     * no longer describes the text that is sent.
     */
    const val OPERATION_ID: String =
        "731209bbd5852b6e3378e0f6fb016fa004abbacacdc2dd8c2c02ef341a73ad14"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query BookingsQuery(
     *   $organization_id: ID!
     *   $limit: Int
     *   $page: Int
     *   $order: BookingOrder
     *   $include_new: Boolean
     *   $include_approved: Boolean
     *   $include_completed: Boolean
     *   $include_cancelled: Boolean
     *   $include_rejected: Boolean
     *   $resource_id: [ID]
     *   $location_id: [ID]
     *   $start_timestamp_from: Int
     *   $start_timestamp_to: Int
     *   $end_timestamp_from: Int
     *   $end_timestamp_to: Int
     *   $invited: [InviteeStatus!]
     *   $in_progress: Boolean
     * ) {
     *   bookings(organization_id: $organization_id, limit: $limit, page: $page, order: $order, include_new:
     *       $include_new, include_approved: $include_approved, include_completed: $include_completed,
     *       include_cancelled: $include_cancelled, include_rejected: $include_rejected, resource_id:
     *       $resource_id, location_id: $location_id, start_timestamp_from: $start_timestamp_from,
     *       start_timestamp_to: $start_timestamp_to, end_timestamp_from: $end_timestamp_from, end_timestamp_to:
     *       $end_timestamp_to, invited: $invited, in_progress: $in_progress) {
     *     total
     *     data {
     *       booking_id
     *       organization_id
     *       location {
     *         location_id
     *         name
     *       }
     *       resource {
     *         __typename
     *         ...ResourceFragment
     *       }
     *       title
     *       notes
     *       start_timestamp
     *       end_timestamp
     *       created_timestamp
     *       ended_timestamp
     *       user {
     *         __typename
     *         ...UserFragment
     *       }
     *       created_by_user {
     *         __typename
     *         ...UserFragment
     *       }
     *       is_new
     *       is_approved
     *       is_canceled
     *       is_rejected
     *       origin
     *       invitees {
     *         user {
     *           __typename
     *           ...UserFragment
     *         }
     *         status
     *       }
     *       payment {
     *         __typename
     *         ...PaymentFragment
     *       }
     *       invoices {
     *         invoice_id
     *         number
     *         member {
     *           __typename
     *           ...MemberFragment
     *           user {
     *             __typename
     *             ...UserFragment
     *           }
     *         }
     *         team {
     *           team_id
     *           name
     *         }
     *         organization {
     *           __typename
     *           ...OrganizationFragment
     *         }
     *         created_timestamp
     *         due_timestamp
     *         paid_timestamp
     *         is_due
     *         is_paid
     *         is_void
     *         is_overdue
     *         is_upcoming
     *         is_processing
     *         total
     *         balance
     *         items {
     *           item_id
     *           name
     *           description
     *           quantity
     *           price
     *           origin {
     *             type
     *           }
     *         }
     *       }
     *       online_meeting {
     *         meeting_id
     *         join_url
     *         toll_number
     *         toll_free_number
     *         pass_code
     *       }
     *       external_id
     *       recurrence {
     *         __typename
     *         ...RecurrenceFragment
     *       }
     *     }
     *   }
     * }
     *  fragment PriceUnitFragment on Unit {
     *   __typename
     *   unit_id
     *   name
     *   name_plural
     *   type
     *   currency_symbol
     * }
     *  fragment PriceFragment on Price {
     *   __typename
     *   unit {
     *     __typename
     *     ...PriceUnitFragment
     *   }
     *   price
     *   price_max
     * }
     *  fragment ImageFragment on FileData {
     *   url
     * }
     *  fragment ResourceTypeGroupFragment on ResourceTypeGroup {
     *   resource_type_group_id
     *   name
     *   description
     *   resource_count
     *   main_image {
     *     __typename
     *     ...ImageFragment
     *   }
     *   images {
     *     __typename
     *     ...ImageFragment
     *   }
     * }
     *  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {
     *   name
     *   day_of_week
     *   start_time
     *   end_time
     * }
     *  fragment ResourceTypeFragment on ResourceType {
     *   resource_type_id
     *   name
     *   booking_experience
     *   use_custom_service_hours
     *   time_selection_type
     *   resource_count
     *   has_nonspecific_bookings
     *   type_groups {
     *     __typename
     *     ...ResourceTypeGroupFragment
     *   }
     *   time_within_week_days {
     *     __typename
     *     ...TimeWithinWeekDaysFragment
     *   }
     * }
     *  fragment ResourceFragment on Resource {
     *   resource_id
     *   name
     *   description
     *   directions
     *   size_sq_meters
     *   is_favorite
     *   capacity
     *   organization_id
     *   location {
     *     location_id
     *     name
     *     timezone
     *   }
     *   prices {
     *     __typename
     *     ...PriceFragment
     *   }
     *   booking_policy {
     *     is_bookable
     *     is_bookable_by_admins_only
     *     is_bookable_outside_service_hours
     *     can_have_repeat_bookings
     *     can_have_invitees
     *     min_booking_duration_sec
     *     max_booking_duration_sec
     *     min_advance_booking_time
     *     max_advance_booking_time
     *     min_advance_booking_unit
     *     max_advance_booking_unit
     *     no_return_sec
     *     buffer_time_sec
     *     editable_before_start_sec
     *   }
     *   images {
     *     __typename
     *     ...ImageFragment
     *   }
     *   amenities {
     *     amenity_id
     *     name
     *   }
     *   type {
     *     __typename
     *     ...ResourceTypeFragment
     *   }
     *   type_group {
     *     __typename
     *     ...ResourceTypeGroupFragment
     *   }
     * }
     *  fragment ImageSetFragment on ImageSet {
     *   __typename
     *   has_image
     *   thumb
     *   thumb_2x
     *   large
     *   large_2x
     *   xlarge
     *   xlarge_2x
     *   round
     *   round_2x
     *   original
     * }
     *  fragment UserFragment on User {
     *   user_id
     *   name
     *   surname
     *   fullname
     *   email
     *   image {
     *     __typename
     *     ...ImageSetFragment
     *   }
     * }
     *  fragment AccountFragment on Account {
     *   __typename
     *   account_id
     *   name
     *   type
     *   team_id
     * }
     *  fragment PaymentFragment on Payment {
     *   account {
     *     __typename
     *     ...AccountFragment
     *   }
     *   quantity
     *   unit_amount
     *   unit_amount_without_discount
     *   price_description
     *   tax_rate
     *   inclusive_tax_rate
     *   tax
     *   included_tax
     *   total
     *   allowance_unit {
     *     __typename
     *     ...PriceUnitFragment
     *   }
     *   allowance_available
     *   allowance_used
     *   allowance_used_description
     *   unlimited_allowance
     *   discount_pct
     *   accesses {
     *     type
     *     unit {
     *       __typename
     *       ...PriceUnitFragment
     *     }
     *     allowance_used
     *     discount_pct
     *   }
     * }
     *  fragment MemberFragment on Member {
     *   member_id
     * }
     *  fragment OrganizationFragment on Organization {
     *   organization_id
     *   currency
     *   currency_symbol
     * }
     *  fragment RecurrenceFragment on Recurrence {
     *   rrule
     *   parts {
     *     freq
     *     interval
     *     count
     *     until
     *     bymonth
     *     byweekno
     *     byyearday
     *     bymonthday
     *     byday
     *     bysetpos
     *   }
     *   description
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query BookingsQuery(${'$'}organization_id: ID!, ${'$'}limit: Int, ${'$'}page: Int, ${'$'}order: BookingOrder, ${'$'}include_new: Boolean, ${'$'}include_approved: Boolean, ${'$'}include_completed: Boolean, ${'$'}include_cancelled: Boolean, ${'$'}include_rejected: Boolean, ${'$'}resource_id: [ID], ${'$'}location_id: [ID], ${'$'}start_timestamp_from: Int, ${'$'}start_timestamp_to: Int, ${'$'}end_timestamp_from: Int, ${'$'}end_timestamp_to: Int, ${'$'}invited: [InviteeStatus!], ${'$'}in_progress: Boolean) { bookings(organization_id: ${'$'}organization_id, limit: ${'$'}limit, page: ${'$'}page, order: ${'$'}order, include_new: ${'$'}include_new, include_approved: ${'$'}include_approved, include_completed: ${'$'}include_completed, include_cancelled: ${'$'}include_cancelled, include_rejected: ${'$'}include_rejected, resource_id: ${'$'}resource_id, location_id: ${'$'}location_id, start_timestamp_from: ${'$'}start_timestamp_from, start_timestamp_to: ${'$'}start_timestamp_to, end_timestamp_from: ${'$'}end_timestamp_from, end_timestamp_to: ${'$'}end_timestamp_to, invited: ${'$'}invited, in_progress: ${'$'}in_progress) { total data { booking_id organization_id location { location_id name } resource { __typename ...ResourceFragment } title notes start_timestamp end_timestamp created_timestamp ended_timestamp user { __typename ...UserFragment } created_by_user { __typename ...UserFragment } is_new is_approved is_canceled is_rejected origin invitees { user { __typename ...UserFragment } status } payment { __typename ...PaymentFragment } invoices { invoice_id number member { __typename ...MemberFragment user { __typename ...UserFragment } } team { team_id name } organization { __typename ...OrganizationFragment } created_timestamp due_timestamp paid_timestamp is_due is_paid is_void is_overdue is_upcoming is_processing total balance items { item_id name description quantity price origin { type } } } online_meeting { meeting_id join_url toll_number toll_free_number pass_code } external_id recurrence { __typename ...RecurrenceFragment } } } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment PaymentFragment on Payment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used allowance_used_description unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment MemberFragment on Member { member_id }  fragment OrganizationFragment on Organization { organization_id currency currency_symbol }  fragment RecurrenceFragment on Recurrence { rrule parts { freq interval count until bymonth byweekno byyearday bymonthday byday bysetpos } description }"

    /**
     * Must equal the operation name declared in OPERATION_DOCUMENT ("query BookingsQuery"), since
     * both are sent together and a server may match them up.
     */
    const val OPERATION_NAME: String = "BookingsQuery"
  }
}
