/*
 * Parses PlanEndDate from a JSON string through safeValueOf and serializes it back as rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.PlanEndDate

public object PlanEndDate_ResponseAdapter : Adapter<PlanEndDate> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlanEndDate {
    // The !! makes a null token fail here, so nullable positions must wrap this adapter.
    val rawValue = reader.nextString()!!
    return PlanEndDate.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlanEndDate,
  ) {
    writer.value(value.rawValue)
  }
}
