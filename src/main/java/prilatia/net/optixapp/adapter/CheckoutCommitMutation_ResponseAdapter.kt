/*
 * Reads and writes the result of the checkout commit mutation, which carries only the id of the
 * committed check-in. Data takes the checkinCommit object, CheckinCommit takes its checkin object,
 * and Checkin takes checkin_id, each through an unbuffered obj() wrapper that supplies the JSON
 * braces. All three fields are required: if any is absent, the matching !! throws while the model
 * is built.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.CheckoutCommitMutation

object CheckoutCommitMutation_ResponseAdapter {
  object Checkin : Adapter<CheckoutCommitMutation.Checkin> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutCommitMutation.Checkin {
      var _checkin_id: String? = null
      // The loop runs until selectName returns something other than 0, so a repeated checkin_id
      // field overwrites the earlier value and the last one wins.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkin_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckoutCommitMutation.Checkin(
        checkin_id = _checkin_id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutCommitMutation.Checkin) {
      writer.name("checkin_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.checkin_id)
    }

    val RESPONSE_NAMES = listOf("checkin_id")
  }

  /**
   * Sits between Data and Checkin only to unwrap the checkin object, and adds no field of its own.
   */
  object CheckinCommit : Adapter<CheckoutCommitMutation.CheckinCommit> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutCommitMutation.CheckinCommit {
      var _checkin: CheckoutCommitMutation.Checkin? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkin = Checkin.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckoutCommitMutation.CheckinCommit(
        checkin = _checkin!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutCommitMutation.CheckinCommit) {
      writer.name("checkin")
      Checkin.obj().toJson(writer, customScalarAdapters, value.checkin)
    }

    /**
     * These names must match the field names the mutation selects; a renamed field would never hit
     * the 0 branch and would end in a NullPointerException.
     */
    val RESPONSE_NAMES = listOf("checkin")
  }

  object Data : Adapter<CheckoutCommitMutation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckoutCommitMutation.Data {
      var _checkinCommit: CheckoutCommitMutation.CheckinCommit? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkinCommit = CheckinCommit.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckoutCommitMutation.Data(
        checkinCommit = _checkinCommit!!
      )
    }

    /**
     * Fields are written with the same nesting that fromJson reads, so output from this method can
     * be read back by Data.fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckoutCommitMutation.Data) {
      writer.name("checkinCommit")
      CheckinCommit.obj().toJson(writer, customScalarAdapters, value.checkinCommit)
    }

    val RESPONSE_NAMES = listOf("checkinCommit")
  }
}
