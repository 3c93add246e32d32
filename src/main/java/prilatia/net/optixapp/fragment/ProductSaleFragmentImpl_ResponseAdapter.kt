/*
 * Converts the product sale fragment between JSON and its Kotlin model in both directions, using
 * Apollo's Adapter interface. The top adapter maps each JSON key to a field by its position in
 * RESPONSE_NAMES and hands the four nested objects to the sibling adapters below. Each sibling
 * reads only __typename, rewinds, and lets a separate fragment adapter parse the same object
 * again. Writing follows the same key order. Nested adapters add __typename and then the delegated
 * fragment's fields to one object. The obj(true) wrapper opens and closes that object and buffers
 * it, which is what lets the siblings rewind.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object ProductSaleFragmentImpl_ResponseAdapter {
  object ProductSaleFragment : Adapter<prilatia.net.optixapp.fragment.ProductSaleFragment> {
    /**
     * The position of each name is the branch index in fromJson: selectName returns the index of
     * the matched key, so "quantity" gives 6 and "payment" gives 11. Reordering or inserting names
     * without renumbering the when branches would store values in the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "product_sale_id", "product",
        "account", "number", "notes", "quantity", "unit_amount", "total", "created_timestamp",
        "expiration_timestamp", "payment", "access_usage_user")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleFragment {
      // Every slot starts as null, so a key missing from the JSON leaves its field null. Required
      // fields are only checked when the model is constructed below.
      var __typename: String? = null
      var product_sale_id: String? = null
      var product: prilatia.net.optixapp.fragment.ProductSaleFragment.Product? = null
      var account: prilatia.net.optixapp.fragment.ProductSaleFragment.Account? = null
      var number: String? = null
      var notes: String? = null
      var quantity: Int? = null
      var unit_amount: Double? = null
      var total: Double? = null
      var created_timestamp: Int? = null
      var expiration_timestamp: Int? = null
      var payment: prilatia.net.optixapp.fragment.ProductSaleFragment.Payment? = null
      var access_usage_user: prilatia.net.optixapp.fragment.ProductSaleFragment.Access_usage_user? = null
      // Keys may arrive in any order; the loop runs until selectName yields an index outside
      // 0..12, which takes the else branch and breaks.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> product_sale_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Product and account use obj(true) without nullable(), so a JSON null there is not
          // accepted. Payment and access_usage_user add nullable() and take null as a plain value.
          2 -> product = Product.obj(true).fromJson(reader, customScalarAdapters)
          3 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
          4 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> quantity = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> unit_amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> total = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // Unlike created_timestamp, the expiration timestamp is nullable, so a sale without one
          // reads back as null rather than failing.
          10 -> expiration_timestamp = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> payment = Payment.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          12 -> access_usage_user = Access_usage_user.obj(
              true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on __typename, product_sale_id, product, account, quantity, unit_amount, total and
      // created_timestamp throws a NullPointerException if that key never appeared. The five
      // nullable fields pass through as null.
      return prilatia.net.optixapp.fragment.ProductSaleFragment(
        __typename = __typename!!,
        product_sale_id = product_sale_id!!,
        product = product!!,
        account = account!!,
        number = number,
        notes = notes,
        quantity = quantity!!,
        unit_amount = unit_amount!!,
        total = total!!,
        created_timestamp = created_timestamp!!,
        expiration_timestamp = expiration_timestamp,
        payment = payment,
        access_usage_user = access_usage_user
      )
    }

    /**
     * Only names and values are written, with no beginObject or endObject here, so the caller must
     * already have opened the enclosing JSON object. Keys come out in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleFragment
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

      // The nullable adapters still emit the key when the value is null, writing an explicit JSON
      // null, so a round trip keeps every key present.
      writer.name("expiration_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiration_timestamp)

      writer.name("payment")
      Payment.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.payment)

      writer.name("access_usage_user")
      Access_usage_user.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.access_usage_user)
    }
  }

  /**
   * Reads product as its __typename plus a full ProductFragment parsed from the same JSON object.
   */
  object Product : Adapter<prilatia.net.optixapp.fragment.ProductSaleFragment.Product> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleFragment.Product {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is listed, so every other key in the product object is left for the
          // fragment adapter after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment's fields live in the same JSON object, so read it again from the start
      reader.rewind()
      // The fragment adapter starts from the first key again, so __typename is read a second time
      // there. This relies on the reader being buffered by the obj(true) wrapper in the parent.
      val productFragment = ProductFragmentImpl_ResponseAdapter.ProductFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ProductSaleFragment.Product(
        __typename = __typename!!,
        productFragment = productFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleFragment.Product
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after __typename. The enclosing object
      // is opened and closed by the obj(true) wrapper in the parent's toJson.
      ProductFragmentImpl_ResponseAdapter.ProductFragment.toJson(writer, customScalarAdapters,
          value.productFragment)
    }
  }

  /**
   * Same shape as Product: reads account's __typename, then parses the whole object again as an
   * AccountFragment.
   */
  object Account : Adapter<prilatia.net.optixapp.fragment.ProductSaleFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleFragment.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the loop the reader sits past the fields already consumed. Rewinding returns it to
      // the object's first key so the AccountFragment adapter sees every field, not just the ones
      // after the loop stopped.
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ProductSaleFragment.Account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleFragment.Account
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writing mirrors reading, so the account's JSON object carries __typename followed by the
      // AccountFragment's own fields.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters,
          value.accountFragment)
    }
  }

  /**
   * Same shape again for payment. It is reached only when the parent found a non-null payment,
   * because nullable() handles the null case before this adapter runs.
   */
  object Payment : Adapter<prilatia.net.optixapp.fragment.ProductSaleFragment.Payment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleFragment.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind has the same purpose here: the PaymentFragment adapter must see the payment
      // object from its first key.
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ProductSaleFragment.Payment(
        __typename = __typename!!,
        paymentFragment = paymentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleFragment.Payment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters,
          value.paymentFragment)
    }
  }

  /**
   * Reads the user attached to the sale's access usage, which may be null in the parent, by
   * parsing the same object as a UserFragment.
   */
  object Access_usage_user :
      Adapter<prilatia.net.optixapp.fragment.ProductSaleFragment.Access_usage_user> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductSaleFragment.Access_usage_user {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // As in the other nested adapters, rewinding lets the UserFragment adapter read all keys of
      // this object, including the __typename already read above.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ProductSaleFragment.Access_usage_user(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductSaleFragment.Access_usage_user
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The UserFragment's fields follow __typename in the same object. The parent's nullable()
      // wrapper writes a bare null instead when there is no user.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }
}
