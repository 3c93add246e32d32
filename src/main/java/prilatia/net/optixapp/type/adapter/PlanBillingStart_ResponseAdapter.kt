/*
 * Maps PlanBillingStart between a JSON string and the Kotlin type, using safeValueOf to read and
 * rawValue to write.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.PlanBillingStart

public object PlanBillingStart_ResponseAdapter : Adapter<PlanBillingStart> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlanBillingStart {
    val rawValue = reader.nextString()!!
    return PlanBillingStart.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlanBillingStart,
  ) {
    // The value is written as a single string token, matching the input fromJson expects.
    writer.value(value.rawValue)
  }
}
