/*
 * Declares a GraphQL query that fetches one resource by id, along with its prices, booking policy,
 * images, amenities, location and type details. A ResourceQuery instance holds the only variable,
 * which serializeVariables writes through the variables adapter. The client sends the document,
 * named by id() and name(), and the response adapter parses the reply into Data, whose Resource
 * wraps the ResourceFragment model. rootField gives the compiled selection tree that starts at the
 * Query type.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.ResourceQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ResourceQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ResourceFragment
import prilatia.net.optixapp.selections.ResourceQuerySelections

/**
 * resource_id fills the $resource_id ID! variable, and because this is a data class, two queries
 * with equal ids compare equal.
 */
data class ResourceQuery(
  val resource_id: String
) : Query<ResourceQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter so the reply is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ResourceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = prilatia.net.optixapp.type.Query.type
      ).selections(ResourceQuerySelections.__root)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ResourceQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * resource is nullable, so a reply with null for an unknown id gives Data(null) rather than a
   * parse error.
   */
  data class Data(
    val resource: Resource?
  ) : Query.Data

  /**
   * __typename is kept here because the document requests it before spreading ResourceFragment.
   */
  data class Resource(
    val __typename: String,
    val resourceFragment: ResourceFragment
  )
  companion object {
    /**
     * id() returns this fixed identifier so the operation can be named without sending the full
     * text.
     */
    const val OPERATION_ID: String =
        "5cbbed9a4efeacece835730f4ea0092573754070c47266b0de7461d7d5289cdc"

    /**
     * Every fragment spread in the query, including nested spreads, must also be defined in this
     * string, since GraphQL rejects undefined fragments.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ResourceQuery(\$resource_id: ID!) { resource(resource_id: \$resource_id) { __typename ...ResourceFragment } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }"
    const val OPERATION_NAME: String = "ResourceQuery"
  }
}
