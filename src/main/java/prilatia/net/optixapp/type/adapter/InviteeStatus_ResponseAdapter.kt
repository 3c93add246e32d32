/*
 * Handles InviteeStatus as a JSON string in both directions: safeValueOf on read, rawValue on
 * write.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.InviteeStatus

public object InviteeStatus_ResponseAdapter : Adapter<InviteeStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteeStatus {
    // A null string stops at !! with a NullPointerException, so nullable fields need this adapter
    // wrapped in nullable().
    val rawValue = reader.nextString()!!
    return InviteeStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InviteeStatus,
  ) {
    writer.value(value.rawValue)
  }
}
