/*
 * Converts the message create mutation response between JSON and MessageCreateMutation models.
 * Data requires a messageCreate object and passes it to MessageCreate, which requires an integer
 * total. Neither level buffers or rewinds, so each field is read once.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.MessageCreateMutation

public object MessageCreateMutation_ResponseAdapter {
  public object Data : Adapter<MessageCreateMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "messageCreate",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageCreateMutation.Data {
      var messageCreate: MessageCreateMutation.MessageCreate? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() has no nullable() wrapper, so messageCreate must be a JSON object; if the key is
          // missing, the !! below throws.
          0 -> messageCreate = MessageCreate.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MessageCreateMutation.Data(
        messageCreate = messageCreate!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MessageCreateMutation.Data,
    ) {
      writer.name("messageCreate")
      MessageCreate.obj().toJson(writer, customScalarAdapters, value.messageCreate)
    }
  }

  public object MessageCreate : Adapter<MessageCreateMutation.MessageCreate> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "total",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageCreateMutation.MessageCreate {
      var total: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example {"total": 3} gives MessageCreate(total = 3); if total is missing, the !!
          // in the constructor call throws.
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MessageCreateMutation.MessageCreate(
        total = total!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MessageCreateMutation.MessageCreate,
    ) {
      writer.name("total")
      // total is always written, because the model holds it as a non-null Int.
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }
}
