/*
 * Converts the JSON response of the check-in draft query to and from the nested CheckinDraftQuery
 * model types. Data reads the checkinDraft object, CheckinDraft reads its available_payments
 * array, and Available_payment reads each element of that array. Available_payment reads
 * __typename, then rewinds so the payment fragment adapter can read the same object again. Each
 * fromJson loops on selectName against its RESPONSE_NAMES, and each toJson writes the same field
 * names.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.CheckinDraftQuery
import prilatia.net.optixapp.fragment.PaymentFragmentImpl_ResponseAdapter

object CheckinDraftQuery_ResponseAdapter {
  object Available_payment : Adapter<CheckinDraftQuery.Available_payment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinDraftQuery.Available_payment {
      var __typename: String? = null
      // selectName returns 0 while the next field is __typename, and any other result ends the
      // loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding works only because CheckinDraft wraps this adapter in obj(true), which buffers
      // each element; a plain streaming reader cannot rewind.
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)
      // The __typename!! throws a NullPointerException when the object carried no __typename
      // field, so that field is required.
      return CheckinDraftQuery.Available_payment(
        __typename = __typename!!,
        paymentFragment = paymentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinDraftQuery.Available_payment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename; the enclosing
      // braces come from the obj(true) wrapper in CheckinDraft, not from this method.
      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters, value.paymentFragment)
    }

    /**
     * A name's position in this list is the index selectName returns, so the 0 branch above
     * depends on __typename being the first entry.
     */
    val RESPONSE_NAMES = listOf("__typename")
  }

  object CheckinDraft : Adapter<CheckinDraftQuery.CheckinDraft> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinDraftQuery.CheckinDraft {
      var _available_payments: List<CheckinDraftQuery.Available_payment>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj(true) buffering is required here, not optional, since
          // Available_payment.fromJson rewinds inside each element; list() reads the JSON array
          // element by element.
          0 -> _available_payments = Available_payment.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An empty array still yields an empty list and passes the !! check; only a missing
      // available_payments field fails.
      return CheckinDraftQuery.CheckinDraft(
        available_payments = _available_payments!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinDraftQuery.CheckinDraft) {
      writer.name("available_payments")
      Available_payment.obj(true).list().toJson(writer, customScalarAdapters, value.available_payments)
    }

    val RESPONSE_NAMES = listOf("available_payments")
  }

  object Data : Adapter<CheckinDraftQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckinDraftQuery.Data {
      var _checkinDraft: CheckinDraftQuery.CheckinDraft? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The plain obj() is enough here, since CheckinDraft reads its single field in one
          // forward pass and never rewinds.
          0 -> _checkinDraft = CheckinDraft.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CheckinDraftQuery.Data(
        checkinDraft = _checkinDraft!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckinDraftQuery.Data) {
      writer.name("checkinDraft")
      CheckinDraft.obj().toJson(writer, customScalarAdapters, value.checkinDraft)
    }

    val RESPONSE_NAMES = listOf("checkinDraft")
  }
}
