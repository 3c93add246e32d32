/*
 * Converts the invoice detail query response between JSON and InvoiceDetailQuery models. Data
 * reads an optional invoice object through Invoice. Invoice takes only __typename itself, then
 * rewinds the buffered object so InvoiceFragmentImpl_ResponseAdapter can fill the fragment from
 * the same fields. When writing, __typename goes first and the fragment adapter then adds its
 * fields to the same object.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.fragment.InvoiceFragmentImpl_ResponseAdapter

public object InvoiceDetailQuery_ResponseAdapter {
  public object Data : Adapter<InvoiceDetailQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "invoice",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoiceDetailQuery.Data {
      var invoice: InvoiceDetailQuery.Invoice? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the invoice so that Invoice.fromJson can rewind it; a JSON null
          // gives a null invoice.
          0 -> invoice = Invoice.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return InvoiceDetailQuery.Data(
        invoice = invoice
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceDetailQuery.Data,
    ) {
      writer.name("invoice")
      // The write side uses the same buffered and nullable wrapper, and a null invoice is written
      // as a JSON null.
      Invoice.obj(true).nullable().toJson(writer, customScalarAdapters, value.invoice)
    }
  }

  public object Invoice : Adapter<InvoiceDetailQuery.Invoice> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoiceDetailQuery.Invoice {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has reached the end of the object, so rewind() goes back to its first field,
      // letting the fragment adapter read the whole object again.
      reader.rewind()
      val invoiceFragment = InvoiceFragmentImpl_ResponseAdapter.InvoiceFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the key was absent from the invoice object.
      return InvoiceDetailQuery.Invoice(
        __typename = __typename!!,
        invoiceFragment = invoiceFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceDetailQuery.Invoice,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      InvoiceFragmentImpl_ResponseAdapter.InvoiceFragment.toJson(writer, customScalarAdapters, value.invoiceFragment)
    }
  }
}
