/*
 * Converts InvoicePaymentOptionType between the Kotlin type and a JSON string: safeValueOf on
 * input, rawValue on output. One shared object does both.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.InvoicePaymentOptionType

public object InvoicePaymentOptionType_ResponseAdapter : Adapter<InvoicePaymentOptionType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InvoicePaymentOptionType {
    val rawValue = reader.nextString()!!
    return InvoicePaymentOptionType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoicePaymentOptionType,
  ) {
    // Output is a single string token, the form fromJson reads back.
    writer.value(value.rawValue)
  }
}
