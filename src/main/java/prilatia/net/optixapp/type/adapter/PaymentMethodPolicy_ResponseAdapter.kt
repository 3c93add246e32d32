/*
 * Reads PaymentMethodPolicy from a JSON string via safeValueOf and writes it as its rawValue. One
 * stateless object serves all calls.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.PaymentMethodPolicy

public object PaymentMethodPolicy_ResponseAdapter : Adapter<PaymentMethodPolicy> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodPolicy {
    // Null is not accepted: !! throws before safeValueOf sees the value.
    val rawValue = reader.nextString()!!
    return PaymentMethodPolicy.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodPolicy,
  ) {
    writer.value(value.rawValue)
  }
}
