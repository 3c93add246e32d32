/*
 * Apollo adapter that maps UserRegistrationPolicy to and from a JSON string. customScalarAdapters
 * is taken because the Adapter interface requires it, but neither direction reads it.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.UserRegistrationPolicy

public object UserRegistrationPolicy_ResponseAdapter : Adapter<UserRegistrationPolicy> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserRegistrationPolicy {
    val rawValue = reader.nextString()!!
    // Conversion from text is left to UserRegistrationPolicy.safeValueOf; the !! above rejects a
    // null string first.
    return UserRegistrationPolicy.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserRegistrationPolicy,
  ) {
    writer.value(value.rawValue)
  }
}
