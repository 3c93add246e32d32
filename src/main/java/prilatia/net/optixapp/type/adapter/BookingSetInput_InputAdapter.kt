/*
 * Writes a BookingSetInput as the members of a JSON object for a request, and refuses to read one
 * because the type only travels outward. toJson emits names and values but no braces, so the
 * caller must have opened the object first, as an obj() wrapper does. Optional fields appear only
 * when Present, while start_timestamp and end_timestamp are always written. The account field is
 * nested the same way through AccountInput_InputAdapter.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.BookingSetInput

public object BookingSetInput_InputAdapter : Adapter<BookingSetInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookingSetInput {
    // Input objects are never parsed from a response, so any attempt to read one fails at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingSetInput,
  ) {
    // Absent optionals are skipped, so their key never reaches the JSON. present() unwraps a
    // Present value and passes it to the inner adapter; for example, Present("b1") becomes
    // "booking_id": "b1".
    if (value.booking_id is Optional.Present) {
      writer.name("booking_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.booking_id)
    }
    if (value.resource_id is Optional.Present) {
      writer.name("resource_id")
      // list() writes a JSON array, sending each element through StringAdapter, and an empty list
      // yields [].
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_id)
    }
    if (value.account is Optional.Present) {
      writer.name("account")
      // obj() wraps the nested adapter's output in its own JSON object.
      AccountInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.account)
    }
    // Required fields carry no Optional wrapper and are always written.
    writer.name("start_timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
    writer.name("end_timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    if (value.rrule is Optional.Present) {
      writer.name("rrule")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.rrule)
    }
    if (value.allowance_id is Optional.Present) {
      writer.name("allowance_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.allowance_id)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.notes is Optional.Present) {
      writer.name("notes")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.notes)
    }
    if (value.invitee_email is Optional.Present) {
      writer.name("invitee_email")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.invitee_email)
    }
    if (value.create_online_meeting is Optional.Present) {
      writer.name("create_online_meeting")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.create_online_meeting)
    }
    if (value.is_canceled is Optional.Present) {
      writer.name("is_canceled")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_canceled)
    }
    if (value.apply_to_recurrence is Optional.Present) {
      writer.name("apply_to_recurrence")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.apply_to_recurrence)
    }
  }
}
