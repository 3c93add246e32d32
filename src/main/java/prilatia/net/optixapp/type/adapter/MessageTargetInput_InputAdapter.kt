/*
 * Writes a MessageTargetInput's fields into a JSON object the caller has opened, and throws if
 * asked to read one. Both fields are Optional, and absent ones are left out, so a target with
 * neither set writes no members at all.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.MessageTargetInput

public object MessageTargetInput_InputAdapter : Adapter<MessageTargetInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MessageTargetInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MessageTargetInput,
  ) {
    if (value.conversation_id is Optional.Present) {
      writer.name("conversation_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.conversation_id)
    }
    if (value.user_id is Optional.Present) {
      writer.name("user_id")
      // user_id goes out as a JSON array of strings; for example, Present(listOf("u1", "u2"))
      // writes ["u1", "u2"].
      StringAdapter.list().present().toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
