/*
 * Writes the variables of PlanTemplatesQuery as JSON name/value pairs; it only serializes, so
 * reading throws. organization_id is always written. Every other variable is Optional and is
 * written only when Present. This keeps two cases apart: Absent drops the key altogether, while
 * Present(null) writes an explicit JSON null through the nullable adapter chain.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.PlanTemplatesQuery
import prilatia.net.optixapp.type.adapter.AccessSearchInput_InputAdapter

public object PlanTemplatesQuery_VariablesAdapter : Adapter<PlanTemplatesQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlanTemplatesQuery {
    // Variables only travel outward, so no path builds a query from JSON, and any call here fails
    // at once.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlanTemplatesQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.onboarding_enabled is Optional.Present) {
      writer.name("onboarding_enabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.onboarding_enabled)
    }
    if (value.non_onboarding_enabled is Optional.Present) {
      writer.name("non_onboarding_enabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.non_onboarding_enabled)
    }
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      // The chain reads inside out: list() writes a JSON array of strings, nullable() allows the
      // whole list to be null, and present() unwraps the Optional. For example,
      // Present(listOf("a","b")) writes ["a","b"] and Present(null) writes null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.access is Optional.Present) {
      writer.name("access")
      // obj() brackets the fields written by AccessSearchInput_InputAdapter in their own JSON
      // object.
      AccessSearchInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.access)
    }
  }
}
