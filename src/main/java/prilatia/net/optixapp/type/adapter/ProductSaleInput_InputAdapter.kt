/*
 * Writes a ProductSaleInput's members into a JSON object the caller has opened, and throws on any
 * attempt to read one. Every field is Optional, so an input with nothing set writes no members.
 * Two fields nest other input adapters through obj(): account uses AccountInput_InputAdapter and
 * invoice_item uses InvoiceItemInput_InputAdapter.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.ProductSaleInput

public object ProductSaleInput_InputAdapter : Adapter<ProductSaleInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductSaleInput {
    // Input types are only sent, never parsed from a response, so reading fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductSaleInput,
  ) {
    // Each check skips Absent values, so their keys are left out. A Present value is unwrapped by
    // present() and written by the inner adapter.
    if (value.product_id is Optional.Present) {
      writer.name("product_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.product_id)
    }
    if (value.account is Optional.Present) {
      writer.name("account")
      AccountInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.account)
    }
    if (value.access_usage_user_id is Optional.Present) {
      writer.name("access_usage_user_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.access_usage_user_id)
    }
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.invoice_id is Optional.Present) {
      writer.name("invoice_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.invoice_id)
    }
    if (value.expected_invoicing_timestamp is Optional.Present) {
      writer.name("expected_invoicing_timestamp")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.expected_invoicing_timestamp)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      // quantity here is an Int, unlike the Double quantity inside InvoiceItemInput.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
    if (value.invoice_item is Optional.Present) {
      writer.name("invoice_item")
      InvoiceItemInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.invoice_item)
    }
    if (value.use_allowance is Optional.Present) {
      writer.name("use_allowance")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.use_allowance)
    }
    if (value.notes is Optional.Present) {
      writer.name("notes")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
    }
    if (value.label_id is Optional.Present) {
      writer.name("label_id")
      // Only label_id adds nullable(). As a result, Present(null) writes "label_id": null,
      // Present(listOf("x")) writes ["x"], and Absent omits the key; the other fields' adapters
      // have no null case.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.label_id)
    }
  }
}
