/*
 * Describes a GraphQL resources query for the Apollo Kotlin runtime. The constructor holds the
 * variables, and serializeVariables hands them to the variables adapter. The runtime sends
 * document() under name() and parses the reply with adapter(). The parsed reply nests as Data,
 * then Resources, then a list of Data1 entries, each pairing a __typename with a ResourceFragment.
 * rootField() exposes the same selection set as a compiled field tree rooted at the schema's Query
 * type.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.ResourcesQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ResourcesQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.selections.ResourcesQuerySelections

/**
 * Only organization_id is required. Every other filter defaults to Optional.Absent, which is a
 * separate case from Optional.Present(null), so leaving a filter out and passing an explicit null
 * stay distinguishable.
 */
data class ResourcesQuery(
  val organization_id: String,
  val location_id: Optional<List<String>> = Optional.Absent,
  val resource_type_ids: Optional<List<String>> = Optional.Absent,
  val resource_type_group_ids: Optional<List<String>> = Optional.Absent,
  val is_bookable: Optional<Boolean> = Optional.Absent,
  val is_bookable_by_admins_only: Optional<Boolean> = Optional.Absent,
  val limit: Optional<Int> = Optional.Absent
) : Query<ResourcesQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables declared in OPERATION_DOCUMENT carry the same names as these properties, so a
    // rename must change both.
    ResourcesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ResourcesQuery_ResponseAdapter.Data.obj()

  /**
   * The children come from ResourcesQuerySelections.__root, which has to describe the same
   * selection as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Query.type
    ).selections(ResourcesQuerySelections.__root)
    .build()

  data class Data(
    val resources: Resources
  ) : Query.Data

  /**
   * The list type is non-null, so no matches gives an empty list rather than null.
   */
  data class Resources(
    val data: List<Data1>
  )

  /**
   * __typename is requested on each data item in the document, and every resource field is reached
   * through resourceFragment.
   */
  data class Data1(
    val __typename: String,
    val resourceFragment: ResourceFragment
  )

  companion object {
    const val OPERATION_ID: String = "f7dc03a16d1c1e7ab7694108a37660c3286aa23913f4807fd0c1c27e693aeb6f"

    /**
     * In a raw string ${'$'} emits a literal dollar for each GraphQL variable. The query fixes
     * admin_mode to false and maps the plural variables resource_type_ids and
     * resource_type_group_ids onto the singular arguments resource_type_id and
     * resource_type_group_id. It also appends every fragment ResourceFragment depends on.
     */
    val OPERATION_DOCUMENT: String =
        """query ResourcesQuery(${'$'}organization_id: ID!, ${'$'}location_id: [ID!], ${'$'}resource_type_ids: [ID!], ${'$'}resource_type_group_ids: [ID!], ${'$'}is_bookable: Boolean, ${'$'}is_bookable_by_admins_only: Boolean, ${'$'}limit: Int) { resources(organization_id: ${'$'}organization_id, location_id: ${'$'}location_id, admin_mode: false, limit: ${'$'}limit, is_bookable: ${'$'}is_bookable, is_bookable_by_admins_only: ${'$'}is_bookable_by_admins_only, resource_type_id: ${'$'}resource_type_ids, resource_type_group_id: ${'$'}resource_type_group_ids) { data { __typename ...ResourceFragment } } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }"""

    const val OPERATION_NAME: String = "ResourcesQuery"
  }
}
