/*
 * Converts AccountPlanStatus to and from a plain JSON string. Reading maps an unknown string to
 * UNKNOWN__ through safeValueOf, and writing emits the constant's rawValue.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.AccountPlanStatus

public object AccountPlanStatus_ResponseAdapter : Adapter<AccountPlanStatus> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPlanStatus {
    // The !! makes a null from nextString fail with a NullPointerException.
    val rawValue = reader.nextString()!!
    return AccountPlanStatus.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountPlanStatus,
  ) {
    writer.value(value.rawValue)
  }
}
