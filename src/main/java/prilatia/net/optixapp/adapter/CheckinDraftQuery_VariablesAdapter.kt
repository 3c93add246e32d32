/*
 * Writes the CheckinDraftQuery variables: a required organization_id plus optional location_id and
 * user_id, where each optional key appears in the JSON only when its Optional is Present.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.CheckinDraftQuery

public object CheckinDraftQuery_VariablesAdapter : Adapter<CheckinDraftQuery> {
  /**
   * Always throws, since variables are only serialized.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckinDraftQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CheckinDraftQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // An Absent location_id produces no key, which is not the same as sending null.
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
