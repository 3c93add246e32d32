/*
 * Reads and writes the JSON response of the account update mutation. Data holds the accountUpdate
 * array and reads each element through AccountUpdate, wrapped in obj() and list(). Each element
 * carries only account_id, which must be present. No adapter here rewinds, so neither wrapper
 * buffers.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.UpdateUserAccountMutation

public object UpdateUserAccountMutation_ResponseAdapter {
  public object AccountUpdate : Adapter<UpdateUserAccountMutation.AccountUpdate> {
    /**
     * The single name sits at index 0, the value selectName returns when it meets "account_id".
     */
    public val RESPONSE_NAMES: List<String> = listOf("account_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserAccountMutation.AccountUpdate {
      var accountId: String? = null
      // Reads until selectName returns a value that is not a listed index; a repeated account_id
      // keeps its last value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accountId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if an element lacked account_id.
      return UpdateUserAccountMutation.AccountUpdate(
        account_id = accountId!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserAccountMutation.AccountUpdate,
    ) {
      writer.name("account_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.account_id)
    }
  }

  public object Data : Adapter<UpdateUserAccountMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("accountUpdate")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateUserAccountMutation.Data {
      var accountUpdate: List<UpdateUserAccountMutation.AccountUpdate>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array, and obj() reads each element's braces before
          // AccountUpdate reads the fields inside.
          0 -> accountUpdate = AccountUpdate.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The array must have been present, or `!!` throws; an empty array yields an empty list.
      return UpdateUserAccountMutation.Data(
        accountUpdate = accountUpdate!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateUserAccountMutation.Data,
    ) {
      writer.name("accountUpdate")
      // Writes the list with the same wrappers fromJson uses, so the output reads back into an
      // equal Data.
      AccountUpdate.obj().list().toJson(writer, customScalarAdapters,
          value.accountUpdate)
    }
  }
}
