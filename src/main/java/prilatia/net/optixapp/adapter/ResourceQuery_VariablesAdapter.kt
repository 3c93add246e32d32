/*
 * Writes the one variable of ResourceQuery, resource_id, as a JSON string. Like the other
 * variables adapters, it cannot read and throws on fromJson.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.ResourceQuery

public object ResourceQuery_VariablesAdapter : Adapter<ResourceQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourceQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceQuery,
  ) {
    // The key is always written, because resource_id is not Optional.
    writer.name("resource_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.resource_id)
  }
}
