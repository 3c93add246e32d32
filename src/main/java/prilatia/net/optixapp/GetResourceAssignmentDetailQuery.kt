/*
 * Describes one GraphQL query that fetches a single assignment by its id, and gives the Apollo
 * runtime what it needs to send the query and read the reply. The runtime takes the query text or
 * its id and name, and writes the assignment_id variable through the variables adapter. It then
 * parses the JSON reply through the response adapter into Data, whose nullable assignment wraps an
 * AssignmentFragment. rootField supplies the selection tree that the runtime matches the reply
 * against.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetResourceAssignmentDetailQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetResourceAssignmentDetailQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.AssignmentFragment
import prilatia.net.optixapp.selections.GetResourceAssignmentDetailQuerySelections

/**
 * Equality and hashing come from assignment_id alone, so two instances built for the same
 * assignment compare equal.
 */
data class GetResourceAssignmentDetailQuery(
  val assignment_id: String
) : Query<GetResourceAssignmentDetailQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The variables adapter writes the single variable, which the operation text declares as
   * ${'$'}assignment_id of type ID!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetResourceAssignmentDetailQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  /**
   * obj() wraps the Data adapter so that it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetResourceAssignmentDetailQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type. Its child selections come from
   * __root, which has to match the fields requested in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    prilatia.net.optixapp.type.Query.type
  ).selections(GetResourceAssignmentDetailQuerySelections.__root)
    .build()

  /**
   * assignment is null when the reply carries null for that field, so callers must check it before
   * reading the fragment.
   */
  data class Data(
    val assignment: Assignment?
  ) : Query.Data

  /**
   * __typename sits beside the fragment because the operation requests it on the assignment
   * object. Every other assignment field is read through assignmentFragment.
   */
  data class Assignment(
    val __typename: String,
    val assignmentFragment: AssignmentFragment
  )

  companion object {
    /**
     * id() returns this string for servers that accept an operation by id instead of by full text,
     * so it must stay in step with OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "85cbd20d5bfa212c5a9b80cf9c88e3ca68b48e2768af1b4e45586af6afe7c755"

    const val OPERATION_NAME: String = "GetResourceAssignmentDetail"

    /**
     * This is a getter, so the string is built on every call. ${'$'} yields a literal dollar sign,
     * and the text inlines every fragment that AssignmentFragment pulls in, down to prices,
     * resource types and images, so the server receives one self-contained document.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetResourceAssignmentDetail(${'$'}assignment_id: ID!) { assignment(assignment_id: ${'$'}assignment_id) { __typename ...AssignmentFragment } }  fragment PriceUnitFragment on Unit { __typename unit_id name name_plural type currency_symbol }  fragment PriceFragment on Price { __typename unit { __typename ...PriceUnitFragment } price price_max }  fragment ImageFragment on FileData { url }  fragment ResourceTypeGroupFragment on ResourceTypeGroup { resource_type_group_id name description resource_count main_image { __typename ...ImageFragment } images { __typename ...ImageFragment } }  fragment TimeWithinWeekDaysFragment on TimeWithinWeekDay { name day_of_week start_time end_time }  fragment ResourceTypeFragment on ResourceType { resource_type_id name booking_experience use_custom_service_hours time_selection_type resource_count has_nonspecific_bookings type_groups { __typename ...ResourceTypeGroupFragment } time_within_week_days { __typename ...TimeWithinWeekDaysFragment } }  fragment ResourceFragment on Resource { resource_id name description directions size_sq_meters is_favorite capacity organization_id location { location_id name timezone } prices { __typename ...PriceFragment } booking_policy { is_bookable is_bookable_by_admins_only is_bookable_outside_service_hours can_have_repeat_bookings can_have_invitees min_booking_duration_sec max_booking_duration_sec min_advance_booking_time max_advance_booking_time min_advance_booking_unit max_advance_booking_unit no_return_sec buffer_time_sec editable_before_start_sec } images { __typename ...ImageFragment } amenities { amenity_id name } type { __typename ...ResourceTypeFragment } type_group { __typename ...ResourceTypeGroupFragment } }  fragment AccountFragment on Account { __typename account_id name type team_id }  fragment AssignmentFragment on Assignment { __typename assignment_id resource { __typename ...ResourceFragment } owner_account { __typename ...AccountFragment } payer_account { __typename ...AccountFragment } price price_frequency price_interval deposit_amount first_occurrence_start_timestamp last_occurrence_end_timestamp recurrence { days_of_week time_of_day } notes status created_timestamp }"
  }
}
