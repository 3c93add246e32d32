/*
 * Converts between JSON and the ConversationFragment data classes, with one adapter object for
 * each nested class. Each fromJson reads the object one name at a time, asking the reader which
 * entry of its RESPONSE_NAMES list comes next. It keeps each value in a local and builds the class
 * once the loop ends. Nested objects go through the User and Image adapters, wrapped by obj() and,
 * for the optional image, also by nullable(). Each toJson writes the same fields back as
 * name/value pairs in a fixed order, through the same nested adapters. A name's position in
 * RESPONSE_NAMES must equal the number of its branch in fromJson.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ConversationFragmentImpl_ResponseAdapter {
  object ConversationFragment : Adapter<prilatia.net.optixapp.fragment.ConversationFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ConversationFragment {
      // Every field starts as null so the loop can fill them in whatever order the JSON lists
      // them, and a name seen twice keeps the value read last.
      var _user: prilatia.net.optixapp.fragment.ConversationFragment.User? = null
      var _last_message_timestamp: Int? = null
      var _unread_messages: Int? = null
      var _last_message: String? = null
      var _conversation_id: String? = null
      var _message_count: Int? = null
      while(true) {
        // selectName gives the index of the next name in RESPONSE_NAMES, so "unread_messages"
        // yields 2 and is read by branch 2, and any result outside 0 to 5 ends the loop.
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the User adapter so the nested JSON object is opened and closed around its
          // fields.
          0 -> _user = User.obj().fromJson(reader, customScalarAdapters)
          // Nullable adapters keep a JSON null as null, while IntAdapter and StringAdapter are
          // used only for fields that the class types as non-null.
          1 -> _last_message_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unread_messages = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _last_message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _conversation_id = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _message_count = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks make a required field that never appeared (user, unread_messages,
      // conversation_id or message_count) throw here, while absent optional fields stay null.
      return prilatia.net.optixapp.fragment.ConversationFragment(
        _user!!, _last_message_timestamp, _unread_messages!!, _last_message, _conversation_id!!,
            _message_count!!)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ConversationFragment
    ) {
      // Only name/value pairs are written, with no begin or end of object, so the caller must
      // already have opened the enclosing JSON object.
      writer.name("user")
      User.obj().toJson(writer, customScalarAdapters, value.user)
      writer.name("last_message_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.last_message_timestamp)
      writer.name("unread_messages")
      IntAdapter.toJson(writer, customScalarAdapters, value.unread_messages)
      writer.name("last_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_message)
      writer.name("conversation_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.conversation_id)
      writer.name("message_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.message_count)
    }

    val RESPONSE_NAMES: List<String> = listOf("user", "last_message_timestamp",
        "unread_messages", "last_message", "conversation_id", "message_count")
  }

  object User : Adapter<prilatia.net.optixapp.fragment.ConversationFragment.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ConversationFragment.User {
      var _user_id: String? = null
      var _name: String? = null
      var _surname: String? = null
      var _image: prilatia.net.optixapp.fragment.ConversationFragment.Image? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _surname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets image be JSON null and passes any other value on to the Image adapter
          // wrapped by obj().
          3 -> _image = Image.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only user_id is required, and name, surname and image stay null if they are missing.
      return prilatia.net.optixapp.fragment.ConversationFragment.User(
        _user_id!!, _name, _surname, _image)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ConversationFragment.User
    ) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("surname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surname)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
    }

    val RESPONSE_NAMES: List<String> = listOf("user_id", "name", "surname", "image")
  }

  object Image : Adapter<prilatia.net.optixapp.fragment.ConversationFragment.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ConversationFragment.Image {
      var _large: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object with no large field yields Image(null).
      return prilatia.net.optixapp.fragment.ConversationFragment.Image(
        _large)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ConversationFragment.Image
    ) {
      writer.name("large")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
    }

    val RESPONSE_NAMES: List<String> = listOf("large")
  }
}
