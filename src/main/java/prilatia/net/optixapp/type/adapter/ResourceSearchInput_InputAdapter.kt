/*
 * Writes the members of a ResourceSearchInput filter into a JSON object that the caller opens, as
 * ResourceAvailabilityInput_InputAdapter does through obj(), and throws if asked to read one.
 * Every field is Optional, so each is checked for Present and left out otherwise; a filter with
 * only name set writes just that one key. Id filters go out as string arrays, capacities and
 * durations as Ints, prices as Doubles and flags as Booleans, while booked_as goes through the
 * BookingAsType enum adapter.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.ResourceSearchInput

public object ResourceSearchInput_InputAdapter : Adapter<ResourceSearchInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourceSearchInput {
    // Filters are only sent in requests, never read from a response, so reading fails immediately.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceSearchInput,
  ) {
    // present() unwraps the Present value and hands it to list(), which writes a JSON array. For
    // example, Present(listOf("r1", "r2")) becomes "resource_id": ["r1", "r2"], and
    // Present(emptyList()) becomes [].
    if (value.resource_id is Optional.Present) {
      writer.name("resource_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_id)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.resource_type_id is Optional.Present) {
      writer.name("resource_type_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_type_id)
    }
    if (value.resource_type_group_id is Optional.Present) {
      writer.name("resource_type_group_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_type_group_id)
    }
    if (value.resource_group_id is Optional.Present) {
      writer.name("resource_group_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_group_id)
    }
    if (value.resource_type_time_id is Optional.Present) {
      writer.name("resource_type_time_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_type_time_id)
    }
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.location_id)
    }
    // capacity, capacity_from and capacity_to are independent keys. Setting only capacity_from = 4
    // writes that key alone, and no comparison is made between them.
    if (value.capacity is Optional.Present) {
      writer.name("capacity")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.capacity)
    }
    if (value.capacity_from is Optional.Present) {
      writer.name("capacity_from")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.capacity_from)
    }
    if (value.capacity_to is Optional.Present) {
      writer.name("capacity_to")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.capacity_to)
    }
    // The min and max durations are written as given, with no check that min is at most max.
    if (value.min_booking_duration_sec is Optional.Present) {
      writer.name("min_booking_duration_sec")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.min_booking_duration_sec)
    }
    if (value.max_booking_duration_sec is Optional.Present) {
      writer.name("max_booking_duration_sec")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.max_booking_duration_sec)
    }
    // Price bounds use DoubleAdapter, so fractional amounts such as 12.5 keep their fraction when
    // written.
    if (value.price_hour is Optional.Present) {
      writer.name("price_hour")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price_hour)
    }
    if (value.price_hour_from is Optional.Present) {
      writer.name("price_hour_from")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price_hour_from)
    }
    if (value.price_hour_to is Optional.Present) {
      writer.name("price_hour_to")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price_hour_to)
    }
    if (value.price_day is Optional.Present) {
      writer.name("price_day")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price_day)
    }
    if (value.price_day_from is Optional.Present) {
      writer.name("price_day_from")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price_day_from)
    }
    if (value.price_day_to is Optional.Present) {
      writer.name("price_day_to")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price_day_to)
    }
    // The three booking flags are separate Booleans. Present(false) is still written, so false
    // differs from leaving the flag out.
    if (value.is_bookable is Optional.Present) {
      writer.name("is_bookable")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_bookable)
    }
    if (value.is_bookable_by_admins_only is Optional.Present) {
      writer.name("is_bookable_by_admins_only")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_bookable_by_admins_only)
    }
    if (value.is_bookable_outside_service_hours is Optional.Present) {
      writer.name("is_bookable_outside_service_hours")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_bookable_outside_service_hours)
    }
    // booked_as reuses the response adapter for BookingAsType, which writes the enum's rawValue as
    // a string.
    if (value.booked_as is Optional.Present) {
      writer.name("booked_as")
      BookingAsType_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.booked_as)
    }
    // amenities and amenity_id are two separate string-array keys, each sent only when Present.
    if (value.amenities is Optional.Present) {
      writer.name("amenities")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.amenities)
    }
    if (value.amenity_id is Optional.Present) {
      writer.name("amenity_id")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.amenity_id)
    }
    // only_favorite is written last, and as with the other flags, an explicit false is still sent.
    if (value.only_favorite is Optional.Present) {
      writer.name("only_favorite")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.only_favorite)
    }
  }
}
