/*
 * Reads and writes the JSON object behind ImageFragment, whose only field is a nullable url.
 * fromJson collects url in a loop keyed by RESPONSE_NAMES and then builds the fragment, and toJson
 * writes the value back under the same key. MinimumResourceFragment's Image adapter calls both
 * methods on the same object that also holds __typename.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ImageFragmentImpl_ResponseAdapter {
  public object ImageFragment : Adapter<prilatia.net.optixapp.fragment.ImageFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ImageFragment {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No !! is applied here, so an object without a url key yields ImageFragment(url = null)
      // rather than failing.
      return prilatia.net.optixapp.fragment.ImageFragment(
        url = _url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ImageFragment,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
