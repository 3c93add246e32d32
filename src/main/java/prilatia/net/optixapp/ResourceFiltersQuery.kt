/*
 * Defines a GraphQL query, used through the Apollo client, that fetches the filter options for
 * booking resources in one organization, optionally narrowed by location and by resource type ids.
 * The query serializes its variables through a generated variables adapter and sends the operation
 * text or its id. It parses the JSON reply through a response adapter into the nested Data classes
 * below. Each fragment selection arrives as a wrapper that holds __typename and a separate
 * fragment object with that fragment's fields.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.ResourceFiltersQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ResourceFiltersQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ResourceTypeFragment
import prilatia.net.optixapp.fragment.ResourceTypeGroupFragment
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.selections.ResourceFiltersQuerySelections

/**
 * The Optional.Absent defaults leave these variables out of the serialized variables entirely,
 * while Optional.Present(null) would send an explicit null.
 */
data class ResourceFiltersQuery(
    val organization_id: String,
    val location_id: Optional<String?> = Optional.Absent,
    val resource_type_id: Optional<List<String>?> = Optional.Absent
) : Query<ResourceFiltersQuery.Data> {
  override fun adapter(): Adapter<Data> = ResourceFiltersQuery_ResponseAdapter.Data.obj()

  /**
   * The selection tree is rooted at the schema's Query type, and the normalized cache uses it to
   * read and write this operation's fields.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = prilatia.net.optixapp.type.Query.type
    )
    .selections(ResourceFiltersQuerySelections.__root)
    .build()
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ResourceFiltersQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    /**
     * id() returns this value, so it stands for the operation when the server looks it up by id
     * instead of by the full text.
     */
    const val OPERATION_ID: String =
        "912b2addadbd68e1032b1e706ee68e59180e60805f41705b007e11c8393889cd"

    const val OPERATION_NAME: String = "ResourceFiltersQuery"

    /**
     * admin_mode is written as the literal false in the text rather than passed as a variable, so
     * no caller can change it. ImageFragment is appended even though the query uses it only inside
     * ResourceTypeGroupFragment, because every fragment referenced anywhere must be in the
     * document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ResourceFiltersQuery(${'$'}organization_id: ID!, ${'$'}location_id: ID, ${'$'}resource_type_id: [ID!]) { resourceFilters(organization_id: ${'$'}organization_id, location_id: ${'$'}location_id, resource_type_id: ${'$'}resource_type_id, admin_mode: false) { resource_types { __typename ...ResourceTypeFragment } resource_type_groups { resource_type_group { __typename ...ResourceTypeGroupFragment } quantity } time_slots { __typename ...TimeWithinWeekDaysFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } capacity price_hour min_booking_duration_sec max_booking_duration_sec is_bookable_outside_service_hours amenities { amenity_id name } } }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }"
  }

  data class Data(
    val resourceFilters: ResourceFilters
  ) : Query.Data

  /**
   * Every filter field here, including the scalar ones such as capacity and price_hour, is typed
   * as a non-null list of values rather than a single value.
   */
  data class ResourceFilters(
    val resource_types: List<Resource_type>,
    val resource_type_groups: List<Resource_type_group>,
    val time_slots: List<Time_slot>,
    val time_within_week_days: List<Time_within_week_day>,
    val capacity: List<Int>,
    val price_hour: List<Double>,
    val min_booking_duration_sec: List<Int>,
    val max_booking_duration_sec: List<Int>,
    val is_bookable_outside_service_hours: List<Boolean>,
    val amenities: List<Amenity>
  )

  data class Resource_type(
    val __typename: String,
    val resourceTypeFragment: ResourceTypeFragment
  )

  /**
   * quantity sits beside the nested group rather than inside it, so the group needs its own
   * wrapper, Resource_type_group1, to carry __typename and the fragment.
   */
  data class Resource_type_group(
    val resource_type_group: Resource_type_group1,
    val quantity: Int
  )

  data class Resource_type_group1(
    val __typename: String,
    val resourceTypeGroupFragment: ResourceTypeGroupFragment
  )

  /**
   * This class has the same shape as Time_within_week_day, and both are built from
   * TimeWithinWeekDaysFragment. They are still separate types because each is generated for its
   * own response field.
   */
  data class Time_slot(
    val __typename: String,
    val timeWithinWeekDaysFragment: TimeWithinWeekDaysFragment
  )

  data class Time_within_week_day(
    val __typename: String,
    val timeWithinWeekDaysFragment: TimeWithinWeekDaysFragment
  )

  /**
   * Amenity fields are selected inline rather than through a fragment, so this class has no
   * __typename or fragment wrapper.
   */
  data class Amenity(
    val amenity_id: String,
    val name: String
  )
}
