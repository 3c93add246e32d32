/*
 * Writes the single booking_id variable of BookingQuery into the request JSON, where it is
 * required and always emitted; decoding variables throws because they are write-only.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.BookingQuery

public object BookingQuery_VariablesAdapter : Adapter<BookingQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookingQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingQuery,
  ) {
    writer.name("booking_id")
    // StringAdapter is non-null, so booking_id must hold a value.
    StringAdapter.toJson(writer, customScalarAdapters, value.booking_id)
  }
}
