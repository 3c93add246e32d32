/*
 * Parses InvoiceStatus from a JSON string with safeValueOf and writes rawValue when serializing.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.InvoiceStatus

public object InvoiceStatus_ResponseAdapter : Adapter<InvoiceStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoiceStatus {
    // The !! rejects a null token, so where InvoiceStatus may be null this adapter must sit inside
    // nullable().
    val rawValue = reader.nextString()!!
    return InvoiceStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceStatus,
  ) {
    writer.value(value.rawValue)
  }
}
