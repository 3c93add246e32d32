/*
 * Reads and writes an AccountFragment as a flat JSON object of five string fields. fromJson stores
 * each known key as it appears and builds the data class once the loop ends. toJson writes the
 * fields back in a fixed order, using the same adapters for each field.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AccountFragmentImpl_ResponseAdapter {
  object AccountFragment : Adapter<prilatia.net.optixapp.fragment.AccountFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "account_id",
      "name",
      "type",
      "team_id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountFragment {
      var __typename: String? = null
      var account_id: String? = null
      var name: String? = null
      var type: String? = null
      var team_id: String? = null
      // Key order in the input does not matter, since each branch is chosen by the key's position
      // in RESPONSE_NAMES; for example "type" maps to 3. Any other result ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> account_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // Only team_id may be null or missing; the nullable adapter accepts a JSON null and
          // leaves the variable null.
          4 -> team_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename, account_id, name or type makes its !! throw a NullPointerException,
      // so a partial object never yields a fragment.
      return prilatia.net.optixapp.fragment.AccountFragment(
        __typename = __typename!!,
        account_id = account_id!!,
        name = name!!,
        type = type!!,
        team_id = team_id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("account_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.account_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("team_id")
      // A null team_id is written as JSON null rather than left out, so the key is always present.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.team_id)
    }
  }
}
