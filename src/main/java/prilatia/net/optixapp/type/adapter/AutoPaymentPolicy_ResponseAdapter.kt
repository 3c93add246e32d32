/*
 * Turns a JSON string into an AutoPaymentPolicy through safeValueOf and writes the policy back as
 * rawValue. One stateless object is shared by every caller.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.AutoPaymentPolicy

public object AutoPaymentPolicy_ResponseAdapter : Adapter<AutoPaymentPolicy> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoPaymentPolicy {
    val rawValue = reader.nextString()!!
    return AutoPaymentPolicy.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AutoPaymentPolicy,
  ) {
    // The policy is written as a plain string, the same form fromJson expects to read.
    writer.value(value.rawValue)
  }
}
