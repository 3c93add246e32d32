/*
 * Writes the single invoice_id variable of InvoiceDetailQuery into an already-open JSON object. It
 * is a non-null string with no Optional wrapper, so it is always sent, and fromJson always throws
 * because variables are only ever serialized.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.InvoiceDetailQuery

public object InvoiceDetailQuery_VariablesAdapter : Adapter<InvoiceDetailQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvoiceDetailQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceDetailQuery,
  ) {
    writer.name("invoice_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
  }
}
