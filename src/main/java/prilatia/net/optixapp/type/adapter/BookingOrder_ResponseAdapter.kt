/*
 * Serializes BookingOrder as its rawValue string and parses it back with safeValueOf, holding no
 * state between calls.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.BookingOrder

public object BookingOrder_ResponseAdapter : Adapter<BookingOrder> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingOrder {
    // This adapter is non-null only: a null result fails at !!, so wrap it with nullable()
    // wherever null can occur.
    val rawValue = reader.nextString()!!
    return BookingOrder.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingOrder,
  ) {
    writer.value(value.rawValue)
  }
}
