/*
 * Describes a paged GraphQL query that lists the assignments of one organization, with optional
 * status and order filters. The runtime sends the query text or its id, and writes the five
 * variables through the variables adapter. It then parses the reply through the response adapter
 * into Data. In Data, assignments holds a total count and the current page as a list of items,
 * each read through AssignmentShortFragment.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetResourceAssignmentsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetResourceAssignmentsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.AssignmentShortFragment
import prilatia.net.optixapp.selections.GetResourceAssignmentsQuerySelections
import prilatia.net.optixapp.type.AssignmentOrder
import prilatia.net.optixapp.type.AssignmentStatus

/**
 * status and order default to Optional.Absent, which leaves those variables out of the request
 * instead of sending null. organization_id, page and limit are always sent.
 */
data class GetResourceAssignmentsQuery(
  val organization_id: String,
  val page: Int,
  val limit: Int,
  val status: Optional<List<AssignmentStatus>> = Optional.Absent,
  val order: Optional<AssignmentOrder> = Optional.Absent
) : Query<GetResourceAssignmentsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetResourceAssignmentsQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
      this)

  override fun adapter(): Adapter<Data> = GetResourceAssignmentsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    prilatia.net.optixapp.type.Query.type
  ).selections(GetResourceAssignmentsQuerySelections.__root)
    .build()

  data class Data(
    val assignments: Assignments
  ) : Query.Data

  /**
   * total is read alongside data so that callers can work out how many pages there are. For
   * example, a total of 45 with a limit of 20 gives 45/20 rounded up, which is 3 pages.
   */
  data class Assignments(
    val total: Int,
    val `data`: List<Data1>
  )

  /**
   * The name Data1 avoids clashing with the outer Data. Each item exposes its fields through
   * assignmentShortFragment.
   */
  data class Data1(
    val __typename: String,
    val assignmentShortFragment: AssignmentShortFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "76d9f25a1921275050f2563a05141e1e266d4b18440f41973769522577ddc2c4"

    const val OPERATION_NAME: String = "GetResourceAssignments"

    /**
     * The text fixes admin_mode to false, so no variable can change it. The short fragment asks
     * only for the resource name, image urls and location timezone, which is far less than the
     * detail query requests.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetResourceAssignments(${'$'}organization_id: ID!, ${'$'}page: Int!, ${'$'}limit: Int!, ${'$'}status: [AssignmentStatus!], ${'$'}order: AssignmentOrder) { assignments(organization_id: ${'$'}organization_id, admin_mode: false, page: ${'$'}page, limit: ${'$'}limit, status: ${'$'}status, order: ${'$'}order) { total data { __typename ...AssignmentShortFragment } } }  fragment AssignmentShortFragment on Assignment { __typename assignment_id resource { name images { url } location { timezone } } first_occurrence_start_timestamp last_occurrence_end_timestamp recurrence { days_of_week time_of_day } }"
  }
}
