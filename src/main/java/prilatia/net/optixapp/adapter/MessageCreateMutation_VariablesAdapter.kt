/*
 * Writes the organization_id, target and message variables of MessageCreateMutation, in that
 * order, into an object the caller has opened. All are required and always sent, and fromJson
 * always throws because variables are only serialized.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.MessageCreateMutation
import prilatia.net.optixapp.type.adapter.MessageTargetInput_InputAdapter

public object MessageCreateMutation_VariablesAdapter : Adapter<MessageCreateMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MessageCreateMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessageCreateMutation,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("target")
    // obj() makes target a nested JSON object, written by MessageTargetInput_InputAdapter between
    // its own braces rather than mixed into the outer pairs.
    MessageTargetInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.target)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
