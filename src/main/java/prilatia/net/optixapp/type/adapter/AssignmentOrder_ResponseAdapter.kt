/*
 * Handles AssignmentOrder as a bare JSON string in both directions. Parsing uses safeValueOf, so
 * unknown strings become UNKNOWN__, and serializing writes rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.AssignmentOrder

public object AssignmentOrder_ResponseAdapter : Adapter<AssignmentOrder> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentOrder {
    // If nextString gives null, the !! throws a NullPointerException.
    val rawValue = reader.nextString()!!
    return AssignmentOrder.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssignmentOrder,
  ) {
    writer.value(value.rawValue)
  }
}
