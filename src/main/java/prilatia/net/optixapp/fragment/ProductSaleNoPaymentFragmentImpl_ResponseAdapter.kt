/*
 * Converts the JSON of a product sale into a ProductSaleNoPaymentFragment and back. The outer
 * adapter matches keys against RESPONSE_NAMES and hands the product and account objects to the
 * nested Product and Account adapters. Each nested adapter first reads __typename, then rewinds so
 * that the ProductFragment or AccountFragment adapter can read the same object again. Writing
 * follows the same field order as reading, and each fromJson call keeps its partial values in
 * local variables.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ProductSaleNoPaymentFragmentImpl_ResponseAdapter {
  object ProductSaleNoPaymentFragment :
      Adapter<prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment> {
    /**
     * Order matters: selectName gives the index of the matched name in this list, and the when
     * branches in fromJson are keyed by those indices, so reordering or inserting a name here
     * shifts every branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "product_sale_id", "product",
        "account", "number", "notes", "quantity", "unit_amount", "total", "created_timestamp")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment {
      // Each field starts as null so that a field absent from the JSON can be detected; after the
      // loop the required ones are forced with !!, which throws NullPointerException if any of
      // them never arrived.
      var __typename: String? = null
      var product_sale_id: String? = null
      var product: prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Product? = null
      var account: prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Account? = null
      var number: String? = null
      var notes: String? = null
      var quantity: Int? = null
      var unit_amount: Double? = null
      var total: Double? = null
      var created_timestamp: Int? = null
      while (true) {
        // Indices 0 to 9 map to the names in order, e.g. 6 is quantity; any other result breaks
        // out of the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> product_sale_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The true flag makes the wrapped adapter buffer the whole product object, which
          // Product.fromJson needs because it rewinds the reader.
          2 -> product = Product.obj(true).fromJson(reader, customScalarAdapters)
          3 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
          // number and notes are the only fields allowed to stay null, so they use
          // NullableStringAdapter and are passed without !! below.
          4 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> unit_amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> total = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment(
        __typename = __typename!!,
        product_sale_id = product_sale_id!!,
        product = product!!,
        account = account!!,
        number = number,
        notes = notes,
        quantity = quantity!!,
        unit_amount = unit_amount!!,
        total = total!!,
        created_timestamp = created_timestamp!!
      )
    }

    /**
     * Writes only names and values, so the caller must already have opened a JSON object; the key
     * order matches RESPONSE_NAMES, and null number or notes are still written through
     * NullableStringAdapter.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("product_sale_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.product_sale_id)
      writer.name("product")
      Product.obj(true).toJson(writer, customScalarAdapters, value.product)
      writer.name("account")
      Account.obj(true).toJson(writer, customScalarAdapters, value.account)
      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
      writer.name("unit_amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unit_amount)
      writer.name("total")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
    }
  }

  /**
   * Reads the product object twice: once for __typename, then again in full through the
   * ProductFragment adapter.
   */
  object Product : Adapter<prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Product> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Product {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered product object so ProductFragment's adapter sees
      // every field, including __typename; without the obj(true) buffering there would be nothing
      // to rewind to.
      reader.rewind()
      val productFragment = ProductFragmentImpl_ResponseAdapter.ProductFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Product(
        __typename = __typename!!,
        productFragment = productFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Product
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, so the wrapper
      // and the fragment are merged into one flat object.
      ProductFragmentImpl_ResponseAdapter.ProductFragment.toJson(writer, customScalarAdapters,
          value.productFragment)
    }
  }

  /**
   * Works like Product, reading __typename first and then handing the whole object to
   * AccountFragment's adapter.
   */
  object Account : Adapter<prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the buffered account object, which Account.obj(true) in the outer
      // adapter made possible.
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleNoPaymentFragment.Account
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Account's fields follow __typename in the same object, mirroring how they were read.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters,
          value.accountFragment)
    }
  }
}
