/*
 * Maps the JSON of the current-user query onto GetMeQuery objects and back. Data reads "me"
 * through Me, which holds two optional parts: a User with an id, optional names and two booleans,
 * and an Account_status with seven boolean flags. Each fromJson matches names with selectName
 * against its RESPONSE_NAMES, keeps values in nullable locals and builds the result once the loop
 * ends. Required values are asserted with !!, and optional ones are passed through as read. Each
 * toJson writes its fields in list order into an object opened by the obj() wrapper around it.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.GetMeQuery

object GetMeQuery_ResponseAdapter {
  object Account_status : Adapter<GetMeQuery.Account_status> {
    /**
     * All seven flags are required: a missing key leaves its local null, and the !! in the
     * constructor call throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMeQuery.Account_status {
      var _can_book: Boolean? = null
      var _can_checkin: Boolean? = null
      var _missing_payment: Boolean? = null
      var _missing_plan_and_allowance: Boolean? = null
      var _missing_required_profile: Boolean? = null
      var _missing_required_property: Boolean? = null
      var _missing_team_payment: Boolean? = null
      while (true) {
        // Each branch number is a position in RESPONSE_NAMES; for example, "missing_payment" sits
        // at index 2, so selectName returns 2 for it. Inserting a name mid-list means shifting
        // every later branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _can_book = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _can_checkin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _missing_payment = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _missing_plan_and_allowance =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _missing_required_profile =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _missing_required_property =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _missing_team_payment =
              BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks run in argument order, so the first missing flag in this list is the one
      // that throws.
      return GetMeQuery.Account_status(
        can_book = _can_book!!,
        can_checkin = _can_checkin!!,
        missing_payment = _missing_payment!!,
        missing_plan_and_allowance = _missing_plan_and_allowance!!,
        missing_required_profile = _missing_required_profile!!,
        missing_required_property = _missing_required_property!!,
        missing_team_payment = _missing_team_payment!!
      )
    }

    /**
     * Every flag is always written, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMeQuery.Account_status
    ) {
      writer.name("can_book")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_book)

      writer.name("can_checkin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_checkin)

      writer.name("missing_payment")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.missing_payment)

      writer.name("missing_plan_and_allowance")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.missing_plan_and_allowance)

      writer.name("missing_required_profile")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.missing_required_profile)

      writer.name("missing_required_property")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.missing_required_property)

      writer.name("missing_team_payment")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.missing_team_payment)
    }

    /**
     * Must stay in the order the when branches in fromJson expect.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "can_book",
      "can_checkin",
      "missing_payment",
      "missing_plan_and_allowance",
      "missing_required_profile",
      "missing_required_property",
      "missing_team_payment"
    )
  }

  object Data : Adapter<GetMeQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMeQuery.Data {
      var _me: GetMeQuery.Me? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() reads "me" in one pass; Me never rewinds, so no buffering is asked for.
          0 -> _me = Me.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent "me" leaves _me null and the !! throws, even though Me's own fields may be null.
      return GetMeQuery.Data(
        me = _me!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMeQuery.Data
    ) {
      writer.name("me")
      Me.obj().toJson(writer, customScalarAdapters, value.me)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "me"
    )
  }

  object Me : Adapter<GetMeQuery.Me> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMeQuery.Me {
      var _user: GetMeQuery.User? = null
      var _account_status: GetMeQuery.Account_status? = null
      while (true) {
        // nullable() turns a JSON null into null, and a missing key also leaves the local null. No
        // !! is applied afterwards, so a Me can be built with neither a user nor an account
        // status.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _account_status =
              Account_status.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMeQuery.Me(
        user = _user,
        account_status = _account_status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMeQuery.Me
    ) {
      writer.name("user")
      // nullable() writes JSON null for a null user, so the "user" key is always written, even
      // when it was absent on read.
      User.obj().nullable().toJson(writer,
          customScalarAdapters, value.user)

      writer.name("account_status")
      Account_status.obj().nullable().toJson(writer, customScalarAdapters, value.account_status)
    }

    /**
     * Index 0 is "user" and index 1 is "account_status", matching the two branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "user",
      "account_status"
    )
  }

  object User : Adapter<GetMeQuery.User> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMeQuery.User {
      // user_id, has_plans and has_accesses are required and asserted with !!. name and surname go
      // through NullableStringAdapter and stay null when the value is null or the key is absent.
      var _user_id: String? = null
      var _name: String? = null
      var _surname: String? = null
      var _has_plans: Boolean? = null
      var _has_accesses: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _surname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _has_plans = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _has_accesses = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, {"user_id":"u1","has_plans":true,"has_accesses":false} with no name gives a
      // User whose name and surname are null, while leaving out "has_plans" instead makes the !!
      // throw.
      return GetMeQuery.User(
        user_id = _user_id!!,
        name = _name,
        surname = _surname,
        has_plans = _has_plans!!,
        has_accesses = _has_accesses!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMeQuery.User
    ) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)

      writer.name("name")
      // A null name is written as JSON null rather than left out, and the same holds for surname
      // below.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("surname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surname)

      writer.name("has_plans")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_plans)

      writer.name("has_accesses")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_accesses)
    }

    /**
     * The positions here are the indices the when branches in fromJson rely on; "has_accesses" is
     * index 4.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "user_id",
      "name",
      "surname",
      "has_plans",
      "has_accesses"
    )
  }
}
