/*
 * Serializes the three required variables of BookingSetInviteeStatusMutation, booking_id, user_id
 * and status, in that order and with no Optional checks, so every key is always present. status is
 * an enum written through InviteeStatus_ResponseAdapter rather than a plain string adapter.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.type.adapter.InviteeStatus_ResponseAdapter

public object BookingSetInviteeStatusMutation_VariablesAdapter : Adapter<BookingSetInviteeStatusMutation> {
  /**
   * Reading variables back is unsupported and always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookingSetInviteeStatusMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingSetInviteeStatusMutation,
  ) {
    writer.name("booking_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.booking_id)
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    writer.name("status")
    InviteeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
