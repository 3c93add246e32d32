/*
 * Converts an account wallet fragment between JSON and Kotlin objects through Apollo's Adapter
 * interface, in both directions. The AccountWalletFragment adapter reads each field by its index
 * in RESPONSE_NAMES. It hands the wallet type to WalletType_ResponseAdapter and the access array
 * to the nested Access adapter, wrapped in obj(true).list(). Access reads only __typename,
 * rewinds, and passes the same object to the available-wallet-access fragment adapter. Because of
 * that rewind, Access must be reached through the buffered obj(true) wrapper.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.WalletType
import prilatia.net.optixapp.type.adapter.WalletType_ResponseAdapter

public object AccountWalletFragmentImpl_ResponseAdapter {
  public object Access : Adapter<prilatia.net.optixapp.fragment.AccountWalletFragment.Access> {
    /**
     * Only __typename is named here, so every other key of the object is left to the nested
     * fragment adapter after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountWalletFragment.Access {
      var __typename: String? = null
      // selectName gives the index of the next key found in RESPONSE_NAMES, and any other result
      // breaks out of the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment's own fields
      reader.rewind()
      // Starts again from the beginning of the same access object, so the nested adapter sees
      // every key, including __typename.
      val accountAvailableWalletAccessFragment =
          AccountAvailableWalletAccessFragmentImpl_ResponseAdapter.AccountAvailableWalletAccessFragment.fromJson(reader,
              customScalarAdapters)

      // The !! throws if the JSON object had no __typename key.
      return prilatia.net.optixapp.fragment.AccountWalletFragment.Access(
        __typename = __typename!!,
        accountAvailableWalletAccessFragment = accountAvailableWalletAccessFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountWalletFragment.Access,
    ) {
      // Both adapters write into one JSON object that this method does not open or close, which
      // mirrors how fromJson shares the reader.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AccountAvailableWalletAccessFragmentImpl_ResponseAdapter.AccountAvailableWalletAccessFragment.toJson(writer,
          customScalarAdapters, value.accountAvailableWalletAccessFragment)
    }
  }

  public object AccountWalletFragment : Adapter<prilatia.net.optixapp.fragment.AccountWalletFragment> {
    /**
     * List positions are the values matched in fromJson's when, so "type" is 1 and "accesses" is
     * 4.
     */
    public val RESPONSE_NAMES: List<String> = listOf("wallet_id", "type", "name", "image", "accesses")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountWalletFragment {
      var wallet_id: String? = null
      var type: WalletType? = null
      var name: String? = null
      var image: String? = null
      var accesses: List<prilatia.net.optixapp.fragment.AccountWalletFragment.Access>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> wallet_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = WalletType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // image is the only nullable field, and a missing "image" key leaves it null.
          3 -> image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element so that Access.fromJson can rewind over it, and
          // list() reads the whole JSON array.
          4 -> accesses = Access.obj(
              true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Any required key absent from the JSON leaves its variable null, and the !! then throws a
      // NullPointerException.
      return prilatia.net.optixapp.fragment.AccountWalletFragment(
        wallet_id = wallet_id!!,
        type = type!!,
        name = name!!,
        image = image,
        accesses = accesses!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountWalletFragment,
    ) {
      writer.name("wallet_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.wallet_id)
      writer.name("type")
      WalletType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("image")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
      writer.name("accesses")
      // Uses the same obj(true).list() wrapping as fromJson, so each access is written inside its
      // own object within an array.
      Access.obj(
          true).list().toJson(writer, customScalarAdapters, value.accesses)
    }
  }
}
