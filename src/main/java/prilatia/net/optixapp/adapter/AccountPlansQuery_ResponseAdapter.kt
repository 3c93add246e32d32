/*
 * Converts the AccountPlans query's response between JSON and its Kotlin model. Data reads the
 * accountPlans object through AccountPlans, which reads the data array element by element through
 * Data1. Each Data1 element reads __typename, rewinds the reader and hands the same object to the
 * account plan fragment adapter. Writing follows the same path and order, with each element's
 * __typename written before its fragment fields.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.AccountPlansQuery
import prilatia.net.optixapp.fragment.AccountPlanFragmentImpl_ResponseAdapter

object AccountPlansQuery_ResponseAdapter {
  object AccountPlans : Adapter<AccountPlansQuery.AccountPlans> {
    val RESPONSE_NAMES: List<String> = listOf(
      "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPlansQuery.AccountPlans {
      var data_: List<AccountPlansQuery.Data1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array element so that Data1 can rewind it, and list() maps the
          // JSON array to a Kotlin list; an empty array yields an empty list.
          0 -> data_ = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response has no data key, data_ stays null and !! throws a NullPointerException
      // instead of building a partial model.
      return AccountPlansQuery.AccountPlans(
        data = data_!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountPlansQuery.AccountPlans,
    ) {
      writer.name("data")
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data : Adapter<AccountPlansQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "accountPlans"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPlansQuery.Data {
      var accountPlans_: AccountPlansQuery.AccountPlans? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This object is read unbuffered because AccountPlans never rewinds; only the list
          // elements below it need buffering.
          0 -> accountPlans_ = AccountPlans.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return AccountPlansQuery.Data(
        accountPlans = accountPlans_!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountPlansQuery.Data,
    ) {
      writer.name("accountPlans")
      AccountPlans.obj().toJson(writer, customScalarAdapters, value.accountPlans)
    }
  }

  object Data1 : Adapter<AccountPlansQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountPlansQuery.Data1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the buffered element, so the fragment adapter sees every
      // field, __typename included. This only works because the element was wrapped with
      // obj(true).
      reader.rewind()
      val data1FragmentImpl = AccountPlanFragmentImpl_ResponseAdapter.AccountPlanFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the first pass found no __typename key.
      return AccountPlansQuery.Data1(
        __typename = __typename!!,
        accountPlanFragment = data1FragmentImpl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountPlansQuery.Data1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename in the object that obj opened, not under a key of
      // their own.
      AccountPlanFragmentImpl_ResponseAdapter.AccountPlanFragment.toJson(writer, customScalarAdapters, value.accountPlanFragment)
    }
  }
}
