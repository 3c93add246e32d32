/*
 * Writes the variables of InvoiceDraftPayQueryMutation into an object the caller has opened: an
 * account input object, then pm_id and expected_invoicing_timestamp. All three are required and
 * always sent, and fromJson always throws because variables are only serialized.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.InvoiceDraftPayQueryMutation
import prilatia.net.optixapp.type.adapter.AccountInput_InputAdapter

public object InvoiceDraftPayQueryMutation_VariablesAdapter : Adapter<InvoiceDraftPayQueryMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvoiceDraftPayQueryMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceDraftPayQueryMutation,
  ) {
    writer.name("account")
    // obj() wraps AccountInput_InputAdapter so that account is written as a nested JSON object
    // with its own braces, rather than as loose pairs.
    AccountInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.account)
    writer.name("pm_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.pm_id)
    writer.name("expected_invoicing_timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.expected_invoicing_timestamp)
  }
}
