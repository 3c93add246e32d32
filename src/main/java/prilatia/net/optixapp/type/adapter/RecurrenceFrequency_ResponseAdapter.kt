/*
 * Parses RecurrenceFrequency from a JSON string with safeValueOf and writes it back as rawValue.
 * The object keeps no state across calls.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.RecurrenceFrequency

public object RecurrenceFrequency_ResponseAdapter : Adapter<RecurrenceFrequency> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecurrenceFrequency {
    // A null result from nextString fails at !! instead of reaching the lookup.
    val rawValue = reader.nextString()!!
    return RecurrenceFrequency.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RecurrenceFrequency,
  ) {
    writer.value(value.rawValue)
  }
}
