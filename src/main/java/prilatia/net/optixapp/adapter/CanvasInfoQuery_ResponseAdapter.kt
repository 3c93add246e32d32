/*
 * Converts between JSON and the CanvasInfoQuery result objects, with one adapter object per nested
 * type: Data holds a Me and a list of AppCanvase entries, Me holds an optional User, and each
 * AppCanvase holds an App. Reading starts at Data.fromJson, which passes each nested object to its
 * matching adapter through obj(), so the reader is already inside an object when any fromJson here
 * runs. Every fromJson collects fields into local nullable variables in whatever order they
 * arrive, then builds the result, forcing required fields with !! so a missing one throws. toJson
 * walks the same tree and writes the names in a fixed order.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.CanvasInfoQuery

object CanvasInfoQuery_ResponseAdapter {
  object Data : Adapter<CanvasInfoQuery.Data> {
    /**
     * Positions in this list are the indexes that selectName returns, so the when branches below
     * must keep the same order: 0 is me, 1 is appCanvases.
     */
    val RESPONSE_NAMES = listOf("me", "appCanvases")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CanvasInfoQuery.Data {
      // Both start null, so a field absent from the JSON is caught by the !! checks at the end.
      var _me: CanvasInfoQuery.Me? = null
      var _appCanvases: List<CanvasInfoQuery.AppCanvase?>? = null
      while (true) {
        // Any result other than a listed index ends the loop; a field that appears twice is
        // overwritten, so the last one wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _me = Me.obj().fromJson(reader, customScalarAdapters)
          // Items may be null because each element goes through nullable(), but the list itself is
          // later forced non-null.
          1 -> _appCanvases =
              AppCanvase.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // me and appCanvases are both required: if either was never read, !! throws a
      // NullPointerException instead of returning a partial Data.
      return CanvasInfoQuery.Data(
        me = _me!!,
        appCanvases = _appCanvases!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CanvasInfoQuery.Data
    ) {
      // Names are written in this fixed order whatever order they were read in; nothing here opens
      // an object, so the caller's obj() wrapper must already have opened it.
      writer.name("me")
      Me.obj().toJson(writer, customScalarAdapters, value.me)

      writer.name("appCanvases")
      AppCanvase.obj().nullable().list().toJson(writer, customScalarAdapters, value.appCanvases)
    }
  }

  object Me : Adapter<CanvasInfoQuery.Me> {
    val RESPONSE_NAMES = listOf("user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CanvasInfoQuery.Me {
      var _user: CanvasInfoQuery.User? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // user is optional: a missing user or a JSON null leaves _user null, and Me is still
          // built.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CanvasInfoQuery.Me(
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CanvasInfoQuery.Me
    ) {
      writer.name("user")
      // nullable() writes a JSON null when value.user is null instead of calling User's adapter.
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  object User : Adapter<CanvasInfoQuery.User> {
    val RESPONSE_NAMES = listOf("user_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CanvasInfoQuery.User {
      var _user_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // user_id is required, so a User object without it throws here even though the enclosing
      // user field may be null.
      return CanvasInfoQuery.User(
        user_id = _user_id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CanvasInfoQuery.User
    ) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }
  }

  object AppCanvase : Adapter<CanvasInfoQuery.AppCanvase> {
    /**
     * There are fifteen names, and the index of each must match its branch in fromJson; for
     * example, height is at position 9 and priority at 10.
     */
    val RESPONSE_NAMES = listOf("app", "type", "identification", "url", "title",
        "subtitle", "secondary_title", "secondary_url", "icon_url", "height", "priority",
        "personal_token", "native_loading", "include_context_variables", "native_browser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CanvasInfoQuery.AppCanvase {
      // Every field starts null; only app, type, identification, url and priority are forced with
      // !! later, while the other ten may stay null when absent.
      var _app: CanvasInfoQuery.App? = null
      var _type: String? = null
      var _identification: String? = null
      var _url: String? = null
      var _title: String? = null
      var _subtitle: String? = null
      var _secondary_title: String? = null
      var _secondary_url: String? = null
      var _icon_url: String? = null
      var _height: Int? = null
      var _priority: Int? = null
      var _personal_token: String? = null
      var _native_loading: Boolean? = null
      var _include_context_variables: Boolean? = null
      var _native_browser: Boolean? = null
      while (true) {
        // Example: when the reader meets the name height, selectName returns 9 and
        // NullableIntAdapter reads the value, so a JSON null and an absent height both leave
        // _height null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _app = App.obj().fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _identification = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _secondary_title = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> _secondary_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _icon_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // priority uses the non-null IntAdapter, unlike height, so it is one of the required
          // fields.
          10 -> _priority = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> _personal_token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _native_loading = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _include_context_variables = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _native_browser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in the order written, so the first of app, type, identification,
      // url or priority that was never read throws the NullPointerException, with app checked
      // first.
      return CanvasInfoQuery.AppCanvase(
        app = _app!!,
        type = _type!!,
        identification = _identification!!,
        url = _url!!,
        title = _title,
        subtitle = _subtitle,
        secondary_title = _secondary_title,
        secondary_url = _secondary_url,
        icon_url = _icon_url,
        height = _height,
        priority = _priority!!,
        personal_token = _personal_token,
        native_loading = _native_loading,
        include_context_variables = _include_context_variables,
        native_browser = _native_browser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CanvasInfoQuery.AppCanvase
    ) {
      writer.name("app")
      // The nested App is written as its own JSON object through obj().
      App.obj().toJson(writer, customScalarAdapters, value.app)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("identification")
      StringAdapter.toJson(writer, customScalarAdapters, value.identification)

      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)

      // Nullable fields are still written, as JSON null when the value is null, so the output
      // always carries all fifteen names.
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("subtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

      writer.name("secondary_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondary_title)

      writer.name("secondary_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondary_url)

      writer.name("icon_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon_url)

      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

      writer.name("priority")
      IntAdapter.toJson(writer, customScalarAdapters, value.priority)

      writer.name("personal_token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.personal_token)

      writer.name("native_loading")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.native_loading)

      writer.name("include_context_variables")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.include_context_variables)

      writer.name("native_browser")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.native_browser)
    }
  }

  object App : Adapter<CanvasInfoQuery.App> {
    val RESPONSE_NAMES = listOf("client_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CanvasInfoQuery.App {
      var _client_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // client_id is the only field read; anything else ends the loop, and the !! below throws
          // if client_id never arrived.
          0 -> _client_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CanvasInfoQuery.App(
        client_id = _client_id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CanvasInfoQuery.App
    ) {
      writer.name("client_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.client_id)
    }
  }
}
