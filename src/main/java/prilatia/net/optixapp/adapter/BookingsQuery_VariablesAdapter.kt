/*
 * Serializes the BookingsQuery variables: a required organization_id followed by sixteen optional
 * filters for paging, ordering, status flags, resource and location ids, time ranges, invitee
 * status and in-progress state. Each optional filter is checked for Optional.Present before its
 * key is written, so an Absent filter is omitted from the JSON. Every optional adapter here
 * accepts null, so a Present(null) filter is written as an explicit JSON null. Keys appear in the
 * fixed order below.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.type.adapter.BookingOrder_ResponseAdapter
import prilatia.net.optixapp.type.adapter.InviteeStatus_ResponseAdapter

public object BookingsQuery_VariablesAdapter : Adapter<BookingsQuery> {
  /**
   * Variables are never parsed from JSON, so this always throws.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookingsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookingsQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // limit and page are checked independently, so either paging value can be sent without the
    // other.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      // nullable() under present() lets a Present(null) order be written as JSON null instead of
      // going to the enum adapter.
      BookingOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.order)
    }
    // The five include_ flags are independent; each is sent only when Present, and a Present(null)
    // flag is written as null rather than false.
    if (value.include_new is Optional.Present) {
      writer.name("include_new")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.include_new)
    }
    if (value.include_approved is Optional.Present) {
      writer.name("include_approved")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.include_approved)
    }
    if (value.include_completed is Optional.Present) {
      writer.name("include_completed")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.include_completed)
    }
    if (value.include_cancelled is Optional.Present) {
      writer.name("include_cancelled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.include_cancelled)
    }
    if (value.include_rejected is Optional.Present) {
      writer.name("include_rejected")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.include_rejected)
    }
    if (value.resource_id is Optional.Present) {
      writer.name("resource_id")
      // resource_id is a list. list() writes an array whose elements may themselves be null, since
      // the element adapter is NullableStringAdapter, and nullable() allows the whole list to be
      // null.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.resource_id)
    }
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.location_id)
    }
    // The four timestamp bounds are written as plain integers, and this adapter applies no
    // ordering between a from value and its to value.
    if (value.start_timestamp_from is Optional.Present) {
      writer.name("start_timestamp_from")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.start_timestamp_from)
    }
    if (value.start_timestamp_to is Optional.Present) {
      writer.name("start_timestamp_to")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.start_timestamp_to)
    }
    if (value.end_timestamp_from is Optional.Present) {
      writer.name("end_timestamp_from")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.end_timestamp_from)
    }
    if (value.end_timestamp_to is Optional.Present) {
      writer.name("end_timestamp_to")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.end_timestamp_to)
    }
    if (value.invited is Optional.Present) {
      writer.name("invited")
      // invited is a list of invitee statuses, each encoded by the enum adapter; unlike
      // resource_id, its elements are non-null.
      InviteeStatus_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.invited)
    }
    if (value.in_progress is Optional.Present) {
      writer.name("in_progress")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.in_progress)
    }
  }
}
