/*
 * Writes the variables of OnboardableOrganizationQuery into an object the caller has opened, and
 * throws if asked to parse them. longitude and latitude are always written as strings, while limit
 * and page are written only when their Optional is Present.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.OnboardableOrganizationQuery

public object OnboardableOrganizationQuery_VariablesAdapter : Adapter<OnboardableOrganizationQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OnboardableOrganizationQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OnboardableOrganizationQuery,
  ) {
    writer.name("longitude")
    // The coordinates are sent as strings through StringAdapter, not as numbers.
    StringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    writer.name("latitude")
    StringAdapter.toJson(writer, customScalarAdapters, value.latitude)
    // Example: limit = Optional.Present(10) writes "limit":10, Present(null) writes "limit":null,
    // and Absent leaves the key out entirely.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
  }
}
