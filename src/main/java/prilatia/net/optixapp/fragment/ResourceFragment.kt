/*
 * Holds one resource record in the shape of an Apollo GraphQL fragment result, built as immutable
 * data classes. Nested objects become nested classes. Those that wrap another fragment (Price,
 * Image, Type, Type_group) pair that fragment's data with the object's __typename string.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.TimeUnit

/**
 * Nullable properties may be missing from a response. Lists are always present, except amenities,
 * which may be null.
 */
data class ResourceFragment(
  val resource_id: String,
  val name: String?,
  val description: String?,
  val directions: String?,
  val size_sq_meters: Double?,
  val is_favorite: Boolean?,
  val capacity: Int?,
  val organization_id: String,
  val location: Location,
  val prices: List<Price>,
  val booking_policy: Booking_policy,
  val images: List<Image>,
  val amenities: List<Amenity>?,
  val type: Type,
  val type_group: Type_group?,
) : Fragment.Data {
  data class Location(
    val location_id: String,
    val name: String?,
    val timezone: String?,
  )

  data class Price(
    val __typename: String,
    val priceFragment: PriceFragment,
  )

  /**
   * The advance booking time values are plain Ints with separate, nullable TimeUnit fields for
   * their units. The other limits are plain Int fields.
   */
  data class Booking_policy(
    val is_bookable: Boolean,
    val is_bookable_by_admins_only: Boolean,
    val is_bookable_outside_service_hours: Boolean,
    val can_have_repeat_bookings: Boolean,
    val can_have_invitees: Boolean,
    val min_booking_duration_sec: Int,
    val max_booking_duration_sec: Int,
    val min_advance_booking_time: Int?,
    val max_advance_booking_time: Int?,
    val min_advance_booking_unit: TimeUnit?,
    val max_advance_booking_unit: TimeUnit?,
    val no_return_sec: Int,
    val buffer_time_sec: Int,
    val editable_before_start_sec: Int,
  )

  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment,
  )

  data class Amenity(
    val amenity_id: String,
    val name: String,
  )

  data class Type(
    val __typename: String,
    val resourceTypeFragment: ResourceTypeFragment,
  )

  data class Type_group(
    val __typename: String,
    val resourceTypeGroupFragment: ResourceTypeGroupFragment,
  )
}
