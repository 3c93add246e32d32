/*
 * Writes the variables of GetResourceAssignmentsQuery into an already-open JSON object, and throws
 * if asked to parse them. organization_id, page and limit are always written, while status and
 * order appear only when their Optional is Present.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.GetResourceAssignmentsQuery
import prilatia.net.optixapp.type.adapter.AssignmentOrder_ResponseAdapter
import prilatia.net.optixapp.type.adapter.AssignmentStatus_ResponseAdapter

public object GetResourceAssignmentsQuery_VariablesAdapter : Adapter<GetResourceAssignmentsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetResourceAssignmentsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetResourceAssignmentsQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // page and limit use the non-null IntAdapter, so both are sent on every request, unlike the
    // Optional paging variables of GetProductsQuery.
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    if (value.status is Optional.Present) {
      writer.name("status")
      // Without nullable(), status has no null form: it is either omitted (Absent) or a list. For
      // example, Present(emptyList()) writes "status":[].
      AssignmentStatus_ResponseAdapter.list().present().toJson(writer, customScalarAdapters, value.status)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      AssignmentOrder_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
  }
}
