/*
 * Handles MobileAppPlatform as a JSON string: fromJson resolves the text through safeValueOf, and
 * toJson writes rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.MobileAppPlatform

public object MobileAppPlatform_ResponseAdapter : Adapter<MobileAppPlatform> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileAppPlatform {
    val rawValue = reader.nextString()!!
    return MobileAppPlatform.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MobileAppPlatform,
  ) {
    // The emitted string is the same rawValue that fromJson would parse back into this value.
    writer.value(value.rawValue)
  }
}
