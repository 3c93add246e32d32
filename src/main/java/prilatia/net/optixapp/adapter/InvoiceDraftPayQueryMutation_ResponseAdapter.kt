/*
 * Reads and writes the response of InvoiceDraftPayQueryMutation. Data holds one required
 * invoiceDraftPay object, which InvoiceDraftPay reads and writes as an object with one required
 * invoice_id string. Data delegates the nested object to InvoiceDraftPay wrapped in obj(), which
 * adds the object's braces around InvoiceDraftPay's own name/value pairs.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.InvoiceDraftPayQueryMutation

public object InvoiceDraftPayQueryMutation_ResponseAdapter {
  public object Data : Adapter<InvoiceDraftPayQueryMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("invoiceDraftPay")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoiceDraftPayQueryMutation.Data {
      var _invoiceDraftPay: InvoiceDraftPayQueryMutation.InvoiceDraftPay? = null
      // The loop keeps reading while selectName returns index 0 for invoiceDraftPay, and stops on
      // any other result.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoiceDraftPay = InvoiceDraftPay.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the key never appeared, _invoiceDraftPay stays null and !! throws a
      // NullPointerException instead of returning partial data.
      return InvoiceDraftPayQueryMutation.Data(
        invoiceDraftPay = _invoiceDraftPay!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceDraftPayQueryMutation.Data,
    ) {
      writer.name("invoiceDraftPay")
      InvoiceDraftPay.obj().toJson(writer, customScalarAdapters, value.invoiceDraftPay)
    }
  }

  public object InvoiceDraftPay : Adapter<InvoiceDraftPayQueryMutation.InvoiceDraftPay> {
    public val RESPONSE_NAMES: List<String> = listOf("invoice_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoiceDraftPayQueryMutation.InvoiceDraftPay {
      var _invoice_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing invoice_id likewise ends in a NullPointerException from !!, so this adapter
      // accepts only objects that carry it.
      return InvoiceDraftPayQueryMutation.InvoiceDraftPay(
        invoice_id = _invoice_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceDraftPayQueryMutation.InvoiceDraftPay,
    ) {
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
    }
  }
}
