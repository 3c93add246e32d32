/*
 * Writes the invoice_id and email variables of InvoiceSendQueryMutation, in that order, into an
 * object the caller has opened. Both are non-null strings with no Optional wrapper, so each is
 * always sent, and fromJson always throws because variables are only serialized.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.InvoiceSendQueryMutation

public object InvoiceSendQueryMutation_VariablesAdapter : Adapter<InvoiceSendQueryMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvoiceSendQueryMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceSendQueryMutation,
  ) {
    writer.name("invoice_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
    writer.name("email")
    StringAdapter.toJson(writer, customScalarAdapters, value.email)
  }
}
