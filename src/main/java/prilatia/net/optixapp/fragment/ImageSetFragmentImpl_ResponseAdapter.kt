/*
 * Converts the image set fragment between JSON and its data class. Reading matches each key
 * against a fixed name list, fills local variables, then builds the object and insists on the type
 * name and flag. Writing emits all eleven fields in that same order. Neither direction opens or
 * closes the JSON object, so the caller must already have positioned the reader or writer inside
 * it.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ImageSetFragmentImpl_ResponseAdapter {
  object ImageSetFragment : Adapter<prilatia.net.optixapp.fragment.ImageSetFragment> {
    /**
     * Each name's position is the branch number used in fromJson. Moving or inserting a name
     * changes which field a key fills, so this list and the when branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "has_image",
        "thumb",
        "thumb_2x",
        "large",
        "large_2x",
        "xlarge",
        "xlarge_2x",
        "round",
        "round_2x",
        "original"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ImageSetFragment {
      // Every field starts as null, so a key absent from the JSON leaves its field null; only the
      // two required fields are checked before construction.
      var __typename: String? = null
      var has_image: Boolean? = null
      var thumb: String? = null
      var thumb_2x: String? = null
      var large: String? = null
      var large_2x: String? = null
      var xlarge: String? = null
      var xlarge_2x: String? = null
      var round: String? = null
      var round_2x: String? = null
      var original: String? = null
      while (true) {
        // selectName gives the current key's position in RESPONSE_NAMES; for example, the key
        // "large" gives 4 and fills large. Any result outside 0 to 10 ends the loop. Keys may
        // therefore come in any order, and a repeated key keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> has_image = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> thumb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> thumb_2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> large_2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> xlarge = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> xlarge_2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> round = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> round_2x = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The deprecated field is still read and written like the others.
          10 -> original = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the type name or has_image key never appeared, the !! operators throw
      // NullPointerException instead of building a partial object.
      return prilatia.net.optixapp.fragment.ImageSetFragment(
          __typename = __typename!!,
          has_image = has_image!!,
          thumb = thumb,
          thumb_2x = thumb_2x,
          large = large,
          large_2x = large_2x,
          xlarge = xlarge,
          xlarge_2x = xlarge_2x,
          round = round,
          round_2x = round_2x,
          original = original
      )
    }

    /**
     * Writes name/value pairs in RESPONSE_NAMES order. Null image strings go through the nullable
     * adapter as JSON nulls rather than being left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ImageSetFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("has_image")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_image)
      writer.name("thumb")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb)
      writer.name("thumb_2x")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumb_2x)
      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
      writer.name("large_2x")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large_2x)
      writer.name("xlarge")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.xlarge)
      writer.name("xlarge_2x")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.xlarge_2x)
      writer.name("round")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.round)
      writer.name("round_2x")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.round_2x)
      writer.name("original")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.original)
    }
  }
}
