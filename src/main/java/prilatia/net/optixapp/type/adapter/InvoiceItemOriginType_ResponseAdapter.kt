/*
 * Reads InvoiceItemOriginType from a JSON string via safeValueOf and writes it back as its
 * rawValue, keeping no state between calls.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.InvoiceItemOriginType

public object InvoiceItemOriginType_ResponseAdapter : Adapter<InvoiceItemOriginType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoiceItemOriginType {
    // The !! means a null from nextString fails here instead of reaching safeValueOf.
    val rawValue = reader.nextString()!!
    return InvoiceItemOriginType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceItemOriginType,
  ) {
    writer.value(value.rawValue)
  }
}
