/*
 * Converts the JSON response of UserSignupDraftQuery into its data classes and back, with one
 * nested adapter object per level. Data reads userSignupDraft, which reads the invoices array, and
 * each Invoice reads its scalars plus arrays of Item and Tax_summary entries. Each fromJson loops
 * over selectName against that object's RESPONSE_NAMES, keeps each match in a local nullable
 * variable, and then enforces required fields with !! when it builds the result. Each toJson
 * writes the same fields in RESPONSE_NAMES order. Tax_summary needs its reader to be buffered so
 * it can rewind and read the same object a second time for the fragment.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.fragment.TaxSummaryItemFragment
import prilatia.net.optixapp.fragment.TaxSummaryItemFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.adapter.InvoiceItemOriginType_ResponseAdapter

public object UserSignupDraftQuery_ResponseAdapter {
  public object Data : Adapter<UserSignupDraftQuery.Data> {
    /**
     * Names that selectName matches; a name's position in this list is the branch number taken in
     * fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userSignupDraft")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSignupDraftQuery.Data {
      var _userSignupDraft: UserSignupDraftQuery.UserSignupDraft? = null

      // selectName returns the index of the next known name, and any other result, such as at the
      // end of the object, falls to else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the adapter so the nested object's opening and closing braces are consumed
          // around UserSignupDraft.fromJson.
          0 -> _userSignupDraft = UserSignupDraft.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If userSignupDraft was never read, !! throws a NullPointerException rather than building a
      // partial Data.
      return UserSignupDraftQuery.Data(
        userSignupDraft = _userSignupDraft!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupDraftQuery.Data
    ) {
      writer.name("userSignupDraft")
      // The output mirrors the input shape, so fromJson can read back what toJson writes.
      UserSignupDraft.obj().toJson(writer, customScalarAdapters, value.userSignupDraft)
    }
  }

  public object UserSignupDraft : Adapter<UserSignupDraftQuery.UserSignupDraft> {
    public val RESPONSE_NAMES: List<String> = listOf("invoices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupDraftQuery.UserSignupDraft {
      var _invoices: List<UserSignupDraftQuery.Invoice>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies Invoice.obj() to each element, so neither the
          // array nor its elements may be null.
          0 -> _invoices = Invoice.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserSignupDraftQuery.UserSignupDraft(
        invoices = _invoices!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupDraftQuery.UserSignupDraft
    ) {
      writer.name("invoices")
      Invoice.obj().list().toJson(writer, customScalarAdapters, value.invoices)
    }
  }

  public object Invoice : Adapter<UserSignupDraftQuery.Invoice> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "invoice_due_timestamp",
      "items",
      "tax_summary",
      "subtotal",
      "total"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupDraftQuery.Invoice {
      // Each local stays null until its name is seen, so fields may arrive in any order and only
      // the last value of a repeated name is kept.
      var _invoiceDueTimestamp: Int? = null
      var _items: List<UserSignupDraftQuery.Item>? = null
      var _taxSummary: List<UserSignupDraftQuery.Tax_summary?>? = null
      var _subtotal: Double? = null
      var _total: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoiceDueTimestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          // The inner nullable lets single entries be null and the outer one lets the whole array
          // be null, so [null, {...}] gives a two-entry list whose first entry is null. obj(true)
          // buffers each element so Tax_summary.fromJson can rewind it.
          2 -> _taxSummary = Tax_summary.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _subtotal = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _total = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // tax_summary is passed without !! because it may be null, while the other four fields are
      // required.
      return UserSignupDraftQuery.Invoice(
        invoice_due_timestamp = _invoiceDueTimestamp!!,
        items = _items!!,
        tax_summary = _taxSummary,
        subtotal = _subtotal!!,
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupDraftQuery.Invoice
    ) {
      writer.name("invoice_due_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.invoice_due_timestamp)
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
      writer.name("tax_summary")
      // The adapter chain is the same as when reading, so a null list is written as JSON null.
      Tax_summary.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tax_summary)
      writer.name("subtotal")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.subtotal)
      writer.name("total")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  public object Item : Adapter<UserSignupDraftQuery.Item> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "description",
      "price",
      "origin_type",
      "start_timestamp",
      "end_timestamp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupDraftQuery.Item {
      var _name: String? = null
      var _description: String? = null
      var _price: Double? = null
      var _origin_type: InvoiceItemOriginType? = null
      // The timestamps are optional: NullableIntAdapter accepts JSON null and they go to Item
      // without !!.
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // origin_type is decoded to InvoiceItemOriginType by its response adapter.
          3 -> _origin_type = InvoiceItemOriginType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          4 -> _start_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _end_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserSignupDraftQuery.Item(
        name = _name!!,
        description = _description!!,
        price = _price!!,
        origin_type = _origin_type!!,
        start_timestamp = _start_timestamp,
        end_timestamp = _end_timestamp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupDraftQuery.Item
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("price")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("origin_type")
      InvoiceItemOriginType_ResponseAdapter.toJson(writer, customScalarAdapters, value.origin_type)
      writer.name("start_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }
  }

  public object Tax_summary : Adapter<UserSignupDraftQuery.Tax_summary> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupDraftQuery.Tax_summary {
      // This first pass reads only __typename, and selectName skips every other field of the
      // object.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The fragment adapter starts again at the beginning of the buffered object. This only works
      // because Invoice reads each element through obj(true).
      val __fragment = TaxSummaryItemFragmentImpl_ResponseAdapter.TaxSummaryItemFragment.fromJson(reader,
          customScalarAdapters)

      return UserSignupDraftQuery.Tax_summary(
        __typename = __typename!!,
        taxSummaryItemFragment = __fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupDraftQuery.Tax_summary
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object after __typename, so the
      // output is one flat object rather than a nested one.
      TaxSummaryItemFragmentImpl_ResponseAdapter.TaxSummaryItemFragment.toJson(writer,
          customScalarAdapters, value.taxSummaryItemFragment)
    }
  }
}
