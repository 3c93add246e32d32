/*
 * Converts the resource-types query response between JSON and Kotlin objects, with one stateless
 * adapter per nesting level. Reading runs from Data to ResourceTypes, then to a list of Data1,
 * then to a list of Time_within_week_day. Each level calls the next through obj() and list()
 * wrappers, which handle the JSON object and array boundaries. Each fromJson collects matched
 * fields into local nullable variables, then builds the result, and `!!` throws if a required
 * field never arrived. Time_within_week_day reads its object twice, so its list elements are
 * wrapped in the buffering obj(true).
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.type.adapter.BookingExperience_ResponseAdapter
import prilatia.net.optixapp.type.adapter.TimeSelectionType_ResponseAdapter

/**
 * Holds no state of its own, only the nested adapter objects, which can be shared freely.
 */
public object ResourceTypesQuery_ResponseAdapter {
  public object Data : Adapter<ResourceTypesQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so index 0 selects the
     * branch for resourceTypes.
     */
    public val RESPONSE_NAMES: List<String> = listOf("resourceTypes")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceTypesQuery.Data {
      var resourceTypes: ResourceTypesQuery.ResourceTypes? = null
      // Loops until selectName returns a value that is not a listed index; a field that appears
      // twice keeps its last value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resourceTypes = ResourceTypes.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if no resourceTypes field was read.
      return ResourceTypesQuery.Data(
        resourceTypes = resourceTypes!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourceTypesQuery.Data,
    ) {
      // Writes only the field name and value; the enclosing object braces come from the obj()
      // wrapper around this adapter.
      writer.name("resourceTypes")
      ResourceTypes.obj().toJson(writer, customScalarAdapters, value.resourceTypes)
    }
  }

  public object Data1 : Adapter<ResourceTypesQuery.Data1> {
    /**
     * Nine names, at indices 0 to 8, match the when branches below one to one; for example, index
     * 5, "resource_count", is read as an Int.
     */
    public val RESPONSE_NAMES: List<String> = listOf("resource_type_id", "name", "booking_experience",
        "use_custom_service_hours", "time_selection_type", "resource_count",
        "has_nonspecific_bookings", "nonspecific_booking_group_count", "time_within_week_days")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceTypesQuery.Data1 {
      var resourceTypeId: String? = null
      var name: String? = null
      var bookingExperience: BookingExperience? = null
      var useCustomServiceHours: Boolean? = null
      var timeSelectionType: TimeSelectionType? = null
      var resourceCount: Int? = null
      var hasNonspecificBookings: Boolean? = null
      var nonspecificBookingGroupCount: Int? = null
      var timeWithinWeekDays: List<ResourceTypesQuery.Time_within_week_day>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resourceTypeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> bookingExperience = BookingExperience_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> useCustomServiceHours = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> timeSelectionType = TimeSelectionType_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> resourceCount = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> hasNonspecificBookings = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // This is the only optional field: NullableIntAdapter accepts a JSON null, and the
          // constructor call below skips the `!!` check, so a missing or null count stays null.
          7 -> nonspecificBookingGroupCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers each list element so that Time_within_week_day can rewind and read
          // the same object a second time.
          8 -> timeWithinWeekDays = Time_within_week_day.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except nonspecific_booking_group_count must have been read, or `!!` throws;
      // for example, a response lacking only resource_count still fails here.
      return ResourceTypesQuery.Data1(
        resource_type_id = resourceTypeId!!,
        name = name!!,
        booking_experience = bookingExperience!!,
        use_custom_service_hours = useCustomServiceHours!!,
        time_selection_type = timeSelectionType!!,
        resource_count = resourceCount!!,
        has_nonspecific_bookings = hasNonspecificBookings!!,
        nonspecific_booking_group_count = nonspecificBookingGroupCount,
        time_within_week_days = timeWithinWeekDays!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourceTypesQuery.Data1,
    ) {
      // Fields are written in this fixed order, whatever order they had when read.
      writer.name("resource_type_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.resource_type_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("booking_experience")
      BookingExperience_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.booking_experience)

      writer.name("use_custom_service_hours")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.use_custom_service_hours)

      writer.name("time_selection_type")
      TimeSelectionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.time_selection_type)

      writer.name("resource_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.resource_count)

      writer.name("has_nonspecific_bookings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_nonspecific_bookings)

      writer.name("nonspecific_booking_group_count")
      // A null count is written as a JSON null rather than omitted.
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.nonspecific_booking_group_count)

      writer.name("time_within_week_days")
      // Uses the same buffered element wrapper as fromJson.
      Time_within_week_day.obj(true).list().toJson(writer, customScalarAdapters, value.time_within_week_days)
    }
  }

  public object ResourceTypes : Adapter<ResourceTypesQuery.ResourceTypes> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceTypesQuery.ResourceTypes {
      var data: List<ResourceTypesQuery.Data1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Data1 never rewinds, so its elements use the plain, unbuffered obj().
          0 -> data = Data1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The list must have been read, or `!!` throws; an empty array passes as an empty list.
      return ResourceTypesQuery.ResourceTypes(
        data = data!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourceTypesQuery.ResourceTypes,
    ) {
      writer.name("data")
      Data1.obj().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Time_within_week_day : Adapter<ResourceTypesQuery.Time_within_week_day> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceTypesQuery.Time_within_week_day {
      // Only __typename is collected here; the fragment's fields are read in a second pass.
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves the reader back to the start of this object, which works only because the
      // list wrapper buffered it, so the fragment adapter reads every field again.
      reader.rewind()
      val timeWithinWeekDaysFragment = TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.fromJson(reader, customScalarAdapters)

      // __typename must have been present, or `!!` throws; the fragment result is stored alongside
      // it.
      return ResourceTypesQuery.Time_within_week_day(
        __typename!!,
          timeWithinWeekDaysFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourceTypesQuery.Time_within_week_day,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same JSON object right after __typename,
      // so the output stays one flat object, matching the shape fromJson reads.
      TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.toJson(writer, customScalarAdapters, value.timeWithinWeekDaysFragment)
    }
  }
}
