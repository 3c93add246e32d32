/*
 * Writes the GetConversationsQuery variables as JSON for a request; reading them back is not
 * supported, and fromJson always throws IllegalStateException. toJson writes names straight into
 * an object the caller has already opened, and only for variables that are Optional.Present.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.GetConversationsQuery

object GetConversationsQuery_VariablesAdapter : Adapter<GetConversationsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetConversationsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetConversationsQuery
  ) {
    // An Absent variable leaves no key at all, while Present(null) writes the name and a JSON
    // null, because present() unwraps the Optional for the nullable adapter. For example, limit =
    // Present(20) gives "limit": 20, and Absent gives no limit key.
    if (value.organization_id is Optional.Present) {
      writer.name("organization_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.organization_id)
    }
    if (value.conversation_sequence_from is Optional.Present) {
      writer.name("conversation_sequence_from")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.conversation_sequence_from)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters,
          value.limit)
    }
  }
}
