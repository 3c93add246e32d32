/*
 * Serializes the BookingsDraftQuery variables in the same shape as the commit mutation: a required
 * input object built by BookingSetInput_InputAdapter, followed by an optional organization_id.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.type.adapter.BookingSetInput_InputAdapter

public object BookingsDraftQuery_VariablesAdapter : Adapter<BookingsDraftQuery> {
  /**
   * Variables are input-only, so this path always throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookingsDraftQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingsDraftQuery,
  ) {
    writer.name("input")
    BookingSetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    // Only Optional.Present writes the key, which lets callers tell an omitted value from an
    // explicit null.
    if (value.organization_id is Optional.Present) {
      writer.name("organization_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.organization_id)
    }
  }
}
