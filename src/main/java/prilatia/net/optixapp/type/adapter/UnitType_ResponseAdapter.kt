/*
 * Serializes UnitType for Apollo as a JSON string. toJson writes the value's rawValue, and
 * fromJson turns a string it reads into a UnitType through UnitType.safeValueOf.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.UnitType

public object UnitType_ResponseAdapter : Adapter<UnitType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnitType {
    // The !! turns a null string into a NullPointerException.
    val rawValue = reader.nextString()!!
    return UnitType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UnitType,
  ) {
    writer.value(value.rawValue)
  }
}
