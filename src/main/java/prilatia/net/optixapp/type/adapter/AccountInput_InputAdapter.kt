/*
 * Writes an AccountInput as GraphQL input fields, emitting each of account_id, member_id, team_id,
 * organization_id and user_id only when its Optional is Present. Fields appear in that fixed
 * order. Reading is rejected, because the type is only sent, never received.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.AccountInput

public object AccountInput_InputAdapter : Adapter<AccountInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountInput {
    // Throws IllegalStateException if anything tries to parse this input type out of a response.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Adds name/value pairs to an object the caller has already opened, and writes no braces itself.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountInput,
  ) {
    // The Present check keeps Absent ids off the wire entirely; for example, only member_id
    // Present writes just "member_id".
    if (value.account_id is Optional.Present) {
      writer.name("account_id")
      // The name must be written before its value, and present() unwraps the Optional so
      // StringAdapter writes the plain string.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.account_id)
    }
    if (value.member_id is Optional.Present) {
      writer.name("member_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.member_id)
    }
    if (value.team_id is Optional.Present) {
      writer.name("team_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.team_id)
    }
    if (value.organization_id is Optional.Present) {
      writer.name("organization_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.organization_id)
    }
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
