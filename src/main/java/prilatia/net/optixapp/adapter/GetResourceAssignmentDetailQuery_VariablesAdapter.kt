/*
 * Writes the single assignment_id variable of GetResourceAssignmentDetailQuery as a name/value
 * pair into an object the caller has already opened; fromJson always throws because variables are
 * never read back.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.GetResourceAssignmentDetailQuery

public object GetResourceAssignmentDetailQuery_VariablesAdapter : Adapter<GetResourceAssignmentDetailQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetResourceAssignmentDetailQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetResourceAssignmentDetailQuery,
  ) {
    writer.name("assignment_id")
    // StringAdapter is non-nullable, so assignment_id is always sent and never omitted.
    StringAdapter.toJson(writer, customScalarAdapters, value.assignment_id)
  }
}
