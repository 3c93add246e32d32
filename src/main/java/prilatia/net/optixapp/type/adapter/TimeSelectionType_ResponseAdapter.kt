/*
 * Apollo adapter that handles TimeSelectionType as a JSON string. Decoding hands the text it reads
 * to TimeSelectionType.safeValueOf, and encoding writes rawValue, the string the enum carries.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.TimeSelectionType

public object TimeSelectionType_ResponseAdapter : Adapter<TimeSelectionType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeSelectionType {
    // A null from nextString fails at the !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return TimeSelectionType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeSelectionType,
  ) {
    writer.value(value.rawValue)
  }
}
