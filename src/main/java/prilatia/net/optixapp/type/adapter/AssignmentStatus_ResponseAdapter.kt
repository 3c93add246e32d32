/*
 * Reads AssignmentStatus from a single JSON string via safeValueOf and writes it back as its
 * rawValue, so reading and writing use the same text form.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.AssignmentStatus

public object AssignmentStatus_ResponseAdapter : Adapter<AssignmentStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatus {
    // The !! throws on a null result, so null must be handled by a wrapping adapter.
    val rawValue = reader.nextString()!!
    return AssignmentStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssignmentStatus,
  ) {
    writer.value(value.rawValue)
  }
}
