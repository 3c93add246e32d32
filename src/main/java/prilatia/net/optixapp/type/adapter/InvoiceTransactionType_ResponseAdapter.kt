/*
 * Maps InvoiceTransactionType to and from a JSON string: fromJson passes the read text to
 * safeValueOf, and toJson writes rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.InvoiceTransactionType

public object InvoiceTransactionType_ResponseAdapter : Adapter<InvoiceTransactionType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoiceTransactionType {
    val rawValue = reader.nextString()!!
    return InvoiceTransactionType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceTransactionType,
  ) {
    // Because the written text is rawValue, a read-then-write round trip gives back the same
    // string.
    writer.value(value.rawValue)
  }
}
