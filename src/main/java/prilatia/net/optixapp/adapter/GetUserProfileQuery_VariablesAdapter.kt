/*
 * Writes the organization_id and user_id variables of GetUserProfileQuery, in that order, as
 * name/value pairs into an object the caller has opened. Both are non-null strings with no
 * Optional wrapper, so both are always sent. fromJson always throws, since variables are only
 * serialized.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.GetUserProfileQuery

public object GetUserProfileQuery_VariablesAdapter : Adapter<GetUserProfileQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetUserProfileQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetUserProfileQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("user_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
  }
}
