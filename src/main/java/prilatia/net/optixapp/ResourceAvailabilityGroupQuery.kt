/*
 * Describes one GraphQL query for the Apollo Kotlin client. The constructor values are written as
 * request variables by the variables adapter, and adapter() turns the JSON response into the
 * nested Data classes below. rootField() gives the compiled selection tree that matches
 * OPERATION_DOCUMENT. Because of this, the text of the document, the selections object, the
 * response adapter and these classes must all be changed together.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import prilatia.net.optixapp.adapter.ResourceAvailabilityGroupQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ResourceAvailabilityGroupQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.MinimumResourceFragment
import prilatia.net.optixapp.selections.ResourceAvailabilityGroupQuerySelections
import prilatia.net.optixapp.type.ResourceAvailabilityInput

/**
 * organization_id and input map to the non-null ID! and ResourceAvailabilityInput! variables. The
 * six Int variables are nullable in the document, so they use Optional: Absent (the default)
 * leaves a variable unset, while Present(null) sends an explicit null.
 */
data class ResourceAvailabilityGroupQuery(
  val organization_id: String,
  val input: ResourceAvailabilityInput,
  val quantity: Optional<Int?> = Optional.Absent,
  val quantity_from: Optional<Int?> = Optional.Absent,
  val quantity_to: Optional<Int?> = Optional.Absent,
  val exclude_booking_id: Optional<Int?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val group_limit: Optional<Int?> = Optional.Absent,
) : Query<ResourceAvailabilityGroupQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Any IOException raised by the JsonWriter while writing the variables passes straight up to the
   * caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ResourceAvailabilityGroupQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the object adapter so that Data is read from the JSON object under "data".
   */
  override fun adapter(): Adapter<Data> = ResourceAvailabilityGroupQuery_ResponseAdapter.Data.obj()

  /**
   * The root type is the schema's Query type, which is a different class from the Apollo Query
   * interface this class implements. The selections come from the separate selections object
   * rather than from the document string.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", prilatia.net.optixapp.type.Query.type)
  .selections(ResourceAvailabilityGroupQuerySelections.__root)
  .build()

  data class Data(
    val resourceAvailabilityGroups: List<ResourceAvailabilityGroup>,
  ) : Query.Data

  /**
   * The group-level intervals and slots have their own classes, even though their fields match the
   * per-resource ones, because they come from a different selection path. Their list elements may
   * be null.
   */
  data class ResourceAvailabilityGroup(
    val name: String,
    val resources: List<Resource>,
    val available_time_intervals: List<Available_time_interval1?>,
    val available_time_slots: List<Available_time_slot1?>,
  )

  /**
   * There is one list per time category selected under resources. Each list allows null elements,
   * but the lists themselves are non-null.
   */
  data class Resource(
    val resource: Resource1,
    val available_time_intervals: List<Available_time_interval?>,
    val service_hours: List<Service_hour?>,
    val booked: List<Booked?>,
    val assigned: List<Assigned?>,
    val blocked: List<Blocked?>,
    val buffer: List<Buffer?>,
    val available_time_slots: List<Available_time_slot?>,
  )

  /**
   * The document selects __typename beside the MinimumResourceFragment spread. The fragment's
   * fields are read through minimumResourceFragment, not as direct properties of this class.
   */
  data class Resource1(
    val __typename: String,
    val minimumResourceFragment: MinimumResourceFragment,
  )

  data class Available_time_interval(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  data class Service_hour(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  /**
   * Only the two name fields are nullable. Every booked entry always carries both timestamps.
   */
  data class Booked(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val account_name: String?,
    val owner_name: String?,
  )

  data class Assigned(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  data class Blocked(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  data class Buffer(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  data class Available_time_slot(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  data class Available_time_interval1(
    val start_timestamp: Int,
    val end_timestamp: Int,
  )

  data class Available_time_slot1(
    val start_timestamp: Int,
    val end_timestamp: Int,
    val name: String?,
  )

  companion object {
    const val OPERATION_ID: String =
        "020b657e149024e51982cab617a90364fbd959e63dabdfca7d29b4472874d436"

    // admin_mode is written into the document as the literal false, so it cannot be changed
    // through the constructor. The fragments that follow include every fragment reached from
    // MinimumResourceFragment, including the nested ImageFragment and ResourceTypeGroupFragment
    // spreads, because each spread fragment must be defined within the document that is sent.
    val OPERATION_DOCUMENT: String
      get() = "query ResourceAvailabilityGroupQuery(\$organization_id: ID!, \$input: ResourceAvailabilityInput!, \$quantity: Int, \$quantity_from: Int, \$quantity_to: Int, \$exclude_booking_id: Int, \$limit: Int, \$group_limit: Int) { resourceAvailabilityGroups(organization_id: \$organization_id, admin_mode: false, input: \$input, quantity: \$quantity, quantity_from: \$quantity_from, quantity_to: \$quantity_to, exclude_booking_id: \$exclude_booking_id, limit: \$limit, group_limit: \$group_limit) { name resources { resource { __typename ...MinimumResourceFragment } available_time_intervals { start_timestamp end_timestamp } service_hours { start_timestamp end_timestamp } booked { start_timestamp end_timestamp account_name owner_name } assigned { start_timestamp end_timestamp name } blocked { start_timestamp end_timestamp name } buffer { start_timestamp end_timestamp } available_time_slots { start_timestamp end_timestamp name } } available_time_intervals { start_timestamp end_timestamp } available_time_slots { start_timestamp end_timestamp name } } } " +
        " fragment ImageFragment on FileData { url } " +
        " fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } } " +
        " fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time } " +
        " fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } } " +
        " fragment MinimumResourceFragment on Resource { resource_id name description is_favorite capacity organization_id location { location_id } booking_policy { is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit } images { __typename ...ImageFragment } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }"

    // This must match the operation name declared at the start of OPERATION_DOCUMENT.
    const val OPERATION_NAME: String = "ResourceAvailabilityGroupQuery"
  }
}
