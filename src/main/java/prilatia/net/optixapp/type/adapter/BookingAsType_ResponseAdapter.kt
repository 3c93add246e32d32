/*
 * Reads and writes BookingAsType as one JSON string. ResourceSearchInput_InputAdapter also uses
 * this adapter to write its booked_as filter.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.BookingAsType

public object BookingAsType_ResponseAdapter : Adapter<BookingAsType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingAsType {
    // The !! turns a null string into a NullPointerException before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return BookingAsType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingAsType,
  ) {
    writer.value(value.rawValue)
  }
}
