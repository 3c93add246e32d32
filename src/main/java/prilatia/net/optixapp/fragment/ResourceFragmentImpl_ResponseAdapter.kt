/*
 * Converts the resource fragment between JSON and its Kotlin classes through Apollo adapters, with
 * one adapter object per nested selection. ResourceFragment.fromJson reads the top-level keys and
 * hands each nested value to the matching adapter below, wrapped by obj(), list() and nullable();
 * toJson writes the same keys back in a fixed order. Location, Booking_policy and Amenity read
 * their own scalar keys, while Type, Type_group, Image and Price read only __typename, rewind the
 * reader and let another fragment adapter read the same object again. Each fromJson gathers values
 * in nullable locals and checks required ones with !! only when building the result.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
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

/**
 * Groups the adapters so the top-level adapter can reach its nested adapters by short names such
 * as Location or Price.
 */
public object ResourceFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the fields of one resource object; it works on the key/value pairs inside an
   * object and never opens or closes that object itself.
   */
  public object ResourceFragment : Adapter<prilatia.net.optixapp.fragment.ResourceFragment> {
    /**
     * The position of each name here is the index matched in fromJson's when branches, so
     * reordering or inserting a name without renumbering the branches stores values in the wrong
     * fields; for example index 4 must stay "size_sq_meters".
     */
    public val RESPONSE_NAMES: List<String> = listOf("resource_id", "name", "description", "directions", "size_sq_meters", "is_favorite", "capacity", "organization_id", "location", "prices", "booking_policy", "images", "amenities", "type", "type_group")

    /**
     * Keys may arrive in any order, because each value lands in its own local by index. A key seen
     * twice keeps the value read last, since the later branch simply overwrites the var.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment {
      // Every local starts as null so that, after the loop, null means either "key absent" or
      // "JSON null", which the constructor call below treats the same way.
      var _resource_id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _directions: String? = null
      var _size_sq_meters: Double? = null
      var _is_favorite: Boolean? = null
      var _capacity: Int? = null
      var _organization_id: String? = null
      var _location: prilatia.net.optixapp.fragment.ResourceFragment.Location? = null
      var _prices: List<prilatia.net.optixapp.fragment.ResourceFragment.Price>? = null
      var _booking_policy: prilatia.net.optixapp.fragment.ResourceFragment.Booking_policy? = null
      var _images: List<prilatia.net.optixapp.fragment.ResourceFragment.Image>? = null
      var _amenities: List<prilatia.net.optixapp.fragment.ResourceFragment.Amenity>? = null
      var _type: prilatia.net.optixapp.fragment.ResourceFragment.Type? = null
      var _type_group: prilatia.net.optixapp.fragment.ResourceFragment.Type_group? = null
      // The loop has no fixed length; it runs once per recognised key and ends at the first
      // selectName result outside 0 to 14.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // resource_id uses the non-null StringAdapter, so a JSON null here fails during reading
          // rather than at the !! below.
          0 -> _resource_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The nullable adapters accept both a JSON null and a string; the field stays null if
          // the key is missing altogether.
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _directions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _size_sq_meters = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _is_favorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _capacity = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // The argument to obj is true only for objects that rewind and re-read their
          // fields (Price, Image, Type, Type_group); Location and Booking_policy read each key
          // once, so they pass false.
          8 -> _location = Location.obj(false).fromJson(reader, customScalarAdapters)
          // Prices is a required list whose elements may not be null; each element goes through
          // Price, which rewinds, hence obj(true).
          9 -> _prices = Price.obj(true).list().fromJson(reader, customScalarAdapters)
          // Booking_policy is wrapped by obj() without nullable(), so a JSON null for
          // booking_policy is not accepted by this branch.
          10 -> _booking_policy = Booking_policy.obj(false).fromJson(reader, customScalarAdapters)
          // Images follows the same rule as prices: a non-null list of non-null elements, each
          // parsed twice through Image's rewind.
          11 -> _images = Image.obj(true).list().fromJson(reader, customScalarAdapters)
          // The list may be null, but its elements may not: a missing or null "amenities" leaves
          // the field null, while {"amenities": [null, {...}]} fails to parse.
          12 -> _amenities = Amenity.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
          // Type is required and not nullable, while type_group on the next line accepts null and
          // then leaves the field null.
          13 -> _type = Type.obj(true).fromJson(reader, customScalarAdapters)
          14 -> _type_group = Type_group.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks run only here, after the whole object has been consumed, so a missing
      // required key such as "organization_id" throws a NullPointerException at this point instead
      // of leaving a partly built object.
      return prilatia.net.optixapp.fragment.ResourceFragment(
        resource_id = _resource_id!!,
        name = _name,
        description = _description,
        directions = _directions,
        size_sq_meters = _size_sq_meters,
        is_favorite = _is_favorite,
        capacity = _capacity,
        organization_id = _organization_id!!,
        location = _location!!,
        prices = _prices!!,
        booking_policy = _booking_policy!!,
        images = _images!!,
        amenities = _amenities,
        type = _type!!,
        type_group = _type_group
      )
    }

    /**
     * Writes every key, including nullable ones, so a null field appears as an explicit JSON null
     * rather than being left out; the caller must already have begun the enclosing object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES, which lets fromJson read this output
      // back field by field.
      writer.name("resource_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.resource_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("directions")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.directions)
      writer.name("size_sq_meters")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.size_sq_meters)
      writer.name("is_favorite")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.is_favorite)
      writer.name("capacity")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.capacity)
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
      writer.name("location")
      // The obj() wrappers here open and close each nested object around the nested adapter's own
      // name/value pairs.
      Location.obj(false).toJson(writer, customScalarAdapters, value.location)
      writer.name("prices")
      Price.obj(true).list().toJson(writer, customScalarAdapters, value.prices)
      writer.name("booking_policy")
      Booking_policy.obj(false).toJson(writer, customScalarAdapters, value.booking_policy)
      writer.name("images")
      Image.obj(true).list().toJson(writer, customScalarAdapters, value.images)
      writer.name("amenities")
      // nullable() writes a JSON null for a null amenities list; a non-null list is written
      // element by element through Amenity.
      Amenity.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("type")
      Type.obj(true).toJson(writer, customScalarAdapters, value.type)
      writer.name("type_group")
      Type_group.obj(true).nullable().toJson(writer, customScalarAdapters, value.type_group)
    }
  }

  /**
   * Pairs the resource's type with the fields that ResourceTypeFragmentImpl_ResponseAdapter reads
   * from the same JSON object.
   */
  public object Type : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Type> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Parsing happens in two passes over one object: first this loop picks out __typename, then
     * the rewind hands the whole object to the resource type fragment adapter.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Type {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without the rewind the fragment adapter would start after the last key already read and
      // see none of the fields. The rewind relies on the buffered reader set up by obj(true) in
      // the parent adapter.
      reader.rewind()
      val resourceTypeFragment =
          ResourceTypeFragmentImpl_ResponseAdapter.ResourceTypeFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is required; an object without it fails here even if the fragment adapter above
      // succeeded.
      return prilatia.net.optixapp.fragment.ResourceFragment.Type(
        __typename = __typename!!,
        resourceTypeFragment = resourceTypeFragment
      )
    }

    /**
     * Writes __typename first and then lets the fragment adapter add its own fields into the same
     * open object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Type,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ResourceTypeFragmentImpl_ResponseAdapter.ResourceTypeFragment.toJson(writer,
          customScalarAdapters, value.resourceTypeFragment)
    }
  }

  /**
   * Same two-pass pattern as Type, for the type group, feeding
   * ResourceTypeGroupFragmentImpl_ResponseAdapter.
   */
  public object Type_group : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Type_group> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Type_group {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of the object so the group fragment adapter reads all of its keys,
      // not just those after __typename.
      reader.rewind()
      val resourceTypeGroupFragment =
          ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ResourceFragment.Type_group(
        __typename = __typename!!,
        resourceTypeGroupFragment = resourceTypeGroupFragment
      )
    }

    /**
     * The parent calls this only for a non-null type_group, since nullable() writes a JSON null
     * itself and skips this method.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Type_group,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ResourceTypeGroupFragmentImpl_ResponseAdapter.ResourceTypeGroupFragment.toJson(writer,
          customScalarAdapters, value.resourceTypeGroupFragment)
    }
  }

  /**
   * Reads an amenity's id and name directly, with no fragment and no rewind, which is why the
   * parent passes false to obj().
   */
  public object Amenity : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Amenity> {
    public val RESPONSE_NAMES: List<String> = listOf("amenity_id", "name")

    /**
     * Follows the same collect-then-check loop as the other adapters, with "amenity_id" at index 0
     * and "name" at index 1.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Amenity {
      var _amenity_id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amenity_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both amenity fields are required, so an amenity without a name fails here.
      return prilatia.net.optixapp.fragment.ResourceFragment.Amenity(
        amenity_id = _amenity_id!!,
        name = _name!!
      )
    }

    /**
     * Writes the two required strings in the order fromJson expects them.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Amenity,
    ) {
      writer.name("amenity_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.amenity_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Wraps one image: __typename comes from this loop, and all other image fields come from
   * ImageFragmentImpl_ResponseAdapter after the rewind.
   */
  public object Image : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind must come before the fragment read; each element of the images list is buffered
      // by obj(true), so each one can be rewound on its own.
      reader.rewind()
      val imageFragment =
          ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader, customScalarAdapters)

      return prilatia.net.optixapp.fragment.ResourceFragment.Image(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }

  /**
   * Wraps one price the same way Image wraps an image, delegating the price fields to
   * PriceFragmentImpl_ResponseAdapter.
   */
  public object Price : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Price> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Price {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so the price fragment adapter reads the full price object, __typename included,
      // from its first key.
      reader.rewind()
      val priceFragment =
          PriceFragmentImpl_ResponseAdapter.PriceFragment.fromJson(reader, customScalarAdapters)

      return prilatia.net.optixapp.fragment.ResourceFragment.Price(
        __typename = __typename!!,
        priceFragment = priceFragment
      )
    }

    /**
     * The price fragment's fields follow __typename inside the object that the parent's obj()
     * wrapper has opened.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Price,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceFragmentImpl_ResponseAdapter.PriceFragment.toJson(writer, customScalarAdapters,
          value.priceFragment)
    }
  }

  /**
   * Reads a location's id plus its optional name and timezone; only location_id is required.
   */
  public object Location : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Location> {
    public val RESPONSE_NAMES: List<String> = listOf("location_id", "name", "timezone")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Location {
      var _location_id: String? = null
      var _name: String? = null
      var _timezone: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null StringAdapter rejects a JSON null for location_id, while name and
          // timezone accept one.
          0 -> _location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If "location_id" is absent the !! throws, even though the optional keys were read without
      // trouble.
      return prilatia.net.optixapp.fragment.ResourceFragment.Location(
        location_id = _location_id!!,
        name = _name,
        timezone = _timezone
      )
    }

    /**
     * Nullable fields are written as explicit nulls, matching the pattern of the top-level toJson.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Location,
    ) {
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("timezone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    }
  }

  /**
   * Reads the booking rules of a resource. Most are required, and the advance booking times and
   * units are optional.
   */
  public object Booking_policy : Adapter<prilatia.net.optixapp.fragment.ResourceFragment.Booking_policy> {
    /**
     * The index of each name drives the when below: 0 to 4 are booleans, 5, 6 and 11 to 13 are
     * required ints, 7 and 8 are optional ints, and 9 and 10 are optional TimeUnit values.
     */
    public val RESPONSE_NAMES: List<String> = listOf("is_bookable", "is_bookable_by_admins_only",
        "is_bookable_outside_service_hours", "can_have_repeat_bookings", "can_have_invitees", "min_booking_duration_sec", "max_booking_duration_sec", "min_advance_booking_time", "max_advance_booking_time", "min_advance_booking_unit", "max_advance_booking_unit", "no_return_sec", "buffer_time_sec", "editable_before_start_sec")

    /**
     * Uses the same loop as the other adapters; no key here is nested, so this method never
     * rewinds the reader.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceFragment.Booking_policy {
      var _is_bookable: Boolean? = null
      var _is_bookable_by_admins_only: Boolean? = null
      var _is_bookable_outside_service_hours: Boolean? = null
      var _can_have_repeat_bookings: Boolean? = null
      var _can_have_invitees: Boolean? = null
      var _min_booking_duration_sec: Int? = null
      var _max_booking_duration_sec: Int? = null
      var _min_advance_booking_time: Int? = null
      var _max_advance_booking_time: Int? = null
      // The unit locals hold values of the project's TimeUnit type, produced by
      // TimeUnit_ResponseAdapter rather than by a scalar adapter.
      var _min_advance_booking_unit: TimeUnit? = null
      var _max_advance_booking_unit: TimeUnit? = null
      var _no_return_sec: Int? = null
      var _buffer_time_sec: Int? = null
      var _editable_before_start_sec: Int? = null
      // Each required field uses a non-null adapter, so a JSON null fails while reading; a missing
      // key fails later at the !!.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _is_bookable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _is_bookable_by_admins_only = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _is_bookable_outside_service_hours = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _can_have_repeat_bookings = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> _can_have_invitees = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _min_booking_duration_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _max_booking_duration_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _min_advance_booking_time = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _max_advance_booking_time = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // TimeUnit_ResponseAdapter is wrapped in nullable(), so a JSON null yields a null unit
          // without calling the TimeUnit adapter.
          9 -> _min_advance_booking_unit = TimeUnit_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          10 -> _max_advance_booking_unit = TimeUnit_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          11 -> _no_return_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _buffer_time_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _editable_before_start_sec = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Eleven of the fourteen fields carry !!, so an object lacking, for example,
      // "buffer_time_sec" throws here; only the two advance times and the two units may be missing
      // or null.
      return prilatia.net.optixapp.fragment.ResourceFragment.Booking_policy(
        is_bookable = _is_bookable!!,
        is_bookable_by_admins_only = _is_bookable_by_admins_only!!,
        is_bookable_outside_service_hours = _is_bookable_outside_service_hours!!,
        can_have_repeat_bookings = _can_have_repeat_bookings!!,
        can_have_invitees = _can_have_invitees!!,
        min_booking_duration_sec = _min_booking_duration_sec!!,
        max_booking_duration_sec = _max_booking_duration_sec!!,
        min_advance_booking_time = _min_advance_booking_time,
        max_advance_booking_time = _max_advance_booking_time,
        min_advance_booking_unit = _min_advance_booking_unit,
        max_advance_booking_unit = _max_advance_booking_unit,
        no_return_sec = _no_return_sec!!,
        buffer_time_sec = _buffer_time_sec!!,
        editable_before_start_sec = _editable_before_start_sec!!
      )
    }

    /**
     * Writes all fourteen keys in RESPONSE_NAMES order, with required fields through non-null
     * adapters and optional ones through nullable adapters.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceFragment.Booking_policy,
    ) {
      writer.name("is_bookable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_bookable)
      writer.name("is_bookable_by_admins_only")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.is_bookable_by_admins_only)
      writer.name("is_bookable_outside_service_hours")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.is_bookable_outside_service_hours)
      writer.name("can_have_repeat_bookings")
      BooleanAdapter.toJson(writer, customScalarAdapters,
          value.can_have_repeat_bookings)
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
      // A null unit is written as a JSON null through the nullable() wrapper; a non-null one is
      // passed to TimeUnit_ResponseAdapter.
      TimeUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.min_advance_booking_unit)
      writer.name("max_advance_booking_unit")
      TimeUnit_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.max_advance_booking_unit)
      writer.name("no_return_sec")
      IntAdapter.toJson(writer, customScalarAdapters, value.no_return_sec)
      writer.name("buffer_time_sec")
      IntAdapter.toJson(writer, customScalarAdapters, value.buffer_time_sec)
      writer.name("editable_before_start_sec")
      IntAdapter.toJson(writer, customScalarAdapters, value.editable_before_start_sec)
    }
  }
}
