/*
 * Serializes the variables of ResourcesQuery. organization_id is always sent. The three id lists,
 * the two bookable flags and limit are Optional and written only when Present. None of the
 * Optional values goes through a nullable adapter, so each Present value is a non-null list,
 * boolean or integer. Reading variables is unsupported and throws.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.ResourcesQuery

public object ResourcesQuery_VariablesAdapter : Adapter<ResourcesQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourcesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourcesQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      // A Present list is written as a JSON array of strings; for example, listOf("a","b") becomes
      // ["a","b"]. An empty list still sends the key, with [].
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.resource_type_ids is Optional.Present) {
      writer.name("resource_type_ids")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_type_ids)
    }
    if (value.resource_type_group_ids is Optional.Present) {
      writer.name("resource_type_group_ids")
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.resource_type_group_ids)
    }
    if (value.is_bookable is Optional.Present) {
      writer.name("is_bookable")
      // This uses BooleanAdapter rather than the nullable one: Present(false) writes false, and
      // the only way to send no flag is Absent.
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_bookable)
    }
    if (value.is_bookable_by_admins_only is Optional.Present) {
      writer.name("is_bookable_by_admins_only")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.is_bookable_by_admins_only)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      // IntAdapter writes the limit as is. No range check happens here, so 0 or a negative number
      // is sent unchanged.
      IntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
  }
}
