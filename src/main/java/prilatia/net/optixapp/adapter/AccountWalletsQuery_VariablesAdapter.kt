/*
 * Writes AccountWalletsQuery variables as JSON: organization_id is always emitted, and member_id
 * only when it is Optional.Present.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.AccountWalletsQuery

public object AccountWalletsQuery_VariablesAdapter : Adapter<AccountWalletsQuery> {
  /**
   * Throws on every call, because variables flow only from client to server.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountWalletsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountWalletsQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // Checking Present keeps an Absent member_id out of the payload entirely, which differs from
    // sending null; a Present(null) still writes a JSON null because the string adapter is
    // nullable.
    if (value.member_id is Optional.Present) {
      writer.name("member_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.member_id)
    }
  }
}
