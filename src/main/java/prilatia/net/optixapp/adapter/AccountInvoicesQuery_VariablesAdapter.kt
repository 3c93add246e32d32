/*
 * Serializes the variables of AccountInvoicesQuery into the JSON object sent with the request. It
 * writes all six variables by name in a fixed order, with no Optional checks, so none can be left
 * out of the payload. status goes out as a JSON array through the list wrapper around the invoice
 * status adapter.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.type.adapter.InvoiceStatus_ResponseAdapter

public object AccountInvoicesQuery_VariablesAdapter : Adapter<AccountInvoicesQuery> {
  /**
   * Variables are only ever written, never parsed, so reading them back always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountInvoicesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountInvoicesQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("status")
    // Each status in the list is encoded by the enum adapter, and an empty list is written as an
    // empty array.
    InvoiceStatus_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.status)
    writer.name("invoice_due_timestamp_to")
    IntAdapter.toJson(writer, customScalarAdapters, value.invoice_due_timestamp_to)
    writer.name("pending_invoice_due_timestamp_to")
    IntAdapter.toJson(writer, customScalarAdapters, value.pending_invoice_due_timestamp_to)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, value.limit)
    writer.name("page")
    IntAdapter.toJson(writer, customScalarAdapters, value.page)
  }
}
