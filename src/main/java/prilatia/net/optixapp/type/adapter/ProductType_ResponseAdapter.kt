/*
 * Reads ProductType from a JSON string via safeValueOf and writes it back as rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.ProductType

public object ProductType_ResponseAdapter : Adapter<ProductType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductType {
    // The !! makes a null token an error, so where ProductType is nullable, wrap this adapter in
    // nullable().
    val rawValue = reader.nextString()!!
    return ProductType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductType,
  ) {
    writer.value(value.rawValue)
  }
}
