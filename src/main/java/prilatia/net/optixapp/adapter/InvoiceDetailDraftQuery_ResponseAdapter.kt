/*
 * Reads and writes the response data of InvoiceDetailDraftQuery. Data holds a required
 * invoiceDraft object, and InvoiceDraft combines that object's __typename with fields parsed by
 * InvoiceFragmentImpl_ResponseAdapter.InvoiceFragment from the same JSON object. Parsing that
 * object takes two passes: first for __typename, then, after rewind(), for the fragment. This is
 * why Data reads it through obj(true).
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.fragment.InvoiceFragmentImpl_ResponseAdapter

public object InvoiceDetailDraftQuery_ResponseAdapter {
  public object Data : Adapter<InvoiceDetailDraftQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("invoiceDraft")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoiceDetailDraftQuery.Data {
      var _invoiceDraft: InvoiceDetailDraftQuery.InvoiceDraft? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole invoiceDraft object first, which InvoiceDraft.fromJson
          // needs for its rewind() call.
          0 -> _invoiceDraft = InvoiceDraft.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without the invoiceDraft key leaves the variable null and makes !! throw a
      // NullPointerException.
      return InvoiceDetailDraftQuery.Data(
        invoiceDraft = _invoiceDraft!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceDetailDraftQuery.Data,
    ) {
      writer.name("invoiceDraft")
      InvoiceDraft.obj(true).toJson(writer, customScalarAdapters, value.invoiceDraft)
    }
  }

  public object InvoiceDraft : Adapter<InvoiceDetailDraftQuery.InvoiceDraft> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvoiceDetailDraftQuery.InvoiceDraft {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returning to the start of the object lets the fragment adapter read the same object again
      // from its first key.
      reader.rewind()
      val invoiceFragment = InvoiceFragmentImpl_ResponseAdapter.InvoiceFragment.fromJson(reader,
          customScalarAdapters)

      return InvoiceDetailDraftQuery.InvoiceDraft(
        __typename = __typename!!,
        invoiceFragment = invoiceFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: InvoiceDetailDraftQuery.InvoiceDraft,
    ) {
      // __typename and the fragment's fields are written into one object, mirroring the two-pass
      // read.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      InvoiceFragmentImpl_ResponseAdapter.InvoiceFragment.toJson(writer, customScalarAdapters,
          value.invoiceFragment)
    }
  }
}
