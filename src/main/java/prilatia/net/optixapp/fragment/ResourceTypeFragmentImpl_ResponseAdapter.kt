/*
 * Converts a resource type fragment to and from JSON, together with two small adapters for the
 * elements of its lists. ResourceTypeFragment reads seven scalar and enum keys itself. It passes
 * each element of type_groups and time_within_week_days to Type_group or Time_within_week_day,
 * which read __typename, rewind the same buffered object and let the group or week-day fragment
 * adapter read it again. toJson walks the same path in reverse and merges __typename and the
 * fragment's keys into one JSON object per element. Every field of the outer fragment is required.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.type.adapter.BookingExperience_ResponseAdapter
import prilatia.net.optixapp.type.adapter.TimeSelectionType_ResponseAdapter

public object ResourceTypeFragmentImpl_ResponseAdapter {
  public object ResourceTypeFragment : Adapter<prilatia.net.optixapp.fragment.ResourceTypeFragment> {
    /**
     * Positions in this list are the numbers the when branches 0 to 8 in fromJson switch on, so
     * reordering the list without the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "resource_type_id",
      "name",
      "booking_experience",
      "use_custom_service_hours",
      "time_selection_type",
      "resource_count",
      "has_nonspecific_bookings",
      "type_groups",
      "time_within_week_days"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceTypeFragment {
      var _resource_type_id: String? = null
      var _name: String? = null
      var _booking_experience: BookingExperience? = null
      var _use_custom_service_hours: Boolean? = null
      var _time_selection_type: TimeSelectionType? = null
      var _resource_count: Int? = null
      var _has_nonspecific_bookings: Boolean? = null
      var _type_groups: List<prilatia.net.optixapp.fragment.ResourceTypeFragment.Type_group>? = null
      var _time_within_week_days: List<prilatia.net.optixapp.fragment.ResourceTypeFragment.Time_within_week_day>? = null
      // Keys may arrive in any order. The loop ends at the first selectName result outside 0..8,
      // and a repeated key keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _resource_type_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _booking_experience = BookingExperience_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _use_custom_service_hours = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _time_selection_type = TimeSelectionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> _resource_count = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _has_nonspecific_bookings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each array element so the Type_group adapter can call rewind() on
          // it; without buffering, the reader could not return to the start of the element. The
          // field has no nullable() wrapper, so it expects an array, not JSON null.
          7 -> _type_groups = Type_group.obj(true).list().fromJson(reader, customScalarAdapters)
          8 -> _time_within_week_days = Time_within_week_day.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All nine values go through !!, so a response missing any one of them, such as
      // resource_count, throws a NullPointerException instead of building a partial fragment.
      return prilatia.net.optixapp.fragment.ResourceTypeFragment(
        resource_type_id = _resource_type_id!!,
        name = _name!!,
        booking_experience = _booking_experience!!,
        use_custom_service_hours = _use_custom_service_hours!!,
        time_selection_type = _time_selection_type!!,
        resource_count = _resource_count!!,
        has_nonspecific_bookings = _has_nonspecific_bookings!!,
        type_groups = _type_groups!!,
        time_within_week_days = _time_within_week_days!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceTypeFragment,
    ) {
      writer.name("resource_type_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.resource_type_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("booking_experience")
      BookingExperience_ResponseAdapter.toJson(writer, customScalarAdapters, value.booking_experience)
      writer.name("use_custom_service_hours")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.use_custom_service_hours)
      writer.name("time_selection_type")
      TimeSelectionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.time_selection_type)
      writer.name("resource_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.resource_count)
      writer.name("has_nonspecific_bookings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_nonspecific_bookings)
      writer.name("type_groups")
      // obj() opens and closes an object around each element. Inside it, Type_group writes
      // __typename and then the group fragment's keys.
      Type_group.obj(true).list().toJson(writer, customScalarAdapters, value.type_groups)
      writer.name("time_within_week_days")
      Time_within_week_day.obj(true).list().toJson(writer, customScalarAdapters, value.time_within_week_days)
    }
  }

  public object Type_group : Adapter<prilatia.net.optixapp.fragment.ResourceTypeFragment.Type_group> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceTypeFragment.Type_group {
      // Only __typename is picked out here; the other keys are left for the fragment adapter after
      // rewind().
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind() moves the buffered reader back to the start of the element, so
      // ResourceTypeGroupFragment reads the same object from its first key. This depends on
      // obj(true) in the caller.
      reader.rewind()
      val resourceTypeGroupFragment = ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.fromJson(reader,
          customScalarAdapters)

      // Example: {"__typename":"T","resource_type_group_id":"g1",...} yields __typename T wrapped
      // around a group fragment parsed from the whole object. A missing __typename throws at the
      // !!.
      return prilatia.net.optixapp.fragment.ResourceTypeFragment.Type_group(
        __typename = __typename!!,
        resourceTypeGroupFragment = resourceTypeGroupFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceTypeFragment.Type_group,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, because the fragment adapter adds its own keys to the
      // object that already holds __typename.
      ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.toJson(writer, customScalarAdapters,
          value.resourceTypeGroupFragment)
    }
  }

  public object Time_within_week_day : Adapter<prilatia.net.optixapp.fragment.ResourceTypeFragment.Time_within_week_day> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceTypeFragment.Time_within_week_day {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the same rewind step as in Type_group: the week-day fragment adapter reads the
      // buffered element again from its start.
      reader.rewind()
      val timeWithinWeekDaysFragment = TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ResourceTypeFragment.Time_within_week_day(
        __typename = __typename!!,
        timeWithinWeekDaysFragment = timeWithinWeekDaysFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceTypeFragment.Time_within_week_day,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The week-day fragment's keys go into the same object, right after __typename.
      TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.toJson(writer, customScalarAdapters,
          value.timeWithinWeekDaysFragment)
    }
  }
}
