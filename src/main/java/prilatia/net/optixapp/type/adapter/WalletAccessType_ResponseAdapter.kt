/*
 * Encodes WalletAccessType as its rawValue string and decodes a JSON string with
 * WalletAccessType.safeValueOf, so Apollo can read and write fields of this enum.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.WalletAccessType

public object WalletAccessType_ResponseAdapter : Adapter<WalletAccessType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WalletAccessType {
    // nextString must return text here; a null stops at the !! with a NullPointerException.
    val rawValue = reader.nextString()!!
    return WalletAccessType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WalletAccessType,
  ) {
    writer.value(value.rawValue)
  }
}
