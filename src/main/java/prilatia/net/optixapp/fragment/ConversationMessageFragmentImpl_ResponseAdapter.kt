/*
 * Reads and writes ConversationMessageFragment as JSON through one adapter object. fromJson
 * matches each incoming name against RESPONSE_NAMES by index, keeps the value in a local and
 * builds the class once the loop ends. toJson writes the four fields back in the same order.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ConversationMessageFragmentImpl_ResponseAdapter {
  object ConversationMessageFragment :
      Adapter<prilatia.net.optixapp.fragment.ConversationMessageFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ConversationMessageFragment {
      var _message_id: String? = null
      var _user_id: String? = null
      var _timestamp: Int? = null
      var _message: String? = null
      while(true) {
        // Index 2 is "timestamp", which is read with IntAdapter, and a result outside 0 to 3 ends
        // the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _message_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required, so the !! makes any field that never appeared throw here,
      // and a name read twice keeps its last value.
      return prilatia.net.optixapp.fragment.ConversationMessageFragment(
        _message_id!!, _user_id!!, _timestamp!!, _message!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ConversationMessageFragment
    ) {
      // No begin or end of object is written, so the caller must already have opened it.
      writer.name("message_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.message_id)
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
      writer.name("timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.timestamp)
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES: List<String> = listOf("message_id", "user_id", "timestamp",
        "message")
  }
}
