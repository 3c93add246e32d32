/*
 * Writes the single required variable of GetAccountContractsQuery, organization_id, into the
 * request JSON.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.GetAccountContractsQuery

public object GetAccountContractsQuery_VariablesAdapter : Adapter<GetAccountContractsQuery> {
  /**
   * Variables travel only to the server, so decoding them throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetAccountContractsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetAccountContractsQuery,
  ) {
    writer.name("organization_id")
    // The non-null StringAdapter means organization_id must have a value.
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
  }
}
