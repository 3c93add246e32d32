/*
 * Converts a team fragment to and from JSON, with two adapters for its lists. TeamFragment reads
 * team_id, name and image itself, and passes each users element to User and each admins element to
 * Admin. User reads __typename, rewinds the buffered element and lets the user fragment adapter
 * parse it. Admin reads its single user_id key directly. The only required values are team_id and
 * name, plus the inner __typename and user_id.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TeamFragmentImpl_ResponseAdapter {
  public object TeamFragment : Adapter<prilatia.net.optixapp.fragment.TeamFragment> {
    /**
     * selectName returns indexes into this list, and the when branches 0 to 4 below match on them.
     */
    public val RESPONSE_NAMES: List<String> = listOf("team_id", "name", "image", "users", "admins")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.TeamFragment {
      var _team_id: String? = null
      var _name: String? = null
      var _image: String? = null
      var _users: List<prilatia.net.optixapp.fragment.TeamFragment.User>? = null
      var _admins: List<prilatia.net.optixapp.fragment.TeamFragment.Admin>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _team_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // users is buffered with obj(true) because User rewinds each element; admins uses plain
          // obj() because Admin never rewinds. Both lists are nullable: JSON null gives null and
          // [] gives an empty list.
          3 -> _users = User.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _admins = Admin.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"team_id":"t1","name":"Ops"} builds a team with null image, users and admins.
      // Without team_id or name, the !! throws a NullPointerException.
      return prilatia.net.optixapp.fragment.TeamFragment(
        team_id = _team_id!!,
        name = _name!!,
        image = _image,
        users = _users,
        admins = _admins
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.TeamFragment,
    ) {
      writer.name("team_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.team_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("users")
      // Each user element becomes one object holding __typename followed by the user fragment's
      // keys.
      User.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.users)
      writer.name("admins")
      Admin.obj().list().nullable().toJson(writer, customScalarAdapters, value.admins)
    }
  }

  public object User : Adapter<prilatia.net.optixapp.fragment.TeamFragment.User> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.TeamFragment.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() takes the buffered reader back to the start of this user element, so UserFragment
      // can read every key, __typename included, from the beginning.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.TeamFragment.User(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.TeamFragment.User,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The user fragment adds its keys to the object that obj() in the caller opened, right after
      // __typename.
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  public object Admin : Adapter<prilatia.net.optixapp.fragment.TeamFragment.Admin> {
    public val RESPONSE_NAMES: List<String> = listOf("user_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.TeamFragment.Admin {
      var _user_id: String? = null
      // Only user_id is looked for; the loop ends at the first selectName result other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An admin element without user_id throws a NullPointerException here, and the exception
      // ends the whole team parse.
      return prilatia.net.optixapp.fragment.TeamFragment.Admin(
        user_id = _user_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.TeamFragment.Admin,
    ) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }
  }
}
