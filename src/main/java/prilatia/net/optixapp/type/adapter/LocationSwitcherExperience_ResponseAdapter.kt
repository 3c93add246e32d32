/*
 * Reads LocationSwitcherExperience from one JSON string via safeValueOf and writes it back as
 * rawValue. The object is stateless and shared.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.LocationSwitcherExperience

public object LocationSwitcherExperience_ResponseAdapter : Adapter<LocationSwitcherExperience> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationSwitcherExperience {
    // A null result from nextString fails at !! before any lookup happens.
    val rawValue = reader.nextString()!!
    return LocationSwitcherExperience.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LocationSwitcherExperience,
  ) {
    writer.value(value.rawValue)
  }
}
