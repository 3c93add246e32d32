/*
 * Reads and writes the response of InvoicePayQueryMutation. Data holds one required invoicePay
 * object, and InvoicePay maps that object's one required invoice_id string. Data wraps InvoicePay
 * in obj() so the nested value gets its own JSON braces. Both fromJson methods throw a
 * NullPointerException through !! when their key is absent.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.InvoicePayQueryMutation

public object InvoicePayQueryMutation_ResponseAdapter {
  public object Data : Adapter<InvoicePayQueryMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("invoicePay")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoicePayQueryMutation.Data {
      var _invoicePay: InvoicePayQueryMutation.InvoicePay? = null
      while (true) {
        // selectName returns 0 only for the invoicePay key; any other result breaks the loop,
        // leaving the variable null if the key was never seen.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoicePay = InvoicePay.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InvoicePayQueryMutation.Data(
        invoicePay = _invoicePay!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoicePayQueryMutation.Data,
    ) {
      writer.name("invoicePay")
      InvoicePay.obj().toJson(writer, customScalarAdapters, value.invoicePay)
    }
  }

  public object InvoicePay : Adapter<InvoicePayQueryMutation.InvoicePay> {
    public val RESPONSE_NAMES: List<String> = listOf("invoice_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoicePayQueryMutation.InvoicePay {
      var _invoice_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Example: the object {"invoice_id":"x"} sets _invoice_id to "x"; an empty object leaves
          // it null, and the !! below throws.
          0 -> _invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InvoicePayQueryMutation.InvoicePay(
        invoice_id = _invoice_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoicePayQueryMutation.InvoicePay,
    ) {
      // Only the pair is written here; the braces come from the obj() wrapper in Data.
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
    }
  }
}
