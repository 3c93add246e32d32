/*
 * Writes the only variable of OrganizationQuery, organization_uuid, into an object the caller has
 * opened, and throws on any attempt to parse variables back. When organization_uuid is Absent, the
 * object gets no pairs at all.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.OrganizationQuery

public object OrganizationQuery_VariablesAdapter : Adapter<OrganizationQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OrganizationQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OrganizationQuery,
  ) {
    // An Absent value writes nothing, whereas Present(null) writes an explicit null.
    if (value.organization_uuid is Optional.Present) {
      writer.name("organization_uuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.organization_uuid)
    }
  }
}
