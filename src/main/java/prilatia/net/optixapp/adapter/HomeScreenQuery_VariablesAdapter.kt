/*
 * Writes the one required location_id variable of HomeScreenQuery into an already-open JSON object
 * as a non-null string. It has no Optional wrapper, so it is never left out, and fromJson always
 * throws because variables are not read back.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.HomeScreenQuery

public object HomeScreenQuery_VariablesAdapter : Adapter<HomeScreenQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      HomeScreenQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HomeScreenQuery,
  ) {
    writer.name("location_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
  }
}
