/*
 * Maps BookingOrigin to a JSON string by rawValue and back by safeValueOf. The object keeps no
 * state, so one instance serves all readers and writers.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.BookingOrigin

public object BookingOrigin_ResponseAdapter : Adapter<BookingOrigin> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingOrigin {
    val rawValue = reader.nextString()!!
    return BookingOrigin.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingOrigin,
  ) {
    // Emits a single string token, matching what fromJson reads.
    writer.value(value.rawValue)
  }
}
