/*
 * Converts assignment objects between JSON and Kotlin values, in both directions, using the Apollo
 * library's JsonReader and JsonWriter. AssignmentFragment drives the read by matching each field
 * name against its RESPONSE_NAMES. It hands nested objects to Resource, Owner_account,
 * Payer_account and Recurrence through obj(), which opens and closes each nested object. The
 * resource and account adapters read only __typename, rewind, and let the resource or account
 * fragment adapters read the same object again, so they rely on the buffered reader that obj(true)
 * sets up. Writing follows the same field order, with each fragment's fields written into its
 * nested object alongside __typename.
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
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.AssignmentStatus
import prilatia.net.optixapp.type.RecurrenceFrequency
import prilatia.net.optixapp.type.adapter.AssignmentStatus_ResponseAdapter
import prilatia.net.optixapp.type.adapter.RecurrenceFrequency_ResponseAdapter

/**
 * Every adapter inside is a singleton holding only a read-only name list, and each fromJson builds
 * a fresh value from the reader it is given.
 */
public object AssignmentFragmentImpl_ResponseAdapter {
  public object Resource : Adapter<prilatia.net.optixapp.fragment.AssignmentFragment.Resource> {
    /**
     * Only __typename is matched in this pass; selectName skips the object's other fields, and
     * ResourceFragment reads them after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentFragment.Resource {
      var __typename: String? = null
      // Loops until selectName returns an index outside the list, which happens once the object
      // has no further fields; each matched index is the position of the name in RESPONSE_NAMES.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind so the fragment adapter can read the same object from the start
      reader.rewind()
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws a NullPointerException if the JSON object had no __typename field.
      return prilatia.net.optixapp.fragment.AssignmentFragment.Resource(
        __typename = __typename!!,
        resourceFragment = resourceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.AssignmentFragment.Resource) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No beginObject or endObject is written here. The caller's obj() wrapper opens the
      // object, so the fragment's fields land in the same JSON object as __typename.
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, value.resourceFragment)
    }
  }

  public object Owner_account : Adapter<prilatia.net.optixapp.fragment.AssignmentFragment.Owner_account> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentFragment.Owner_account {
      // Same shape as Resource: __typename is the only field this loop reads, and if it is absent
      // the !! below throws.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding here lets AccountFragment read the same JSON object from its first field,
      // including fields this loop skipped. This needs the buffered reader set up by
      // Owner_account.obj(true).
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.AssignmentFragment.Owner_account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    /**
     * Writes __typename first, then AccountFragment adds its own fields into the same open object,
     * so the output is one flat object rather than a nested one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.AssignmentFragment.Owner_account) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }

  public object Payer_account : Adapter<prilatia.net.optixapp.fragment.AssignmentFragment.Payer_account> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentFragment.Payer_account {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in Owner_account, this rewind only works because AssignmentFragment reads this field
      // through Payer_account.obj(true).
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.AssignmentFragment.Payer_account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.AssignmentFragment.Payer_account) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }

  public object Recurrence : Adapter<prilatia.net.optixapp.fragment.AssignmentFragment.Recurrence> {
    /**
     * Unlike the other nested adapters, Recurrence has no fragment and never rewinds, so
     * AssignmentFragment reads it with obj(false).
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "days_of_week",
      "time_of_day"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentFragment.Recurrence {
      var days_of_week: String? = null
      var time_of_day: String? = null
      // Example: for {"time_of_day":"09:00"}, selectName returns 1, so time_of_day becomes
      // "09:00"; the next call finds no more fields and the loop breaks, leaving days_of_week
      // null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> days_of_week = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> time_of_day = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are optional here, so missing keys simply stay null and nothing throws.
      return prilatia.net.optixapp.fragment.AssignmentFragment.Recurrence(
        days_of_week = days_of_week,
        time_of_day = time_of_day
      )
    }

    /**
     * Both names are written even when their values are null, so a null days_of_week comes out as
     * an explicit JSON null rather than a missing key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.AssignmentFragment.Recurrence) {
      writer.name("days_of_week")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.days_of_week)
      writer.name("time_of_day")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.time_of_day)
    }
  }

  public object AssignmentFragment : Adapter<prilatia.net.optixapp.fragment.AssignmentFragment> {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it. Inserting a name anywhere but the end shifts every later index out of step
     * with its branch.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "assignment_id",
      "resource",
      "owner_account",
      "payer_account",
      "price",
      "price_frequency",
      "price_interval",
      "deposit_amount",
      "first_occurrence_start_timestamp",
      "last_occurrence_end_timestamp",
      "recurrence",
      "notes",
      "status",
      "created_timestamp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentFragment {
      // Every field starts as null so the loop can record which ones the JSON supplied. Required
      // fields are checked with !! only after the whole object is read, so the order of keys in
      // the JSON does not matter.
      var __typename: String? = null
      var assignment_id: String? = null
      var resource: prilatia.net.optixapp.fragment.AssignmentFragment.Resource? = null
      var owner_account: prilatia.net.optixapp.fragment.AssignmentFragment.Owner_account? = null
      var payer_account: prilatia.net.optixapp.fragment.AssignmentFragment.Payer_account? = null
      var price: Double? = null
      var price_frequency: RecurrenceFrequency? = null
      var price_interval: Int? = null
      var deposit_amount: Double? = null
      var first_occurrence_start_timestamp: Int? = null
      var last_occurrence_end_timestamp: Int? = null
      var recurrence: prilatia.net.optixapp.fragment.AssignmentFragment.Recurrence? = null
      var notes: String? = null
      var status: AssignmentStatus? = null
      var created_timestamp: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assignment_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Nested objects are read through obj(true), so each nested adapter reads from a
          // buffered copy it can rewind; obj() also consumes the nested object's braces.
          2 -> resource = Resource.obj(true).fromJson(reader, customScalarAdapters)
          3 -> owner_account = Owner_account.obj(true).fromJson(reader,
              customScalarAdapters)
          4 -> payer_account = Payer_account.obj(true).fromJson(reader,
              customScalarAdapters)
          5 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null before
          // RecurrenceFrequency_ResponseAdapter is called, because that adapter has no null case.
          6 -> price_frequency =
              RecurrenceFrequency_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          7 -> price_interval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> deposit_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // IntAdapter is not nullable, so a JSON null here makes the read fail, while the end
          // timestamp on the next branch uses NullableIntAdapter and accepts null.
          9 -> first_occurrence_start_timestamp =
              IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> last_occurrence_end_timestamp =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(false) is enough because Recurrence reads its fields in one pass. The value itself
          // is still required by recurrence!! below.
          11 -> recurrence = Recurrence.obj(false).fromJson(reader, customScalarAdapters)
          12 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // status goes straight to AssignmentStatus_ResponseAdapter without nullable(), so a JSON
          // null here is not turned into a Kotlin null.
          13 -> status = AssignmentStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          14 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: a response without owner_account leaves it null, and owner_account!! throws a
      // NullPointerException, while a response without notes just yields notes = null.
      return prilatia.net.optixapp.fragment.AssignmentFragment(
        __typename = __typename!!,
        assignment_id = assignment_id!!,
        resource = resource!!,
        owner_account = owner_account!!,
        payer_account = payer_account!!,
        price = price,
        price_frequency = price_frequency,
        price_interval = price_interval,
        deposit_amount = deposit_amount,
        first_occurrence_start_timestamp = first_occurrence_start_timestamp!!,
        last_occurrence_end_timestamp = last_occurrence_end_timestamp,
        recurrence = recurrence!!,
        notes = notes,
        status = status!!,
        created_timestamp = created_timestamp!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.AssignmentFragment
    ) {
      // Fields are written in RESPONSE_NAMES order, and every field gets its name whether or not
      // its value is null, so the output always holds all fifteen keys.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("assignment_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.assignment_id)
      writer.name("resource")
      // obj(true) mirrors the read side and supplies the braces, because Resource.toJson writes
      // only field names and values.
      Resource.obj(true).toJson(writer, customScalarAdapters, value.resource)
      writer.name("owner_account")
      Owner_account.obj(true).toJson(writer, customScalarAdapters, value.owner_account)
      writer.name("payer_account")
      Payer_account.obj(true).toJson(writer, customScalarAdapters, value.payer_account)
      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("price_frequency")
      RecurrenceFrequency_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.price_frequency)
      writer.name("price_interval")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.price_interval)
      writer.name("deposit_amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deposit_amount)
      writer.name("first_occurrence_start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters,
          value.first_occurrence_start_timestamp)
      writer.name("last_occurrence_end_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.last_occurrence_end_timestamp)
      writer.name("recurrence")
      // Recurrence is written with obj(false), matching how it is read, and its two fields go
      // inside the braces that obj() writes.
      Recurrence.obj(false).toJson(writer, customScalarAdapters, value.recurrence)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("status")
      AssignmentStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
    }
  }
}
