/*
 * Converts TaxMode values to and from a JSON string for Apollo. fromJson reads a string and maps
 * it through TaxMode.safeValueOf, and toJson writes the value's rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.TaxMode

public object TaxMode_ResponseAdapter : Adapter<TaxMode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TaxMode {
    // The !! throws a NullPointerException if nextString yields null.
    val rawValue = reader.nextString()!!
    return TaxMode.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TaxMode,
  ) {
    writer.value(value.rawValue)
  }
}
