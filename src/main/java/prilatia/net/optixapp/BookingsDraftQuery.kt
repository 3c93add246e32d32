package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.BookingsDraftQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.BookingsDraftQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.BookingSetFragment
import prilatia.net.optixapp.selections.BookingsDraftQuerySelections
import prilatia.net.optixapp.type.BookingSetInput

/**
 * Query that previews a booking set without committing it. It takes the same input and returns the
 * same BookingSetFragment shape as BookingsCommitQueryMutation, so a draft can be shown to the
 * user and then committed with the same BookingSetInput.
 */
data class BookingsDraftQuery(
  val input: BookingSetInput,
  val organization_id: Optional<String?> = Optional.Absent
) : Query<BookingsDraftQuery.Data> {
  /**
   * The id is a hash tied to the exact text of OPERATION_DOCUMENT. Editing the document without
   * replacing the id makes the two disagree, and any lookup by id would then refer to a different
   * operation.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writing the variables is handed to the generated adapter. This class writes no JSON itself, so
   * the field names on the wire come from that adapter, not from the property names here.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    BookingsDraftQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The adapter parses the response into Data. It expects bookingsDraft to be present and
   * non-null, because the Data type allows no null for it.
   */
  override fun adapter(): Adapter<Data> = BookingsDraftQuery_ResponseAdapter.Data.obj()

  /**
   * The root field uses the schema Query type and the generated selections. Those selections must
   * list the same fields as OPERATION_DOCUMENT; otherwise parsing looks for fields the server
   * never sent.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(BookingsDraftQuerySelections.__root).build()

  /**
   * The payload holds a single bookingsDraft. A draft that the server returns as null cannot be
   * represented here and surfaces as a parse failure rather than as an empty Data.
   */
  data class Data(
    val bookingsDraft: BookingsDraft
  ) : Query.Data

  /**
   * The __typename is stored alongside the flattened BookingSetFragment because the document
   * requests __typename on bookingsDraft ahead of the fragment spread.
   */
  data class BookingsDraft(
    val __typename: String,
    val bookingSetFragment: BookingSetFragment
  )

  /**
   * OPERATION_ID, OPERATION_DOCUMENT and OPERATION_NAME describe one operation and must change
   * together. The name has to match the name after "query" in the document.
   */
  companion object {
    /**
     * The hash is 64 hexadecimal characters, that is 32 bytes. It stays valid only while
     * OPERATION_DOCUMENT is byte-for-byte the same.
     */
    const val OPERATION_ID: String =
        "34ada76cee5bb2403734f84da07e3b2e5653e57c6c3b7e9ae558cd9b3501d9a4"

    /**
     * The minimized GraphQL document sent to the server.
     * The un-minimized version is:
     *
     * query BookingsDraftQuery($input: BookingSetInput!, $organization_id: ID) {
     *   bookingsDraft(input: $input, organization_id: $organization_id, admin_mode: false) {
     *     __typename
     *     ...BookingSetFragment
     *   }
     * }
     * fragment AccountFragment on Account {
     *   __typename
     *   account_id
     *   name
     *   type
     *   team_id
     * }
     * fragment ImageSetFragment on ImageSet {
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
     * fragment UserFragment on User {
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
     * fragment RecurrenceFragment on Recurrence {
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
     * fragment PriceUnitFragment on Unit {
     *   __typename
     *   unit_id
     *   name
     *   name_plural
     *   type
     *   currency_symbol
     * }
     * fragment PriceFragment on Price {
     *   __typename
     *   unit {
     *     __typename
     *     ...PriceUnitFragment
     *   }
     *   price
     *   price_max
     * }
     * fragment ImageFragment on FileData {
     *   url
     * }
     * fragment ResourceTypeGroupFragment on ResourceTypeGroup {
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
     * fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay {
     *   name
     *   day_of_week
     *   start_time
     *   end_time
     * }
     * fragment ResourceTypeFragment on ResourceType {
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
     * fragment ResourceFragment on Resource {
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
     * fragment BookingPaymentFragment on BookingPayment {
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
     * fragment BookingSetFragment on BookingSet {
     *   booking_session_id
     *   account {
     *     __typename
     *     ...AccountFragment
     *   }
     *   owner {
     *     __typename
     *     ...UserFragment
     *   }
     *   created_by_user {
     *     __typename
     *     ...UserFragment
     *   }
     *   recurrence {
     *     __typename
     *     ...RecurrenceFragment
     *   }
     *   bookings {
     *     booking_id
     *     start_timestamp
     *     end_timestamp
     *     ended_manually_timestamp
     *     resource_id
     *     resources {
     *       __typename
     *       ...ResourceFragment
     *     }
     *     payment {
     *       __typename
     *       ...BookingPaymentFragment
     *     }
     *     available_payments {
     *       __typename
     *       ...BookingPaymentFragment
     *     }
     *     is_confirmed
     *     is_canceled
     *     is_recurring
     *     is_recurrence_exception
     *     source
     *     title
     *     notes
     *     invitees {
     *       user {
     *         __typename
     *         ...UserFragment
     *       }
     *       status
     *     }
     *     create_online_meeting
     *     external_id
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "query BookingsDraftQuery(\$input: BookingSetInput!, \$organization_id: ID) { bookingsDraft(input: \$input, organization_id: \$organization_id, admin_mode: false) { __typename ...BookingSetFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment RecurrenceFragment on Recurrence { rrule parts { freq interval count until bymonth byweekno byyearday bymonthday byday bysetpos } description }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment BookingPaymentFragment on BookingPayment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment BookingSetFragment on BookingSet { booking_session_id account { __typename ...AccountFragment } owner { __typename ...UserFragment } created_by_user { __typename ...UserFragment } recurrence { __typename ...RecurrenceFragment } bookings { booking_id start_timestamp end_timestamp ended_manually_timestamp resource_id resources { __typename ...ResourceFragment } payment { __typename ...BookingPaymentFragment } available_payments { __typename ...BookingPaymentFragment } is_confirmed is_canceled is_recurring is_recurrence_exception source title notes invitees { user { __typename ...UserFragment } status } create_online_meeting external_id } }"

    /**
     * Operation name as defined in the GraphQL document included in [OPERATION_DOCUMENT].
     */
    const val OPERATION_NAME: String = "BookingsDraftQuery"
  }
}
