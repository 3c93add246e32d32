/*
 * Reads and writes the location fragment as a JSON object holding only location_id, mapping it to
 * and from LocationFragment.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName", "UNUSED_PARAMETER")
public object LocationFragmentImpl_ResponseAdapter {
  public object LocationFragment : Adapter<prilatia.net.optixapp.fragment.LocationFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("location_id")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.LocationFragment {
      var location_id: String? = null
      // The loop ends on the first selectName result other than 0, so location_id is the only
      // field gathered.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If location_id never appeared, the !! throws instead of building a fragment without it.
      return prilatia.net.optixapp.fragment.LocationFragment(
        location_id = location_id!!
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.LocationFragment
    ) {
      // The key written here must match RESPONSE_NAMES so fromJson can read this output back.
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
    }
  }
}
