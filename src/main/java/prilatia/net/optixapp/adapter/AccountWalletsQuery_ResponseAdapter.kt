/*
 * Converts the AccountWallets query's response between JSON and Kotlin. Data reads the
 * accountWallets array, and each element goes through AccountWallet. AccountWallet takes
 * __typename, rewinds the buffered element and lets the wallet fragment adapter read the whole
 * object a second time. Writing mirrors this: the array first, then for each element __typename
 * followed by the fragment's fields.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.fragment.AccountWalletFragmentImpl_ResponseAdapter

object AccountWalletsQuery_ResponseAdapter {
  object Data : Adapter<AccountWalletsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "accountWallets"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountWalletsQuery.Data {
      var accountWallets_: List<AccountWalletsQuery.AccountWallet>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each wallet is buffered by obj(true) so that AccountWallet can rewind it; an empty
          // array gives an empty list.
          0 -> accountWallets_ = AccountWallet.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without accountWallets leaves the variable null, so !! throws rather than
      // returning Data.
      return AccountWalletsQuery.Data(
        accountWallets = accountWallets_!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountWalletsQuery.Data,
    ) {
      writer.name("accountWallets")
      AccountWallet.obj(true).list().toJson(writer, customScalarAdapters, value.accountWallets)
    }
  }

  object AccountWallet : Adapter<AccountWalletsQuery.AccountWallet> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * The element is read in two passes: the loop below picks out only __typename, and the
     * fragment adapter parses the rest after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountWalletsQuery.AccountWallet {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the buffering done in Data, this rewind could not return to the element's first
      // field.
      reader.rewind()
      val accountWalletFragmentImpl = AccountWalletFragmentImpl_ResponseAdapter.AccountWalletFragment.fromJson(reader, customScalarAdapters)

      return AccountWalletsQuery.AccountWallet(
        __typename = __typename!!,
        accountWalletFragment = accountWalletFragmentImpl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountWalletsQuery.AccountWallet,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields land in the same wallet
      // object, after __typename.
      AccountWalletFragmentImpl_ResponseAdapter.AccountWalletFragment.toJson(writer, customScalarAdapters, value.accountWalletFragment)
    }
  }
}
