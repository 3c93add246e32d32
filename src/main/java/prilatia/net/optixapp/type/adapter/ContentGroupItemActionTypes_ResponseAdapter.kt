/*
 * Converts ContentGroupItemActionTypes to and from a JSON string, parsing through safeValueOf and
 * writing rawValue, so a value read in can be written out as the same text.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.ContentGroupItemActionTypes

public object ContentGroupItemActionTypes_ResponseAdapter : Adapter<ContentGroupItemActionTypes> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContentGroupItemActionTypes {
    // The !! makes a null token an error here rather than a null result.
    val rawValue = reader.nextString()!!
    return ContentGroupItemActionTypes.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContentGroupItemActionTypes,
  ) {
    writer.value(value.rawValue)
  }
}
