/*
 * Writes the three required variables of UpdateUserAccountMutation (organization_id, memberId and
 * primaryLocationId) as JSON strings in that order. None is Optional, so every key is always
 * present. fromJson throws because variables are only sent.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.UpdateUserAccountMutation

public object UpdateUserAccountMutation_VariablesAdapter : Adapter<UpdateUserAccountMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateUserAccountMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateUserAccountMutation,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // memberId and primaryLocationId are written as camel-case keys, unlike organization_id, so
    // the names written here are case-sensitive.
    writer.name("memberId")
    StringAdapter.toJson(writer, customScalarAdapters, value.memberId)
    writer.name("primaryLocationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.primaryLocationId)
  }
}
