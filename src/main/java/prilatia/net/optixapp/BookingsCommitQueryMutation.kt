/*
 * Sends a GraphQL mutation that commits a booking set and reads back the stored result. Each
 * instance holds the mutation's variables. serializeVariables passes those variables to the
 * generated variables adapter when a request is built. adapter() turns the response JSON into
 * Data, whose bookingsCommit holds a typename plus a BookingSetFragment. The companion object
 * holds the fixed operation id, text and name, so every instance sends the same document and
 * differs only in its variables.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.BookingsCommitQueryMutation_ResponseAdapter
import prilatia.net.optixapp.adapter.BookingsCommitQueryMutation_VariablesAdapter
import prilatia.net.optixapp.fragment.BookingSetFragment
import prilatia.net.optixapp.selections.BookingsCommitQueryMutationSelections
import prilatia.net.optixapp.type.BookingSetInput

/**
 * organization_id defaults to Optional.Absent, which leaves the variable out of the request
 * entirely, while Optional.Present(null) sends an explicit null for it.
 */
data class BookingsCommitQueryMutation(
  val input: BookingSetInput,
  val organization_id: Optional<String?> = Optional.Absent
) : Mutation<BookingsCommitQueryMutation.Data> {
  /**
   * id, document and name all return companion constants, so they never depend on the instance's
   * variables.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // The document declares $input as BookingSetInput! and $organization_id as a nullable ID, so
    // the property types must stay in step with those declarations.
    BookingsCommitQueryMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object, and the fields it
   * expects must match those selected in OPERATION_DOCUMENT.
   */
  override fun adapter(): Adapter<Data> = BookingsCommitQueryMutation_ResponseAdapter.Data.obj()

  /**
   * The schema type is written with its full package name because the imported Mutation here
   * refers to the Apollo interface of the same simple name.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Mutation.type
  ).selections(BookingsCommitQueryMutationSelections.__root).build()

  /**
   * Holds one non-null field because bookingsCommit is the only root field the document selects.
   */
  data class Data(
    val bookingsCommit: BookingsCommit
  ) : Mutation.Data

  /**
   * __typename is kept next to the fragment because the document selects it before spreading
   * BookingSetFragment, which carries all the booking set fields.
   */
  data class BookingsCommit(
    val __typename: String,
    val bookingSetFragment: BookingSetFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "4e8d1dc842b77942adc6f9185022a8933c53bb3a475d0739f6623b928554c131"

    /**
     * Contains the mutation and every fragment reached from BookingSetFragment, with admin_mode
     * fixed to false, so callers cannot change that argument. Editing a selection here requires
     * the matching response adapter and selections to change with it.
     */
    val OPERATION_DOCUMENT: String = "mutation BookingsCommitQuery(\$input: BookingSetInput!, \$organization_id: ID) { bookingsCommit(input: \$input, organization_id: \$organization_id, admin_mode: false) { __typename ...BookingSetFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment ImageSetFragment on ImageSet { __typename has_image thumb thumb_2x large large_2x xlarge xlarge_2x round round_2x original }  fragment UserFragment on User { user_id name surname fullname email image { __typename ...ImageSetFragment } }  fragment RecurrenceFragment on Recurrence { rrule parts { freq interval count until bymonth byweekno byyearday bymonthday byday bysetpos } description }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment BookingPaymentFragment on BookingPayment { account { __typename ...AccountFragment } quantity unit_amount unit_amount_without_discount price_description tax_rate inclusive_tax_rate tax included_tax total allowance_unit { __typename ...PriceUnitFragment } allowance_available allowance_used unlimited_allowance discount_pct accesses { type unit { __typename ...PriceUnitFragment } allowance_used discount_pct } }  fragment BookingSetFragment on BookingSet { booking_session_id account { __typename ...AccountFragment } owner { __typename ...UserFragment } created_by_user { __typename ...UserFragment } recurrence { __typename ...RecurrenceFragment } bookings { booking_id start_timestamp end_timestamp ended_manually_timestamp resource_id resources { __typename ...ResourceFragment } payment { __typename ...BookingPaymentFragment } available_payments { __typename ...BookingPaymentFragment } is_confirmed is_canceled is_recurring is_recurrence_exception source title notes invitees { user { __typename ...UserFragment } status } create_online_meeting external_id } }"

    /**
     * Must equal the operation name written after the mutation keyword in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "BookingsCommitQuery"
  }
}
