/*
 * Converts PlanFrequency to and from a JSON string: safeValueOf on read, rawValue on write, with
 * no shared state.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.PlanFrequency

public object PlanFrequency_ResponseAdapter : Adapter<PlanFrequency> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlanFrequency {
    val rawValue = reader.nextString()!!
    return PlanFrequency.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlanFrequency,
  ) {
    // rawValue is written verbatim, so reading it back yields the same value.
    writer.value(value.rawValue)
  }
}
