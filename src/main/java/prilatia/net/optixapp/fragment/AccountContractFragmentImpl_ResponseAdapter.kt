/*
 * Converts an account contract's JSON response to and from AccountContractFragment, whose account
 * and team objects each hold a full account or team fragment. When reading, the top adapter
 * matches keys by their position in its name list. It hands the account and team objects to the
 * nested adapters, wrapped with obj(true) so that each object is buffered. Each nested adapter
 * takes __typename, rewinds the buffered object and passes it whole to the matching fragment
 * adapter. Writing follows the same route, putting the fragment's fields into the object opened
 * for account or team.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AccountContractFragmentImpl_ResponseAdapter {
  object AccountContractFragment :
      Adapter<prilatia.net.optixapp.fragment.AccountContractFragment> {
    /**
     * The order matters: selectName returns the position of the matched key in this list, and the
     * when branches in fromJson depend on it, so adding or reordering names means renumbering
     * those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "account",
      "is_admin",
      "team"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountContractFragment {
      var __typename: String? = null
      var account: prilatia.net.optixapp.fragment.AccountContractFragment.Account? = null
      var is_admin: Boolean? = null
      var team: prilatia.net.optixapp.fragment.AccountContractFragment.Team? = null
      while (true) {
        // Keys may come in any order, because each value is read by its key's position; for
        // example "is_admin" gives 2 and is read as a Boolean. Any result outside 0..3 ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> account = Account.obj(true).fromJson(reader, customScalarAdapters)
          2 -> is_admin = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Team is the only field that may be absent or JSON null; either case leaves team as
          // null.
          3 -> team = Team.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks throw if __typename, account or is_admin never appeared in the object.
      return prilatia.net.optixapp.fragment.AccountContractFragment(
        __typename = __typename!!,
        account = account!!,
        is_admin = is_admin!!,
        team = team
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountContractFragment,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("account")
      // obj(true) opens and closes the nested object around Account.toJson, which writes only the
      // fields inside it.
      Account.obj(true).toJson(writer, customScalarAdapters, value.account)
      writer.name("is_admin")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_admin)
      writer.name("team")
      Team.obj(true).nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  object Account : Adapter<prilatia.net.optixapp.fragment.AccountContractFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountContractFragment.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding to the start of the buffered account object lets the fragment adapter read the
      // same keys again, __typename included; this depends on the buffering from obj(true) in the
      // parent adapter.
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(
            reader,
            customScalarAdapters
        )
      return prilatia.net.optixapp.fragment.AccountContractFragment.Account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountContractFragment.Account,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields, __typename among them, straight into the same object,
      // with no nested key.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters,
          value.accountFragment)
    }
  }

  object Team : Adapter<prilatia.net.optixapp.fragment.AccountContractFragment.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountContractFragment.Team {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same rewind-then-delegate step as in Account, here handing the object to the team
      // fragment adapter.
      reader.rewind()
      val teamFragment = TeamFragmentImpl_ResponseAdapter.TeamFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.AccountContractFragment.Team(
        __typename = __typename!!,
        teamFragment = teamFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountContractFragment.Team,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TeamFragmentImpl_ResponseAdapter.TeamFragment.toJson(writer, customScalarAdapters,
          value.teamFragment)
    }
  }
}
