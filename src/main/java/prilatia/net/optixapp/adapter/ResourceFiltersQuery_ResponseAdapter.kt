package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ResourceFiltersQuery
import prilatia.net.optixapp.fragment.ResourceTypeFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.ResourceTypeGroupFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragmentImpl_ResponseAdapter

// @generated
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ResourceFiltersQuery_ResponseAdapter {
  object Data: Adapter<ResourceFiltersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("resourceFilters")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Data {
      var resourceFilters: ResourceFiltersQuery.ResourceFilters? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resourceFilters =
              ResourceFilters.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ResourceFiltersQuery.Data(
        resourceFilters = resourceFilters!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Data,
    ) {
      writer.name("resourceFilters")
      ResourceFilters.obj().toJson(writer,
          customScalarAdapters, value.resourceFilters)
    }
  }

  object ResourceFilters: Adapter<ResourceFiltersQuery.ResourceFilters> {
    val RESPONSE_NAMES: List<String> = listOf("resource_types", "resource_type_groups",
        "time_slots", "time_within_week_days", "capacity", "price_hour", "min_booking_duration_sec",
        "max_booking_duration_sec", "is_bookable_outside_service_hours", "amenities")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.ResourceFilters {
      var resource_types: List<ResourceFiltersQuery.Resource_type>? = null
      var resource_type_groups: List<ResourceFiltersQuery.Resource_type_group>? = null
      var time_slots: List<ResourceFiltersQuery.Time_slot>? = null
      var time_within_week_days: List<ResourceFiltersQuery.Time_within_week_day>? = null
      var capacity: List<Int>? = null
      var price_hour: List<Double>? = null
      var min_booking_duration_sec: List<Int>? = null
      var max_booking_duration_sec: List<Int>? = null
      var is_bookable_outside_service_hours: List<Boolean>? = null
      var amenities: List<ResourceFiltersQuery.Amenity>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resource_types =
              Resource_type.obj(true).list().fromJson(reader,
              customScalarAdapters)
          1 -> resource_type_groups =
              Resource_type_group.obj().list()
              .fromJson(reader, customScalarAdapters)
          2 -> time_slots =
              Time_slot.obj(true).list().fromJson(reader,
              customScalarAdapters)
          3 -> time_within_week_days =
              Time_within_week_day.obj(true).list().fromJson(reader,
              customScalarAdapters)
          4 -> capacity =
              IntAdapter.list().fromJson(reader, customScalarAdapters)
          5 -> price_hour =
              DoubleAdapter.list().fromJson(reader, customScalarAdapters)
          6 -> min_booking_duration_sec =
              IntAdapter.list().fromJson(reader, customScalarAdapters)
          7 -> max_booking_duration_sec =
              IntAdapter.list().fromJson(reader, customScalarAdapters)
          8 -> is_bookable_outside_service_hours =
              BooleanAdapter.list().fromJson(reader, customScalarAdapters)
          9 -> amenities =
              Amenity.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return ResourceFiltersQuery.ResourceFilters(
        resource_types = resource_types!!,
        resource_type_groups = resource_type_groups!!,
        time_slots = time_slots!!,
        time_within_week_days = time_within_week_days!!,
        capacity = capacity!!,
        price_hour = price_hour!!,
        min_booking_duration_sec = min_booking_duration_sec!!,
        max_booking_duration_sec = max_booking_duration_sec!!,
        is_bookable_outside_service_hours = is_bookable_outside_service_hours!!,
        amenities = amenities!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.ResourceFilters,
    ) {
      writer.name("resource_types")
      Resource_type.obj(true).list().toJson(writer,
          customScalarAdapters, value.resource_types)

      writer.name("resource_type_groups")
      Resource_type_group.obj().list().toJson(writer,
          customScalarAdapters, value.resource_type_groups)

      writer.name("time_slots")
      Time_slot.obj(true).list().toJson(writer,
          customScalarAdapters, value.time_slots)

      writer.name("time_within_week_days")
      Time_within_week_day.obj(
          true).list().toJson(writer, customScalarAdapters, value.time_within_week_days)

      writer.name("capacity")
      IntAdapter.list().toJson(writer, customScalarAdapters, value.capacity)

      writer.name("price_hour")
      DoubleAdapter.list().toJson(writer, customScalarAdapters, value.price_hour)

      writer.name("min_booking_duration_sec")
      IntAdapter.list().toJson(writer, customScalarAdapters,
          value.min_booking_duration_sec)

      writer.name("max_booking_duration_sec")
      IntAdapter.list().toJson(writer, customScalarAdapters,
          value.max_booking_duration_sec)

      writer.name("is_bookable_outside_service_hours")
      BooleanAdapter.list().toJson(writer, customScalarAdapters,
          value.is_bookable_outside_service_hours)

      writer.name("amenities")
      Amenity.obj().list().toJson(writer,
          customScalarAdapters, value.amenities)
    }
  }

  object Amenity: Adapter<ResourceFiltersQuery.Amenity> {
    val RESPONSE_NAMES: List<String> = listOf("amenity_id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Amenity {
      var amenity_id: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> amenity_id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResourceFiltersQuery.Amenity(
        amenity_id = amenity_id!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Amenity,
    ) {
      writer.name("amenity_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.amenity_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Resource_type: Adapter<ResourceFiltersQuery.Resource_type> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Resource_type {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val resourceTypeFragment = ResourceTypeFragmentImpl_ResponseAdapter.ResourceTypeFragment.fromJson(reader, customScalarAdapters)

      return ResourceFiltersQuery.Resource_type(
        __typename = __typename!!,
        resourceTypeFragment = resourceTypeFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Resource_type,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ResourceTypeFragmentImpl_ResponseAdapter.ResourceTypeFragment.toJson(writer,
          customScalarAdapters, value.resourceTypeFragment)
    }
  }

  object Resource_type_group: Adapter<ResourceFiltersQuery.Resource_type_group> {
    val RESPONSE_NAMES: List<String> = listOf("resource_type_group", "quantity")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Resource_type_group {
      var resource_type_group: ResourceFiltersQuery.Resource_type_group1? = null
      var quantity: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resource_type_group =
              Resource_type_group1.obj(true).fromJson(reader,
              customScalarAdapters)
          1 -> quantity =
              IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResourceFiltersQuery.Resource_type_group(
        resource_type_group = resource_type_group!!,
        quantity = quantity!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Resource_type_group,
    ) {
      writer.name("resource_type_group")
      Resource_type_group1.obj(
          true).toJson(writer, customScalarAdapters, value.resource_type_group)

      writer.name("quantity")
      IntAdapter.toJson(writer, customScalarAdapters, value.quantity)
    }
  }

  object Resource_type_group1: Adapter<ResourceFiltersQuery.Resource_type_group1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Resource_type_group1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val resourceTypeGroupFragment = ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.fromJson(reader, customScalarAdapters)

      return ResourceFiltersQuery.Resource_type_group1(
        __typename = __typename!!,
        resourceTypeGroupFragment = resourceTypeGroupFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Resource_type_group1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.toJson(writer,
          customScalarAdapters, value.resourceTypeGroupFragment)
    }
  }

  object Time_slot: Adapter<ResourceFiltersQuery.Time_slot> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Time_slot {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val timeWithinWeekDaysFragment = TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.fromJson(reader, customScalarAdapters)

      return ResourceFiltersQuery.Time_slot(
        __typename = __typename!!,
        timeWithinWeekDaysFragment = timeWithinWeekDaysFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Time_slot,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.toJson(writer,
          customScalarAdapters, value.timeWithinWeekDaysFragment)
    }
  }

  object Time_within_week_day: Adapter<ResourceFiltersQuery.Time_within_week_day> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters,
        ): ResourceFiltersQuery.Time_within_week_day {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val timeWithinWeekDaysFragment = TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.fromJson(reader, customScalarAdapters)

      return ResourceFiltersQuery.Time_within_week_day(
        __typename = __typename!!,
        timeWithinWeekDaysFragment = timeWithinWeekDaysFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResourceFiltersQuery.Time_within_week_day,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TimeWithinWeekDaysFragmentImpl_ResponseAdapter.TimeWithinWeekDaysFragment.toJson(writer,
          customScalarAdapters, value.timeWithinWeekDaysFragment)
    }
  }
}
