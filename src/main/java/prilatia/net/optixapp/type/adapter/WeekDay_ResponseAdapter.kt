/*
 * Moves WeekDay between JSON and Kotlin as a string. fromJson passes the text to
 * WeekDay.safeValueOf, and toJson writes the value's rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.WeekDay

public object WeekDay_ResponseAdapter : Adapter<WeekDay> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WeekDay {
    // A null from nextString throws at the !! rather than reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return WeekDay.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WeekDay,
  ) {
    writer.value(value.rawValue)
  }
}
