/*
 * Writes the variables of ResourceFiltersQuery: organization_id always, and location_id and
 * resource_type_id only when Present. Absent drops a key, while Present(null) writes an explicit
 * null. fromJson always throws because variables are never read back.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.ResourceFiltersQuery

public object ResourceFiltersQuery_VariablesAdapter : Adapter<ResourceFiltersQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourceFiltersQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceFiltersQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      // location_id here is a single nullable string, whereas resource_type_id below is a nullable
      // list of strings.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.resource_type_id is Optional.Present) {
      writer.name("resource_type_id")
      // For example, Present(listOf("x")) writes ["x"] and Present(null) writes null. The list
      // elements themselves go through StringAdapter, so they must be non-null strings.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.resource_type_id)
    }
  }
}
