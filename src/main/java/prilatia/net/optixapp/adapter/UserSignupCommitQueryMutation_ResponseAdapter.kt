/*
 * Converts the JSON response of the user signup commit mutation to and from its Kotlin model, with
 * one Adapter object per nested selection. Data holds userSignupCommit, which holds a list of
 * invoices; each invoice holds items and an optional list of tax summaries, whose remaining fields
 * are read by a fragment adapter. Every fromJson loops on selectName over its RESPONSE_NAMES,
 * keeps each matched value in a nullable local until no listed name matches, then builds the
 * model, asserting the required fields are non-null. Every toJson writes the same fields back in a
 * fixed order.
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
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.fragment.TaxSummaryItemFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.adapter.InvoiceItemOriginType_ResponseAdapter

object UserSignupCommitQueryMutation_ResponseAdapter {
  object Data : Adapter<UserSignupCommitQueryMutation.Data> {
    /**
     * The position of each name in this list is the index that selectName returns, so it must stay
     * in step with the when branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("userSignupCommit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupCommitQueryMutation.Data {
      var _userSignupCommit: UserSignupCommitQueryMutation.UserSignupCommit? = null
      while(true) {
        // The loop stops on any result that is not a listed index, which leaves fields that never
        // appeared still null.
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the object adapter so that it also consumes the opening and closing braces
          // of the nested JSON object.
          0 -> _userSignupCommit = UserSignupCommit.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // If the response had no userSignupCommit, or had it as null, the !! throws and parsing
      // fails.
      return UserSignupCommitQueryMutation.Data(
        userSignupCommit = _userSignupCommit!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupCommitQueryMutation.Data
    ) {
      writer.name("userSignupCommit")
      UserSignupCommit.obj().toJson(writer, customScalarAdapters, value.userSignupCommit)
    }
  }

  object Item : Adapter<UserSignupCommitQueryMutation.Item> {
    /**
     * The indexes 0 to 5 here match the branches below: for example, a key "price" yields 2 and is
     * read as a Double.
     */
    public val RESPONSE_NAMES: List<String> =
        listOf("name", "description", "price", "origin_type", "start_timestamp", "end_timestamp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupCommitQueryMutation.Item {
      var _name: String? = null
      var _description: String? = null
      var _price: Double? = null
      var _origin_type: InvoiceItemOriginType? = null
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is read through its own type adapter rather than as a plain string.
          3 -> _origin_type = InvoiceItemOriginType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          // Both timestamps use NullableIntAdapter, so a JSON null stays null here and is passed
          // on without the !! check.
          4 -> _start_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _end_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name, description, price and origin_type are required, and any of them missing throws.
      return UserSignupCommitQueryMutation.Item(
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
      `value`: UserSignupCommitQueryMutation.Item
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
      // A null timestamp is written as JSON null rather than being left out.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }
  }

  object Invoice : Adapter<UserSignupCommitQueryMutation.Invoice> {
    public val RESPONSE_NAMES: List<String> =
        listOf("invoice_due_timestamp", "items", "tax_summary", "subtotal", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupCommitQueryMutation.Invoice {
      var _invoice_due_timestamp: Int? = null
      var _items: List<UserSignupCommitQueryMutation.Item>? = null
      var _tax_summary: List<UserSignupCommitQueryMutation.Tax_summary?>? = null
      var _subtotal: Double? = null
      var _total: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoice_due_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          // Read from the inside out: each element is a buffered object that may be null, the
          // elements form a list, and the whole list may be null. So both [{...}, null] and a null
          // tax_summary are accepted. The buffering from obj(true) is what lets Tax_summary
          // rewind.
          2 -> _tax_summary = Tax_summary.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _subtotal = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _total = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // tax_summary is the only field here built without !!, so when it is absent it stays null
      // instead of failing.
      return UserSignupCommitQueryMutation.Invoice(
        invoice_due_timestamp = _invoice_due_timestamp!!,
        items = _items!!,
        tax_summary = _tax_summary,
        subtotal = _subtotal!!,
        total = _total!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupCommitQueryMutation.Invoice
    ) {
      writer.name("invoice_due_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.invoice_due_timestamp)
      writer.name("items")
      // Items are not wrapped in nullable(), so a null element inside the list fails to parse.
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
      writer.name("tax_summary")
      Tax_summary.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tax_summary)
      writer.name("subtotal")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.subtotal)
      writer.name("total")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  object Tax_summary : Adapter<UserSignupCommitQueryMutation.Tax_summary> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupCommitQueryMutation.Tax_summary {
      var _typename: String? = null
      // This first pass only picks up __typename. Every other key in the object ends the loop here
      // and is left for the fragment pass.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind returns the reader to the start of this object so that the fragment adapter reads
      // the same fields again. It depends on the object having been buffered by obj(true) in
      // Invoice.
      reader.rewind()
      val taxSummaryItemFragment =
          TaxSummaryItemFragmentImpl_ResponseAdapter.TaxSummaryItemFragment.fromJson(reader,
          customScalarAdapters)

      // The model keeps the typename together with the fragment data parsed from the same JSON
      // object.
      return UserSignupCommitQueryMutation.Tax_summary(
        __typename = _typename!!,
        taxSummaryItemFragment = taxSummaryItemFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupCommitQueryMutation.Tax_summary
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object, right after __typename,
      // and not as a nested object.
      TaxSummaryItemFragmentImpl_ResponseAdapter.TaxSummaryItemFragment.toJson(writer,
          customScalarAdapters, value.taxSummaryItemFragment)
    }
  }

  object UserSignupCommit : Adapter<UserSignupCommitQueryMutation.UserSignupCommit> {
    public val RESPONSE_NAMES: List<String> = listOf("invoices")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserSignupCommitQueryMutation.UserSignupCommit {
      var _invoices: List<UserSignupCommitQueryMutation.Invoice>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Each invoice is parsed with the Invoice adapter above. A null invoice inside the list
          // is not accepted.
          0 -> _invoices = Invoice.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing invoices field throws here, while an empty list is valid and gives no invoices.
      return UserSignupCommitQueryMutation.UserSignupCommit(
        invoices = _invoices!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserSignupCommitQueryMutation.UserSignupCommit
    ) {
      writer.name("invoices")
      // Invoices are written in list order, and each one uses the same field order as
      // Invoice.toJson.
      Invoice.obj().list().toJson(writer, customScalarAdapters, value.invoices)
    }
  }
}
