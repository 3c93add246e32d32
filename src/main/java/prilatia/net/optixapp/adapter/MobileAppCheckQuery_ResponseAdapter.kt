/*
 * Reads and writes the response of MobileAppCheckQuery, in which the mobileAppCheck object and all
 * eleven of its fields are nullable. Data delegates the nested object to MobileAppCheck through
 * obj().nullable(), so a JSON null or a missing key yields a Data whose mobileAppCheck is null.
 * MobileAppCheck matches keys by their position in RESPONSE_NAMES, collects each into a local
 * variable, and builds the result with no !! checks, so absent keys simply become null. toJson
 * writes every key, nulls included, in RESPONSE_NAMES order.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.MobileAppCheckQuery
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.type.adapter.MobileAppCheckScreen_ResponseAdapter

public object MobileAppCheckQuery_ResponseAdapter {
  public object Data : Adapter<MobileAppCheckQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("mobileAppCheck")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MobileAppCheckQuery.Data {
      var _mobileAppCheck: MobileAppCheckQuery.MobileAppCheck? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() accepts a JSON null here, and obj() reads the braces of a non-null object
          // before handing its contents to MobileAppCheck.fromJson.
          0 -> _mobileAppCheck = MobileAppCheck.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no !! here: a response without mobileAppCheck produces Data(mobileAppCheck =
      // null) instead of throwing.
      return MobileAppCheckQuery.Data(
        mobileAppCheck = _mobileAppCheck
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MobileAppCheckQuery.Data,
    ) {
      writer.name("mobileAppCheck")
      // A null mobileAppCheck is written as an explicit null under the key rather than omitted.
      MobileAppCheck.obj().nullable().toJson(writer, customScalarAdapters, value.mobileAppCheck)
    }
  }

  public object MobileAppCheck : Adapter<MobileAppCheckQuery.MobileAppCheck> {
    /**
     * The index of each name here is the number selectName returns for it, and must match the when
     * branches in fromJson. Inserting or reordering a name without renumbering those branches
     * would route values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "message",
      "message_screen",
      "message_title",
      "message_canvas_url",
      "message_dismissible",
      "message_link_to",
      "message_link_text",
      "message_do_not_repeat_until",
      "should_authenticate",
      "should_select_organization",
      "should_select_location"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MobileAppCheckQuery.MobileAppCheck {
      // Every local starts null, so any of the eleven keys that the response leaves out ends up
      // null in the result.
      var _message: String? = null
      var _message_screen: MobileAppCheckScreen? = null
      var _message_title: String? = null
      var _message_canvas_url: String? = null
      var _message_dismissible: Boolean? = null
      var _message_link_to: String? = null
      var _message_link_text: String? = null
      var _message_do_not_repeat_until: Int? = null
      var _should_authenticate: Boolean? = null
      var _should_select_organization: Boolean? = null
      var _should_select_location: Boolean? = null
      while (true) {
        // Example: for {"message":"m","should_authenticate":true}, selectName returns 0 and then
        // 8, filling _message and _should_authenticate. The next result outside 0..10 ends the
        // loop, with the other nine fields still null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // message_screen is decoded by MobileAppCheckScreen_ResponseAdapter into
          // MobileAppCheckScreen, with nullable() letting a JSON null through.
          1 -> _message_screen = MobileAppCheckScreen_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _message_title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _message_canvas_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _message_dismissible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _message_link_to = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _message_link_text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // message_do_not_repeat_until is read as an Int, so it must fit in 32 bits.
          7 -> _message_do_not_repeat_until = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _should_authenticate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _should_select_organization = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _should_select_location = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MobileAppCheckQuery.MobileAppCheck(
        message = _message,
        message_screen = _message_screen,
        message_title = _message_title,
        message_canvas_url = _message_canvas_url,
        message_dismissible = _message_dismissible,
        message_link_to = _message_link_to,
        message_link_text = _message_link_text,
        message_do_not_repeat_until = _message_do_not_repeat_until,
        should_authenticate = _should_authenticate,
        should_select_organization = _should_select_organization,
        should_select_location = _should_select_location
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: MobileAppCheckQuery.MobileAppCheck,
    ) {
      // Keys are written in RESPONSE_NAMES order, each one even when its value is null, so the
      // output carries all eleven keys.
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("message_screen")
      MobileAppCheckScreen_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.message_screen)
      writer.name("message_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_title)
      writer.name("message_canvas_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_canvas_url)
      writer.name("message_dismissible")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.message_dismissible)
      writer.name("message_link_to")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_link_to)
      writer.name("message_link_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message_link_text)
      writer.name("message_do_not_repeat_until")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.message_do_not_repeat_until)
      writer.name("should_authenticate")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.should_authenticate)
      writer.name("should_select_organization")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.should_select_organization)
      writer.name("should_select_location")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.should_select_location)
    }
  }
}
