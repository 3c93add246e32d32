/*
 * Converts a payment gateway fragment between JSON and PaymentGatewayFragment in both directions.
 * fromJson stores each known key in a local, chosen by that key's index in RESPONSE_NAMES, and
 * builds the data class once selectName returns a value outside 0..2. toJson writes the same three
 * keys, in list order, into an object the caller has already opened. Only is_connected is
 * required.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import prilatia.net.optixapp.type.GatewayPaymentMethod
import prilatia.net.optixapp.type.adapter.GatewayPaymentMethod_ResponseAdapter

public object PaymentGatewayFragmentImpl_ResponseAdapter {
  public object PaymentGatewayFragment : Adapter<prilatia.net.optixapp.fragment.PaymentGatewayFragment> {
    /**
     * selectName returns a position in this list, so the when branches 0, 1 and 2 must still match
     * these entries if a name is added or moved.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "is_connected",
      "name",
      "enabled_payment_methods"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PaymentGatewayFragment {
      var _is_connected: Boolean? = null
      var _name: String? = null
      var _enabled_payment_methods: List<GatewayPaymentMethod>? = null
      // Keys may arrive in any order, and a key seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _is_connected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _enabled_payment_methods = GatewayPaymentMethod_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing is_connected makes the !! throw a NullPointerException. If name or
      // enabled_payment_methods is absent, it stays null; an empty JSON array gives an empty list,
      // not null.
      return prilatia.net.optixapp.fragment.PaymentGatewayFragment(
        is_connected = _is_connected!!,
        name = _name,
        enabled_payment_methods = _enabled_payment_methods
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.PaymentGatewayFragment,
    ) {
      writer.name("is_connected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_connected)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("enabled_payment_methods")
      GatewayPaymentMethod_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.enabled_payment_methods)
    }
  }
}
