/*
 * Reads a WalletType from a JSON string through WalletType.safeValueOf and writes one back as its
 * rawValue, for Apollo.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.WalletType

public object WalletType_ResponseAdapter : Adapter<WalletType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletType {
    // The !! makes a null string throw a NullPointerException before safeValueOf is reached.
    val rawValue = reader.nextString()!!
    return WalletType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletType,
  ) {
    writer.value(value.rawValue)
  }
}
