/*
 * Converts MobileAppCheckScreen to and from a JSON string, resolving text with safeValueOf and
 * writing rawValue, with no state between calls.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.MobileAppCheckScreen

public object MobileAppCheckScreen_ResponseAdapter : Adapter<MobileAppCheckScreen> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileAppCheckScreen {
    // The !! turns a null string into an exception, so nullable uses need a nullable() wrapper.
    val rawValue = reader.nextString()!!
    return MobileAppCheckScreen.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MobileAppCheckScreen,
  ) {
    writer.value(value.rawValue)
  }
}
