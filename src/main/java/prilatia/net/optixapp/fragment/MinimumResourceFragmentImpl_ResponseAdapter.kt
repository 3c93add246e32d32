/*
 * Converts between JSON objects and MinimumResourceFragment values, including its nested Location,
 * Booking_policy, Image, Type and Type_group parts. The top adapter's fromJson walks the resource
 * object's fields, hands each nested object to the matching sibling adapter through obj(), and
 * toJson writes the fields back in the same order. Image, Type and Type_group each read only
 * __typename themselves, then rewind and let another fragment adapter read the same object again.
 * For that reason they are wrapped with obj(true), which buffers the object so the rewind is
 * possible. Required fields are checked with !! only after the whole object has been read.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.type.adapter.TimeUnit_ResponseAdapter

public object MinimumResourceFragmentImpl_ResponseAdapter {
  public object MinimumResourceFragment : Adapter<prilatia.net.optixapp.fragment.MinimumResourceFragment> {
    /**
     * Each name's position in this list is its branch number in fromJson's when, so inserting or
     * reordering a name means renumbering the branches. For example, "capacity" at index 4 is read
     * by branch 4 as a nullable Int.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "resource_id",
      "name",
      "description",
      "is_favorite",
      "capacity",
      "organization_id",
      "location",
      "booking_policy",
      "images",
      "type",
      "type_group"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MinimumResourceFragment {
      // Every field starts as null so that a key absent from the JSON stays null. Fields that are
      // non-null in the result are then enforced by !! when the fragment is constructed.
      var _resource_id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _is_favorite: Boolean? = null
      var _capacity: Int? = null
      var _organization_id: String? = null
      var _location: prilatia.net.optixapp.fragment.MinimumResourceFragment.Location? = null
      var _booking_policy: prilatia.net.optixapp.fragment.MinimumResourceFragment.Booking_policy? = null
      var _images: List<prilatia.net.optixapp.fragment.MinimumResourceFragment.Image>? = null
      var _type: prilatia.net.optixapp.fragment.MinimumResourceFragment.Type? = null
      var _type_group: prilatia.net.optixapp.fragment.MinimumResourceFragment.Type_group? = null
      // Reads one named field per pass. The loop ends when selectName returns a value that no
      // branch matches, and construction follows.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _resource_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _is_favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _capacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Location and Booking_policy use plain obj() because their adapters never call rewind.
          6 -> _location = Location.obj().fromJson(reader, customScalarAdapters)
          7 -> _booking_policy = Booking_policy.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each image object so Image.fromJson can rewind it, and list()
          // applies that to every array element. An empty array gives an empty list, which passes
          // the !! check below.
          8 -> _images = Image.obj(true).list().fromJson(reader, customScalarAdapters)
          9 -> _type = Type.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null without calling the Type_group
          // adapter, so type_group is the only nested object that may be null. A missing key also
          // leaves it null.
          10 -> _type_group = Type_group.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws a NullPointerException if that required key never appeared, so a response
      // without "location" fails here even when every other field parsed. name, description,
      // is_favorite, capacity and type_group pass through as null when absent.
      return prilatia.net.optixapp.fragment.MinimumResourceFragment(
        resource_id = _resource_id!!,
        name = _name,
        description = _description,
        is_favorite = _is_favorite,
        capacity = _capacity,
        organization_id = _organization_id!!,
        location = _location!!,
        booking_policy = _booking_policy!!,
        images = _images!!,
        type = _type!!,
        type_group = _type_group
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MinimumResourceFragment,
    ) {
      // Writes the keys in RESPONSE_NAMES order with the same adapters fromJson uses, so output
      // read back by fromJson takes the same branches.
      writer.name("resource_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.resource_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("is_favorite")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_favorite)
      writer.name("capacity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.capacity)
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
      writer.name("location")
      Location.obj().toJson(writer, customScalarAdapters, value.location)
      writer.name("booking_policy")
      Booking_policy.obj().toJson(writer, customScalarAdapters, value.booking_policy)
      writer.name("images")
      Image.obj(true).list().toJson(writer, customScalarAdapters, value.images)
      writer.name("type")
      Type.obj(true).toJson(writer, customScalarAdapters, value.type)
      writer.name("type_group")
      // type_group is written through nullable(), so the key is present in the output even when
      // its value is null.
      Type_group.obj(true).nullable().toJson(writer, customScalarAdapters, value.type_group)
    }
  }

  public object Location : Adapter<prilatia.net.optixapp.fragment.MinimumResourceFragment.Location> {
    public val RESPONSE_NAMES: List<String> = listOf("location_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MinimumResourceFragment.Location {
      var _location_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A location object without location_id throws here.
      return prilatia.net.optixapp.fragment.MinimumResourceFragment.Location(
        location_id = _location_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MinimumResourceFragment.Location,
    ) {
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
    }
  }

  public object Booking_policy : Adapter<prilatia.net.optixapp.fragment.MinimumResourceFragment.Booking_policy> {
    /**
     * Indices 0 to 4 hold the required booking flags and durations, and 5 to 8 hold the optional
     * advance-booking time and unit pairs. The when branches in fromJson follow this numbering.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "is_bookable_outside_service_hours",
      "can_have_repeat_bookings",
      "can_have_invitees",
      "min_booking_duration_sec",
      "max_booking_duration_sec",
      "min_advance_booking_time",
      "max_advance_booking_time",
      "min_advance_booking_unit",
      "max_advance_booking_unit"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MinimumResourceFragment.Booking_policy {
      var _is_bookable_outside_service_hours: Boolean? = null
      var _can_have_repeat_bookings: Boolean? = null
      var _can_have_invitees: Boolean? = null
      var _min_booking_duration_sec: Int? = null
      var _max_booking_duration_sec: Int? = null
      var _min_advance_booking_time: Int? = null
      var _max_advance_booking_time: Int? = null
      var _min_advance_booking_unit: TimeUnit? = null
      var _max_advance_booking_unit: TimeUnit? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Branches 0 to 4 use non-null adapters. Branches 5 to 8 use nullable ones, with
          // TimeUnit values going through TimeUnit_ResponseAdapter.nullable() so a JSON null
          // becomes a null unit.
          0 -> _is_bookable_outside_service_hours = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _can_have_repeat_bookings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _can_have_invitees = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _min_booking_duration_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _max_booking_duration_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _min_advance_booking_time = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _max_advance_booking_time = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _min_advance_booking_unit = TimeUnit_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          8 -> _max_advance_booking_unit = TimeUnit_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The first five fields are required through !!. For example, a policy with
      // min_booking_duration_sec 1800 but no max_booking_duration_sec key throws here, while
      // missing advance times or units stay null.
      return prilatia.net.optixapp.fragment.MinimumResourceFragment.Booking_policy(
        is_bookable_outside_service_hours = _is_bookable_outside_service_hours!!,
        can_have_repeat_bookings = _can_have_repeat_bookings!!,
        can_have_invitees = _can_have_invitees!!,
        min_booking_duration_sec = _min_booking_duration_sec!!,
        max_booking_duration_sec = _max_booking_duration_sec!!,
        min_advance_booking_time = _min_advance_booking_time,
        max_advance_booking_time = _max_advance_booking_time,
        min_advance_booking_unit = _min_advance_booking_unit,
        max_advance_booking_unit = _max_advance_booking_unit
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MinimumResourceFragment.Booking_policy,
    ) {
      // Emits all nine keys, writing JSON null for any absent advance time or unit.
      writer.name("is_bookable_outside_service_hours")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_bookable_outside_service_hours)
      writer.name("can_have_repeat_bookings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_have_repeat_bookings)
      writer.name("can_have_invitees")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_have_invitees)
      writer.name("min_booking_duration_sec")
      IntAdapter.toJson(writer, customScalarAdapters, value.min_booking_duration_sec)
      writer.name("max_booking_duration_sec")
      IntAdapter.toJson(writer, customScalarAdapters, value.max_booking_duration_sec)
      writer.name("min_advance_booking_time")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.min_advance_booking_time)
      writer.name("max_advance_booking_time")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.max_advance_booking_time)
      writer.name("min_advance_booking_unit")
      TimeUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.min_advance_booking_unit)
      writer.name("max_advance_booking_unit")
      TimeUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.max_advance_booking_unit)
    }
  }

  /**
   * Reads an image entry in two passes over one object, so it relies on the reader supporting
   * rewind, which obj(true) in the resource adapter provides.
   */
  public object Image : Adapter<prilatia.net.optixapp.fragment.MinimumResourceFragment.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MinimumResourceFragment.Image {
      // The first pass picks out only __typename.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this same object, so the ImageFragment
      // adapter reads the object's fields from the beginning.
      reader.rewind()
      val imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)

      // __typename!! fails if the object has no __typename key. The fragment part is built
      // regardless, because ImageFragment's url is nullable.
      return prilatia.net.optixapp.fragment.MinimumResourceFragment.Image(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MinimumResourceFragment.Image,
    ) {
      // Writes __typename, then lets the fragment adapter write its own keys into the same open
      // object. The image is therefore flattened to {"__typename": ..., "url": ...} rather than
      // nested under a separate fragment key.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }

  /**
   * Uses the same two-pass read as Image, handing the rest of the object to
   * ResourceTypeFragmentImpl_ResponseAdapter.
   */
  public object Type : Adapter<prilatia.net.optixapp.fragment.MinimumResourceFragment.Type> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MinimumResourceFragment.Type {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds so ResourceTypeFragment reads the type object from its start, which requires the
      // obj(true) buffering used in the resource adapter.
      reader.rewind()
      val resourceTypeFragment = ResourceTypeFragmentImpl_ResponseAdapter.ResourceTypeFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.MinimumResourceFragment.Type(
        __typename = __typename!!,
        resourceTypeFragment = resourceTypeFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MinimumResourceFragment.Type,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The delegated adapter writes its keys alongside __typename in the same object, mirroring
      // how fromJson read both from one object.
      ResourceTypeFragmentImpl_ResponseAdapter.ResourceTypeFragment.toJson(writer, customScalarAdapters,
          value.resourceTypeFragment)
    }
  }

  /**
   * Uses the same two-pass read as Type, with ResourceTypeGroupFragmentImpl_ResponseAdapter
   * reading the rest. It runs only for a non-null type_group, because nullable() handles the null
   * case first.
   */
  public object Type_group : Adapter<prilatia.net.optixapp.fragment.MinimumResourceFragment.Type_group> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.MinimumResourceFragment.Type_group {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds the buffered object so the group fragment adapter sees every field again.
      reader.rewind()
      val resourceTypeGroupFragment = ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.MinimumResourceFragment.Type_group(
        __typename = __typename!!,
        resourceTypeGroupFragment = resourceTypeGroupFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.MinimumResourceFragment.Type_group,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the group fragment's keys into the same object after __typename.
      ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.toJson(writer, customScalarAdapters,
          value.resourceTypeGroupFragment)
    }
  }
}
