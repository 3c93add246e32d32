/*
 * Converts between JSON and the CheckinCommitMutation result, a chain of three single-field
 * objects: Data holds checkinCommit, which holds checkin, which holds the string checkin_id.
 * Reading starts at Data.fromJson and descends through obj() into each nested adapter. Every field
 * in the chain is required, so a missing one at any depth throws from !! rather than yielding a
 * partial result. toJson writes the same chain back out.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.CheckinCommitMutation

object CheckinCommitMutation_ResponseAdapter {
  object Data : Adapter<CheckinCommitMutation.Data> {
    val RESPONSE_NAMES = listOf("checkinCommit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckinCommitMutation.Data {
      var _checkinCommit: CheckinCommitMutation.CheckinCommit? = null
      while (true) {
        // With a one-name list, 0 is the only match; any other result ends the loop, and a
        // repeated checkinCommit overwrites the earlier one.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkinCommit = CheckinCommit.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckinCommitMutation.Data(
        checkinCommit = _checkinCommit!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckinCommitMutation.Data
    ) {
      writer.name("checkinCommit")
      CheckinCommit.obj().toJson(writer, customScalarAdapters, value.checkinCommit)
    }
  }

  object CheckinCommit : Adapter<CheckinCommitMutation.CheckinCommit> {
    val RESPONSE_NAMES = listOf("checkin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckinCommitMutation.CheckinCommit {
      var _checkin: CheckinCommitMutation.Checkin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _checkin = Checkin.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // checkin is required, so a checkinCommit object without it throws a NullPointerException
      // here.
      return CheckinCommitMutation.CheckinCommit(
        checkin = _checkin!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckinCommitMutation.CheckinCommit
    ) {
      writer.name("checkin")
      Checkin.obj().toJson(writer, customScalarAdapters, value.checkin)
    }
  }

  object Checkin : Adapter<CheckinCommitMutation.Checkin> {
    val RESPONSE_NAMES = listOf("checkin_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CheckinCommitMutation.Checkin {
      var _checkin_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // checkin_id is read as a plain string; if it never appears, the !! below throws.
          0 -> _checkin_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CheckinCommitMutation.Checkin(
        checkin_id = _checkin_id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CheckinCommitMutation.Checkin
    ) {
      // Only the id is written, inside the object opened by the caller's obj() wrapper.
      writer.name("checkin_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.checkin_id)
    }
  }
}
