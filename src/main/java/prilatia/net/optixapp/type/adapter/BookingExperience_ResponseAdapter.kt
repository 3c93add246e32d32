/*
 * Converts BookingExperience values to and from JSON strings, resolving incoming text with
 * safeValueOf and emitting rawValue on the way out.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.BookingExperience

public object BookingExperience_ResponseAdapter : Adapter<BookingExperience> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingExperience {
    // Only a string token is expected here, and !! rejects a null result outright.
    val rawValue = reader.nextString()!!
    return BookingExperience.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingExperience,
  ) {
    writer.value(value.rawValue)
  }
}
