/*
 * Converts the week-day time fragment between Apollo JSON and its data class. fromJson collects
 * each known key into a nullable local and builds the data class once the keys run out, and toJson
 * writes the same four keys in a fixed order. Both work inside an object the caller has already
 * opened, since neither begins nor ends one.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.type.WeekDay
import prilatia.net.optixapp.type.adapter.WeekDay_ResponseAdapter

public object TimeWithinWeekDaysFragmentImpl_ResponseAdapter {
  public object TimeWithinWeekDaysFragment : Adapter<prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment> {
    /**
     * Each key's index in this list is its branch number in the when inside fromJson, so
     * reordering the list means renumbering those branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "day_of_week",
      "start_time",
      "end_time"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment {
      var _name: String? = null
      var _day_of_week: WeekDay? = null
      var _start_time: String? = null
      var _end_time: String? = null
      while (true) {
        // Keys may arrive in any order, and any result outside 0 to 3 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _day_of_week = WeekDay_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> _start_time = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _end_time = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing name stays null, but a missing day_of_week, start_time or end_time makes !!
      // throw NullPointerException.
      return prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment(
        name = _name,
        day_of_week = _day_of_week!!,
        start_time = _start_time!!,
        end_time = _end_time!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("day_of_week")
      WeekDay_ResponseAdapter.toJson(writer, customScalarAdapters, value.day_of_week)
      writer.name("start_time")
      StringAdapter.toJson(writer, customScalarAdapters, value.start_time)
      writer.name("end_time")
      StringAdapter.toJson(writer, customScalarAdapters, value.end_time)
    }
  }
}
