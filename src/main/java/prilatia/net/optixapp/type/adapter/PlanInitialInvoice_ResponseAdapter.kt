/*
 * Reads PlanInitialInvoice from a JSON string via safeValueOf and writes it back as its rawValue,
 * in a stateless object.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.PlanInitialInvoice

public object PlanInitialInvoice_ResponseAdapter : Adapter<PlanInitialInvoice> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlanInitialInvoice {
    // A null from nextString fails at !! rather than being passed on.
    val rawValue = reader.nextString()!!
    return PlanInitialInvoice.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlanInitialInvoice,
  ) {
    writer.value(value.rawValue)
  }
}
