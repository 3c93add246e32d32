/*
 * Converts the invoice payment option fragment between GraphQL response JSON and its Kotlin
 * classes, in both directions. InvoicePaymentOptionFragment.fromJson walks the object's keys into
 * one local per field and passes the nested stored_pm object to Stored_pm, wrapped so it may be
 * null and is buffered. Stored_pm reads __typename, rewinds, then reads the same object again as a
 * payment method fragment. toJson mirrors this, writing each name before its value.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.InvoicePaymentOptionType
import prilatia.net.optixapp.type.adapter.InvoicePaymentOptionType_ResponseAdapter

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public object InvoicePaymentOptionFragmentImpl_ResponseAdapter {
  public object Stored_pm : Adapter<prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment.Stored_pm> {
    /**
     * Only __typename is matched here; the other keys of stored_pm are read by the payment method
     * fragment adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment.Stored_pm {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the stored_pm object so the payment method fragment sees
      // every key, including those skipped above; this needs the buffered reader that obj(true)
      // supplies at the call site.
      reader.rewind()
      val paymentMethodFragment =
          PaymentMethodFragmentImpl_ResponseAdapter.PaymentMethodFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment.Stored_pm(
        __typename = __typename!!,
        paymentMethodFragment = paymentMethodFragment
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment.Stored_pm
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fragment's fields into the same JSON object as __typename, giving the flat
      // shape fromJson reads back.
      PaymentMethodFragmentImpl_ResponseAdapter.PaymentMethodFragment.toJson(writer,
          customScalarAdapters, value.paymentMethodFragment)
    }
  }

  public object InvoicePaymentOptionFragment : Adapter<prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment> {
    /**
     * Each name's index is the when branch selectName picks in fromJson, so this list and those
     * branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("is_verified", "is_default", "name", "open_using_external_app", "stored_pm", "type", "url")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment {
      var is_verified: Boolean? = null
      var is_default: Boolean? = null
      var name: String? = null
      var open_using_external_app: Boolean? = null
      var stored_pm: prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment.Stored_pm? = null
      var type: InvoicePaymentOptionType? = null
      var url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only is_verified and url use nullable adapters and may stay null.
          0 -> is_verified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> is_default = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> open_using_external_app = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // nullable() accepts a JSON null stored_pm, and obj(true) buffers the nested object so
          // Stored_pm can rewind inside it.
          4 -> stored_pm = Stored_pm.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> type = InvoicePaymentOptionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key absent from the response leaves its local null, so the !! on is_default, name,
      // open_using_external_app or type throws; a response without name fails here instead of
      // yielding a partial object.
      return prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment(
        is_verified = is_verified,
        is_default = is_default!!,
        name = name!!,
        open_using_external_app = open_using_external_app!!,
        stored_pm = stored_pm,
        type = type!!,
        url = url
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoicePaymentOptionFragment
    ) {
      writer.name("is_verified")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_verified)

      writer.name("is_default")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_default)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("open_using_external_app")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.open_using_external_app)

      writer.name("stored_pm")
      // Same wrapping as fromJson, so a null stored_pm is written as JSON null.
      Stored_pm.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.stored_pm)

      writer.name("type")
      InvoicePaymentOptionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
