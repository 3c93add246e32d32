/*
 * Reads and writes AccountPlanOrder as a bare JSON string. Decoding goes through safeValueOf, so
 * an unmatched string becomes UNKNOWN__, and encoding writes rawValue back.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.AccountPlanOrder

public object AccountPlanOrder_ResponseAdapter : Adapter<AccountPlanOrder> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPlanOrder {
    // The !! throws a NullPointerException if nextString yields null.
    val rawValue = reader.nextString()!!
    return AccountPlanOrder.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountPlanOrder,
  ) {
    writer.value(value.rawValue)
  }
}
