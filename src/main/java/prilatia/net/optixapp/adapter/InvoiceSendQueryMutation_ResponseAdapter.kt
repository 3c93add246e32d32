/*
 * Reads and writes the response of InvoiceSendQueryMutation. Data holds one required invoiceSend
 * object, and InvoiceSend maps that object's single required invoice_id string. Data delegates to
 * InvoiceSend through obj(), which supplies the nested object's braces, so InvoiceSend itself
 * handles only the name/value pair.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.InvoiceSendQueryMutation

public object InvoiceSendQueryMutation_ResponseAdapter {
  public object Data : Adapter<InvoiceSendQueryMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("invoiceSend")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoiceSendQueryMutation.Data {
      var _invoiceSend: InvoiceSendQueryMutation.InvoiceSend? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only index 0 (invoiceSend) is handled; any other result from selectName ends the loop.
          0 -> _invoiceSend = InvoiceSend.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! turns a response that lacks invoiceSend into a NullPointerException, rather than a
      // Data with a missing field.
      return InvoiceSendQueryMutation.Data(
        invoiceSend = _invoiceSend!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceSendQueryMutation.Data,
    ) {
      writer.name("invoiceSend")
      InvoiceSend.obj().toJson(writer, customScalarAdapters, value.invoiceSend)
    }
  }

  public object InvoiceSend : Adapter<InvoiceSendQueryMutation.InvoiceSend> {
    public val RESPONSE_NAMES: List<String> = listOf("invoice_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoiceSendQueryMutation.InvoiceSend {
      var _invoice_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"invoice_id":"x"} gives InvoiceSend(invoice_id = "x"), while {} leaves
      // _invoice_id null and !! throws.
      return InvoiceSendQueryMutation.InvoiceSend(
        invoice_id = _invoice_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceSendQueryMutation.InvoiceSend,
    ) {
      // Only the pair is written; the enclosing braces come from obj() in Data.toJson.
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
    }
  }
}
