/*
 * Converts PropertyInputType between a JSON string and the Kotlin type: the text goes through
 * safeValueOf on read, and rawValue is written on output.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.PropertyInputType

public object PropertyInputType_ResponseAdapter : Adapter<PropertyInputType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyInputType {
    val rawValue = reader.nextString()!!
    return PropertyInputType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PropertyInputType,
  ) {
    // Output is one string token, the same form fromJson accepts.
    writer.value(value.rawValue)
  }
}
