/*
 * Converts a recurrence rule fragment to and from JSON, with a second adapter for its nested parts
 * object. RecurrenceFragment.fromJson reads rrule and description itself and hands the parts value
 * to Parts through obj().nullable(), which opens and closes that inner object; Parts.fromJson then
 * reads the rule fields. toJson mirrors this: it writes the three outer keys and delegates parts
 * the same way. On the wire, rrule is required, and so is freq whenever parts is not null.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.RecurrenceFrequency
import prilatia.net.optixapp.type.adapter.RecurrenceFrequency_ResponseAdapter

public object RecurrenceFragmentImpl_ResponseAdapter {
  public object RecurrenceFragment : Adapter<prilatia.net.optixapp.fragment.RecurrenceFragment> {
    /**
     * selectName returns positions in this list, and the when branches 0 to 2 below rely on them.
     */
    public val RESPONSE_NAMES: List<String> = listOf("rrule", "parts", "description")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.RecurrenceFragment {
      var _rrule: String? = null
      var _parts: prilatia.net.optixapp.fragment.RecurrenceFragment.Parts? = null
      var _description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rrule = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null for parts yields null here. obj() without buffering is enough because
          // Parts never rewinds the reader.
          1 -> _parts = Parts.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only rrule is forced with !!. So {"rrule":"abc"} on its own builds a fragment with null
      // parts and description, while a missing rrule throws a NullPointerException.
      return prilatia.net.optixapp.fragment.RecurrenceFragment(
        rrule = _rrule!!,
        parts = _parts,
        description = _description
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.RecurrenceFragment,
    ) {
      writer.name("rrule")
      StringAdapter.toJson(writer, customScalarAdapters, value.rrule)
      writer.name("parts")
      Parts.obj().nullable().toJson(writer, customScalarAdapters, value.parts)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  public object Parts : Adapter<prilatia.net.optixapp.fragment.RecurrenceFragment.Parts> {
    /**
     * These ten names are matched by index against the branches 0 to 9 in fromJson. Their order
     * must stay aligned with those branches and with the writes in toJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "freq",
      "interval",
      "count",
      "until",
      "bymonth",
      "byweekno",
      "byyearday",
      "bymonthday",
      "byday",
      "bysetpos"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.RecurrenceFragment.Parts {
      var _freq: RecurrenceFrequency? = null
      var _interval: Int? = null
      var _count: Int? = null
      var _until: Int? = null
      var _bymonth: List<Int>? = null
      var _byweekno: List<Int>? = null
      var _byyearday: List<Int>? = null
      var _bymonthday: List<Int>? = null
      var _byday: List<String>? = null
      var _bysetpos: List<Int>? = null
      // Every key except freq is optional; the loop stops once selectName returns a value outside
      // 0..9.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // freq goes through the enum adapter with no nullable() wrapper, which matches the
          // non-null freq in Parts.
          0 -> _freq = RecurrenceFrequency_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _interval = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _until = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Each by-list is an array of non-null items wrapped in nullable(): JSON null gives
          // null, [] gives an empty list, and [1,6] gives listOf(1, 6).
          4 -> _bymonth = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _byweekno = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _byyearday = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _bymonthday = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // byday is the only list read as strings; the other lists hold integers.
          8 -> _byday = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          9 -> _bysetpos = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing freq throws a NullPointerException at its !!; every other field stays null when
      // absent.
      return prilatia.net.optixapp.fragment.RecurrenceFragment.Parts(
        freq = _freq!!,
        interval = _interval,
        count = _count,
        until = _until,
        bymonth = _bymonth,
        byweekno = _byweekno,
        byyearday = _byyearday,
        bymonthday = _bymonthday,
        byday = _byday,
        bysetpos = _bysetpos
      )
    }

    /**
     * Writes all ten keys, nulls included, into the object that the obj() wrapper calling this
     * method has already opened.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.RecurrenceFragment.Parts,
    ) {
      writer.name("freq")
      RecurrenceFrequency_ResponseAdapter.toJson(writer, customScalarAdapters, value.freq)
      writer.name("interval")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.interval)
      writer.name("count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("until")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.until)
      writer.name("bymonth")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bymonth)
      writer.name("byweekno")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.byweekno)
      writer.name("byyearday")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.byyearday)
      writer.name("bymonthday")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bymonthday)
      writer.name("byday")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.byday)
      writer.name("bysetpos")
      IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.bysetpos)
    }
  }
}
