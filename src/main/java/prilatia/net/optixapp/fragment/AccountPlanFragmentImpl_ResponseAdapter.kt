/*
 * Converts AccountPlanFragment to and from JSON for the Apollo runtime. The outer adapter reads
 * twenty-one keys: scalars through the built-in adapters, price_frequency and status through enum
 * adapters, and three kinds of nested object through the Payer_account, Access_usage_user and
 * Access adapters. Each nested adapter reads only __typename, rewinds the buffered object and
 * delegates to the account, user or access fragment adapter, so the fragment keys sit in the same
 * object as __typename. Writing walks the same keys in the same order, and the nested adapters
 * write __typename followed by the fragment keys.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.AccountPlanStatus
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.type.adapter.AccountPlanStatus_ResponseAdapter
import prilatia.net.optixapp.type.adapter.PlanFrequency_ResponseAdapter

public object AccountPlanFragmentImpl_ResponseAdapter {
  public object AccountPlanFragment : Adapter<prilatia.net.optixapp.fragment.AccountPlanFragment> {
    /**
     * This order defines the indexes 0 to 20 used in fromJson's when; inserting a key in the
     * middle shifts every later branch, so both must be edited together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "account_plan_id",
      "payer_account",
      "access_usage_user",
      "accesses",
      "name",
      "terms",
      "price",
      "price_frequency",
      "deposit",
      "deposit_refund",
      "set_up_fee",
      "start_timestamp",
      "end_timestamp",
      "status",
      "canceled_timestamp",
      "created_timestamp",
      "free_trial_days",
      "anchor_start_timestamp",
      "initial_invoice_due_timestamp",
      "invoiced_up_to_timestamp",
      "next_invoice_timestamp"
    )

    /**
     * Starts reading keys straight away, without beginObject, so the reader must already be inside
     * the plan object.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountPlanFragment {
      var _account_plan_id: String? = null
      var _payer_account: prilatia.net.optixapp.fragment.AccountPlanFragment.Payer_account? = null
      var _access_usage_user: prilatia.net.optixapp.fragment.AccountPlanFragment.Access_usage_user? = null
      var _accesses: List<prilatia.net.optixapp.fragment.AccountPlanFragment.Access>? = null
      var _name: String? = null
      var _terms: String? = null
      var _price: Double? = null
      var _price_frequency: PlanFrequency? = null
      var _deposit: Double? = null
      var _deposit_refund: Double? = null
      var _set_up_fee: Double? = null
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _status: AccountPlanStatus? = null
      var _canceled_timestamp: Int? = null
      var _created_timestamp: Int? = null
      var _free_trial_days: Int? = null
      var _anchor_start_timestamp: Int? = null
      var _initial_invoice_due_timestamp: Int? = null
      var _invoiced_up_to_timestamp: Int? = null
      var _next_invoice_timestamp: Int? = null
      // The reader skips unknown keys, and the loop ends at the first index no branch matches,
      // which selectName returns when the object runs out of keys. A repeated key overwrites the
      // earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _account_plan_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null payer_account through as null, and obj(true) buffers a
          // present object so Payer_account can rewind it.
          1 -> _payer_account = Payer_account.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _access_usage_user = Access_usage_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element of the accesses array on its own, so the rewind inside
          // Access returns only to the start of that element. No nullable() is applied, so unlike
          // payer_account this key is read as an array, and an empty array gives an empty list.
          3 -> _accesses = Access.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // terms, price, deposit, deposit_refund and set_up_fee use Nullable adapters and may end
          // up null, while price_frequency between them is required.
          5 -> _terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _price_frequency = PlanFrequency_ResponseAdapter.fromJson(reader, customScalarAdapters)
          8 -> _deposit = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _deposit_refund = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _set_up_fee = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Timestamps are read as Int; start, created, anchor_start and initial_invoice_due are
          // required, while end, canceled, invoiced_up_to and next_invoice may be null, as may
          // free_trial_days.
          11 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _end_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _status = AccountPlanStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          14 -> _canceled_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          15 -> _created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          16 -> _free_trial_days = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          17 -> _anchor_start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          18 -> _initial_invoice_due_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          19 -> _invoiced_up_to_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> _next_invoice_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Nine fields use !! and throw NullPointerException if their key was absent:
      // account_plan_id, accesses, name, price_frequency, start_timestamp, status,
      // created_timestamp, anchor_start_timestamp and initial_invoice_due_timestamp. A plan object
      // without "status" fails here even if every other key is present.
      return prilatia.net.optixapp.fragment.AccountPlanFragment(
        account_plan_id = _account_plan_id!!,
        payer_account = _payer_account,
        access_usage_user = _access_usage_user,
        accesses = _accesses!!,
        name = _name!!,
        terms = _terms,
        price = _price,
        price_frequency = _price_frequency!!,
        deposit = _deposit,
        deposit_refund = _deposit_refund,
        set_up_fee = _set_up_fee,
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp,
        status = _status!!,
        canceled_timestamp = _canceled_timestamp,
        created_timestamp = _created_timestamp!!,
        free_trial_days = _free_trial_days,
        anchor_start_timestamp = _anchor_start_timestamp!!,
        initial_invoice_due_timestamp = _initial_invoice_due_timestamp!!,
        invoiced_up_to_timestamp = _invoiced_up_to_timestamp,
        next_invoice_timestamp = _next_invoice_timestamp
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order into an object the caller has already opened,
     * writing null values as JSON null.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountPlanFragment,
    ) {
      writer.name("account_plan_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.account_plan_id)
      writer.name("payer_account")
      // nullable() handles a null payer account, and obj(true) writes a present one inside its own
      // object.
      Payer_account.obj(true).nullable().toJson(writer, customScalarAdapters, value.payer_account)
      writer.name("access_usage_user")
      Access_usage_user.obj(true).nullable().toJson(writer, customScalarAdapters, value.access_usage_user)
      writer.name("accesses")
      // Each access becomes one object holding __typename followed by the access fragment's keys.
      Access.obj(true).list().toJson(writer, customScalarAdapters, value.accesses)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("terms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("price_frequency")
      PlanFrequency_ResponseAdapter.toJson(writer, customScalarAdapters, value.price_frequency)
      writer.name("deposit")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deposit)
      writer.name("deposit_refund")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deposit_refund)
      writer.name("set_up_fee")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.set_up_fee)
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("status")
      AccountPlanStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("canceled_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.canceled_timestamp)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
      writer.name("free_trial_days")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.free_trial_days)
      writer.name("anchor_start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.anchor_start_timestamp)
      writer.name("initial_invoice_due_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.initial_invoice_due_timestamp)
      writer.name("invoiced_up_to_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.invoiced_up_to_timestamp)
      writer.name("next_invoice_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.next_invoice_timestamp)
    }
  }

  /**
   * Reads a payer account object in two passes: first its __typename, then, after rewind(), the
   * whole object again through AccountFragmentImpl_ResponseAdapter.
   */
  public object Payer_account : Adapter<prilatia.net.optixapp.fragment.AccountPlanFragment.Payer_account> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountPlanFragment.Payer_account {
      var __typename: String? = null
      // Every key other than __typename is skipped here, so this loop runs to the end of the
      // object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has used up the object, so without this rewind the account fragment adapter would
      // see no keys; rewind() works only because fromJson above wraps this adapter in obj(true).
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader,
          customScalarAdapters)

      // __typename!! throws if the object had no __typename key, even when the account fragment
      // read without error.
      return prilatia.net.optixapp.fragment.AccountPlanFragment.Payer_account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountPlanFragment.Payer_account,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The account keys go into the same object right after __typename, with no nested object,
      // which matches what fromJson reads back.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters,
          value.accountFragment)
    }
  }

  /**
   * Reads in the same two passes as Payer_account, handing the object's keys to
   * UserFragmentImpl_ResponseAdapter; it backs the nullable access_usage_user field.
   */
  public object Access_usage_user : Adapter<prilatia.net.optixapp.fragment.AccountPlanFragment.Access_usage_user> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountPlanFragment.Access_usage_user {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needed for the same reason as in Payer_account: the loop above has already passed every
      // key.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccountPlanFragment.Access_usage_user(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountPlanFragment.Access_usage_user,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Applies the same two-pass read to each element of the accesses array, with
   * AccessFragmentImpl_ResponseAdapter doing the second pass.
   */
  public object Access : Adapter<prilatia.net.optixapp.fragment.AccountPlanFragment.Access> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountPlanFragment.Access {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds only to the start of the current array element, since obj(true) buffers each
      // element on its own.
      reader.rewind()
      val accessFragment = AccessFragmentImpl_ResponseAdapter.AccessFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccountPlanFragment.Access(
        __typename = __typename!!,
        accessFragment = accessFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountPlanFragment.Access,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AccessFragmentImpl_ResponseAdapter.AccessFragment.toJson(writer, customScalarAdapters,
          value.accessFragment)
    }
  }
}
