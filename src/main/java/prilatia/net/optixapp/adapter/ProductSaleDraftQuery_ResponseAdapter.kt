/*
 * Converts the ProductSaleDraftQuery response between JSON and its Kotlin classes. Data reads the
 * productSaleDraft object, whose adapter collects an optional payment and a required
 * available_payments list. Both payment shapes read __typename, rewind, and pass the same object
 * to the shared payment fragment adapter. Payment and Available_payment therefore parse identical
 * JSON and differ only in the Kotlin class they build. toJson walks the same tree, writing payment
 * before available_payments.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.fragment.PaymentFragmentImpl_ResponseAdapter

public object ProductSaleDraftQuery_ResponseAdapter {
  public object Data : Adapter<ProductSaleDraftQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("productSaleDraft")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleDraftQuery.Data {
      var _productSaleDraft: ProductSaleDraftQuery.ProductSaleDraft? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A plain obj() without buffering is enough here because ProductSaleDraft.fromJson reads
          // its object once and never rewinds.
          0 -> _productSaleDraft = ProductSaleDraft.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductSaleDraftQuery.Data(
        productSaleDraft = _productSaleDraft!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleDraftQuery.Data
    ) {
      writer.name("productSaleDraft")
      ProductSaleDraft.obj().toJson(writer, customScalarAdapters, value.productSaleDraft)
    }
  }

  public object ProductSaleDraft : Adapter<ProductSaleDraftQuery.ProductSaleDraft> {
    public val RESPONSE_NAMES: List<String> = listOf("payment", "available_payments")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleDraftQuery.ProductSaleDraft {
      var _payment: ProductSaleDraftQuery.Payment? = null
      var _available_payments: List<ProductSaleDraftQuery.Available_payment>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() lets payment be JSON null and turns it into Kotlin null. The buffered
          // obj(true) is needed because Payment.fromJson rewinds into the object.
          0 -> _payment = Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Unlike payment, the list has no nullable() wrapper, so both the list and each of its
          // elements are read as non-null.
          1 -> _available_payments = Available_payment.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // payment stays null either when the JSON value is null or when the key is absent.
      // available_payments!! throws NullPointerException if that key never appeared.
      return ProductSaleDraftQuery.ProductSaleDraft(
        payment = _payment,
        available_payments = _available_payments!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleDraftQuery.ProductSaleDraft
    ) {
      writer.name("payment")
      // For a null payment, the nullable() wrapper writes JSON null in place of an object.
      Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)

      writer.name("available_payments")
      Available_payment.obj(true).list().toJson(writer, customScalarAdapters, value.available_payments)
    }
  }

  public object Payment : Adapter<ProductSaleDraftQuery.Payment> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleDraftQuery.Payment {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The rewind relies on the buffered object from obj(true) in ProductSaleDraft. Without that
      // buffering, the fragment adapter could not read fields already passed by the __typename
      // loop.
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)

      return ProductSaleDraftQuery.Payment(
        __typename = __typename!!,
        paymentFragment = paymentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleDraftQuery.Payment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters, value.paymentFragment)
    }
  }

  public object Available_payment : Adapter<ProductSaleDraftQuery.Available_payment> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleDraftQuery.Available_payment {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // These steps match Payment.fromJson; only the returned class differs.
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)

      return ProductSaleDraftQuery.Available_payment(
        __typename = __typename!!,
        paymentFragment = paymentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleDraftQuery.Available_payment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields land in the same object as __typename, so each list element stays
      // flat.
      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters, value.paymentFragment)
    }
  }
}
