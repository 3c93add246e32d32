/*
 * Reads and writes the TimeUnit from the app's type package as a plain JSON string; this is not
 * java.util.concurrent.TimeUnit.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.TimeUnit

public object TimeUnit_ResponseAdapter : Adapter<TimeUnit> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TimeUnit {
    // A null string stops at the !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    // The text goes through TimeUnit.safeValueOf, and toJson writes rawValue back.
    return TimeUnit.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimeUnit,
  ) {
    writer.value(value.rawValue)
  }
}
