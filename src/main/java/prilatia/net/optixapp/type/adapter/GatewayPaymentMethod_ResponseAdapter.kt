/*
 * Reads a GatewayPaymentMethod from one JSON string with safeValueOf and writes it back as
 * rawValue. The object is stateless and needs no call order.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.GatewayPaymentMethod

public object GatewayPaymentMethod_ResponseAdapter : Adapter<GatewayPaymentMethod> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GatewayPaymentMethod {
    val rawValue = reader.nextString()!!
    return GatewayPaymentMethod.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GatewayPaymentMethod,
  ) {
    // rawValue is the text sent, the same text fromJson accepts.
    writer.value(value.rawValue)
  }
}
