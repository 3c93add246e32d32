/*
 * Turns the conversations response JSON into GetConversationsQuery objects and back. Data reads
 * the "conversations" object through Conversations, which reads counters, a sequence marker, a
 * flag and a list whose elements Data1 handles. Each element gives up its __typename and then,
 * read a second time from the start of the same JSON object, a ConversationFragment. Every
 * fromJson loops over selectName against its RESPONSE_NAMES list, keeps values in nullable locals
 * and builds its result only after the loop ends. The toJson methods write the same fields into an
 * object that the obj() wrapper calling them has opened.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.GetConversationsQuery
import prilatia.net.optixapp.fragment.ConversationFragment
import prilatia.net.optixapp.fragment.ConversationFragmentImpl_ResponseAdapter

object GetConversationsQuery_ResponseAdapter {
  object Conversations : Adapter<GetConversationsQuery.Conversations> {
    /**
     * Fields may arrive in any order, and the when below stores each one by its index. All six are
     * required, so a key left out keeps its local null and the matching !! throws
     * NullPointerException before any Conversations exists. For example, a payload with "total": 3
     * but no "has_more" fails at has_more.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetConversationsQuery.Conversations {
      var _total: Int? = null
      var _unread_conversations: Int? = null
      var _unread_messages: Int? = null
      var _has_more: Boolean? = null
      var _conversation_sequence_up_to: String? = null
      var _data: List<GetConversationsQuery.Data1>? = null
      while (true) {
        // Branch numbers are positions in RESPONSE_NAMES, so reordering that list without
        // renumbering these branches would store values in the wrong locals; any result outside
        // 0..5 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _unread_conversations = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unread_messages = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _conversation_sequence_up_to =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element so that Data1.fromJson can rewind the reader over
          // it, and list() applies this to every element.
          4 -> _data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          5 -> _has_more = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetConversationsQuery.Conversations(
        total = _total!!,
        unread_conversations = _unread_conversations!!,
        unread_messages = _unread_messages!!,
        conversation_sequence_up_to = _conversation_sequence_up_to!!,
        data = _data!!,
        has_more = _has_more!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConversationsQuery.Conversations
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("unread_conversations")
      IntAdapter.toJson(writer, customScalarAdapters, value.unread_conversations)

      writer.name("unread_messages")
      IntAdapter.toJson(writer, customScalarAdapters, value.unread_messages)

      writer.name("conversation_sequence_up_to")
      StringAdapter.toJson(writer, customScalarAdapters, value.conversation_sequence_up_to)

      writer.name("data")
      // Uses the same adapter chain as reading, so each element comes out as one object holding
      // __typename followed by the fragment's fields.
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)

      writer.name("has_more")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_more)
    }

    /**
     * The index of each name here is what selectName returns in fromJson, and it must line up with
     * the when branches there.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "total",
      "unread_conversations",
      "unread_messages",
      "conversation_sequence_up_to",
      "data",
      "has_more"
    )
  }

  object Data : Adapter<GetConversationsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetConversationsQuery.Data {
      var _conversations: GetConversationsQuery.Conversations? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() reads this object in one pass with no buffering; only the list elements
          // inside it are rewound.
          0 -> _conversations = Conversations.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "conversations" is absent, _conversations stays null and the !! throws.
      return GetConversationsQuery.Data(
        conversations = _conversations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConversationsQuery.Data
    ) {
      writer.name("conversations")
      Conversations.obj().toJson(writer, customScalarAdapters, value.conversations)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "conversations"
    )
  }

  object Data1 : Adapter<GetConversationsQuery.Data1> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetConversationsQuery.Data1 {
      var _typename: String? = null
      // This first pass only picks out __typename; any other result ends it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val conversationFragmentImpl_ResponseAdapterConversationFragment_0: ConversationFragment
      // The fragment is read from the same object, so start over from its beginning
      reader.rewind()
      // Because of the rewind, the fragment adapter reads the whole element from its first field,
      // which can include __typename again. This relies on the element having been buffered by
      // obj(true) in Conversations.
      conversationFragmentImpl_ResponseAdapterConversationFragment_0 =
          ConversationFragmentImpl_ResponseAdapter.ConversationFragment.fromJson(reader,
          customScalarAdapters)
      return GetConversationsQuery.Data1(
        __typename = _typename!!,
        conversationFragment =
            conversationFragmentImpl_ResponseAdapterConversationFragment_0
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetConversationsQuery.Data1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No new object is opened, so the fragment's fields go into the same JSON object right after
      // __typename, mirroring how reading takes both from one object.
      ConversationFragmentImpl_ResponseAdapter.ConversationFragment.toJson(writer,
          customScalarAdapters, value.conversationFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
