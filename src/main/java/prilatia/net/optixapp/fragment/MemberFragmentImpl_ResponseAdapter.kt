/*
 * Converts a JSON object carrying member_id to and from MemberFragment. fromJson loops over named
 * fields, keeping the value when selectName returns 0, then builds the fragment. toJson writes the
 * same single key back.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MemberFragmentImpl_ResponseAdapter {
  public object MemberFragment : Adapter<prilatia.net.optixapp.fragment.MemberFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("member_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MemberFragment {
      var _member_id: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _member_id = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // member_id is required: if the key never appeared, _member_id is still null and !! throws a
      // NullPointerException, so an empty object {} fails here.
      return prilatia.net.optixapp.fragment.MemberFragment(
        member_id = _member_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MemberFragment,
    ) {
      writer.name("member_id")
      IntAdapter.toJson(writer, customScalarAdapters, value.member_id)
    }
  }
}
