/*
 * Writes the variables of ResourceAvailabilityGroupQuery. organization_id and the input object are
 * always written. input goes through ResourceAvailabilityInput_InputAdapter wrapped by obj(), so
 * its fields form a nested JSON object. The six integer settings that follow (quantity,
 * quantity_from, quantity_to, exclude_booking_id, limit and group_limit) are each Optional and
 * written only when Present. Reading throws, since variables are only sent.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.type.adapter.ResourceAvailabilityInput_InputAdapter

public object ResourceAvailabilityGroupQuery_VariablesAdapter : Adapter<ResourceAvailabilityGroupQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourceAvailabilityGroupQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceAvailabilityGroupQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("input")
    // input is neither nullable nor Optional here, so a value is always needed and its fields are
    // always sent inside braces.
    ResourceAvailabilityInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
    if (value.quantity_from is Optional.Present) {
      writer.name("quantity_from")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity_from)
    }
    // quantity_from and quantity_to are checked separately and never compared, so a range such as
    // from 5 to 2 is sent as given.
    if (value.quantity_to is Optional.Present) {
      writer.name("quantity_to")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity_to)
    }
    if (value.exclude_booking_id is Optional.Present) {
      writer.name("exclude_booking_id")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.exclude_booking_id)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.group_limit is Optional.Present) {
      writer.name("group_limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.group_limit)
    }
  }
}
