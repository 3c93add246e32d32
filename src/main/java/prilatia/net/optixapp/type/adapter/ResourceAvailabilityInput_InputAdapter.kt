/*
 * Writes a ResourceAvailabilityInput into a JSON object opened by the caller, and throws if asked
 * to read one. start_timestamp and end_timestamp are always written, followed by the optional
 * resource filter. That filter is nested as its own object through
 * ResourceSearchInput_InputAdapter wrapped in obj().
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.ResourceAvailabilityInput

public object ResourceAvailabilityInput_InputAdapter : Adapter<ResourceAvailabilityInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ResourceAvailabilityInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ResourceAvailabilityInput,
  ) {
    writer.name("start_timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
    writer.name("end_timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    // When resource is Absent, no key is written, so the request carries just the two timestamps.
    if (value.resource is Optional.Present) {
      writer.name("resource")
      ResourceSearchInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.resource)
    }
  }
}
