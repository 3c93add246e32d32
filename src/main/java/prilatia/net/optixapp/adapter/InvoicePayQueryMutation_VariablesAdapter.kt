/*
 * Writes the invoice_id and pm_id variables of InvoicePayQueryMutation, in that order, into an
 * already-open JSON object. Both are non-null strings and always sent, and fromJson always throws
 * because variables are only serialized, never parsed.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.InvoicePayQueryMutation

public object InvoicePayQueryMutation_VariablesAdapter : Adapter<InvoicePayQueryMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvoicePayQueryMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoicePayQueryMutation,
  ) {
    writer.name("invoice_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
    // pm_id has no Optional wrapper, so a caller cannot leave it out of the request.
    writer.name("pm_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.pm_id)
  }
}
