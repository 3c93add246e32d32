/*
 * Defines a GraphQL query that fetches an organization's resource types, each with booking
 * settings, counts and weekly time windows. The query's text, id and name come from companion
 * constants. serializeVariables writes the constructor arguments as request variables, and
 * adapter() decodes the JSON reply into a chain of Data, then ResourceTypes, then a Data1 list,
 * each holding Time_within_week_day entries. rootField() exposes the same selection tree for
 * field-level processing.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.ResourceTypesQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.ResourceTypesQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.selections.ResourceTypesQuerySelections
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType

/**
 * Only organization_id is required. The two list filters default to Optional.Absent, which keeps a
 * variable out of the request, as opposed to sending it as null.
 */
data class ResourceTypesQuery(
  val organization_id: String,
  val location_id: Optional<List<String>> = Optional.Absent,
  val resource_type_id: Optional<List<String>> = Optional.Absent,
) : Query<ResourceTypesQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variable serialization lives in the generated adapter, which reads this instance's three
    // fields.
    ResourceTypesQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ResourceTypesQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type. Its children come from the
   * generated selections, so they match the fields in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(ResourceTypesQuerySelections.__root).build()

  data class Data(
    val resourceTypes: ResourceTypes,
  ) : Query.Data

  data class ResourceTypes(
    val data: List<Data1>,
  )

  data class Data1(
    val resource_type_id: String,
    val name: String,
    val booking_experience: BookingExperience,
    val use_custom_service_hours: Boolean,
    val time_selection_type: TimeSelectionType,
    val resource_count: Int,
    val has_nonspecific_bookings: Boolean,
    val nonspecific_booking_group_count: Int?,
    val time_within_week_days: List<Time_within_week_day>,
  )

  /**
   * Each entry keeps the __typename from the reply next to the fragment's fields, which are read
   * through timeWithinWeekDaysFragment.
   */
  data class Time_within_week_day(
    val __typename: String,
    val timeWithinWeekDaysFragment: TimeWithinWeekDaysFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "e5af4e811e67d45fc29af17a22c65e18e51defc8364bf6ce9d73ccea6b28e304"

    /**
     * location_id is not passed to resourceTypes. It only scopes nonspecific_booking_group_count,
     * so location_id does not filter which resource types come back.
     */
    val OPERATION_DOCUMENT: String = "query ResourceTypesQuery(\$organization_id: ID!, \$location_id: [ID!], \$resource_type_id: [ID!]) { resourceTypes(organization_id: \$organization_id, resource_type_id: \$resource_type_id) { data { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings nonspecific_booking_group_count(location_id: \$location_id) time_within_week_days { __typename ...TimeWithinWeekDaysFragment } } } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }"

    const val OPERATION_NAME: String = "ResourceTypesQuery"
  }
}
