/*
 * Maps the JSON response of the check-in status query onto CheckinStatusQuery types and back,
 * along the path Data, me, user, active_checkins, checkin_id. Each adapter reads only its one
 * expected field with selectName, hands the nested value to the next adapter through obj(), and
 * builds its model once the loop ends. The user field is the one link wrapped in nullable(), so a
 * response without a user still produces a Me; every other field is forced with !! and must be
 * present.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.CheckinStatusQuery

object CheckinStatusQuery_ResponseAdapter {
  /**
   * Holds only the id of one active check-in; no other field of a check-in is read or written.
   */
  object Active_checkin : Adapter<CheckinStatusQuery.Active_checkin> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinStatusQuery.Active_checkin {
      var _checkin_id: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkin_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A check-in entry without checkin_id fails here with a NullPointerException instead of
      // producing a partial object.
      return CheckinStatusQuery.Active_checkin(
        checkin_id = _checkin_id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinStatusQuery.Active_checkin) {
      writer.name("checkin_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.checkin_id)
    }

    val RESPONSE_NAMES = listOf("checkin_id")
  }

  object Data : Adapter<CheckinStatusQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinStatusQuery.Data {
      var _me: CheckinStatusQuery.Me? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The me field has no nullable() wrapper, so unlike user one level down it must arrive
          // as a JSON object.
          0 -> _me = Me.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckinStatusQuery.Data(
        me = _me!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinStatusQuery.Data) {
      writer.name("me")
      Me.obj().toJson(writer, customScalarAdapters, value.me)
    }

    val RESPONSE_NAMES = listOf("me")
  }

  object Me : Adapter<CheckinStatusQuery.Me> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinStatusQuery.Me {
      var _user: CheckinStatusQuery.User? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For a JSON null, nullable() yields null without calling User.fromJson. If the user
          // field is missing entirely, _user also stays null, because this is the one result not
          // forced with !!.
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckinStatusQuery.Me(
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinStatusQuery.Me) {
      writer.name("user")
      // When the value is written, a null user is emitted as a JSON null under the user name, so
      // reading it back again gives Me(user = null).
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }

    val RESPONSE_NAMES = listOf("user")
  }

  object User : Adapter<CheckinStatusQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinStatusQuery.User {
      var _active_checkins: List<CheckinStatusQuery.Active_checkin>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty active_checkins array gives an empty list rather than null, so a user with no
          // active check-ins still passes the !! check below.
          0 -> _active_checkins = Active_checkin.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckinStatusQuery.User(
        active_checkins = _active_checkins!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinStatusQuery.User) {
      writer.name("active_checkins")
      Active_checkin.obj().list().toJson(writer, customScalarAdapters, value.active_checkins)
    }

    val RESPONSE_NAMES = listOf("active_checkins")
  }
}
