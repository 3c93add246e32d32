/*
 * Holds the typed result of a GraphQL fragment selection on a resource as an Apollo Fragment.Data
 * object. Scalar fields sit at the top level, nested objects become small data classes, and some
 * of those pair a __typename with another fragment's data.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.TimeUnit

data class MinimumResourceFragment(
  val resource_id: String,
  val name: String?,
  val description: String?,
  val is_favorite: Boolean?,
  val capacity: Int?,
  val organization_id: String,
  val location: Location,
  val booking_policy: Booking_policy,
  val images: List<Image>,
  val type: Type,
  val type_group: Type_group?
) : Fragment.Data {
  data class Location(
    val location_id: String
  )

  /**
   * Each advance booking amount and its TimeUnit are nullable on their own, and nothing here
   * requires them to be set together.
   */
  data class Booking_policy(
    val is_bookable_outside_service_hours: Boolean,
    val can_have_repeat_bookings: Boolean,
    val can_have_invitees: Boolean,
    val min_booking_duration_sec: Int,
    val max_booking_duration_sec: Int,
    val min_advance_booking_time: Int?,
    val max_advance_booking_time: Int?,
    val min_advance_booking_unit: TimeUnit?,
    val max_advance_booking_unit: TimeUnit?
  )

  data class Image(
    val __typename: String,
    val imageFragment: ImageFragment
  )

  data class Type(
    val __typename: String,
    val resourceTypeFragment: ResourceTypeFragment
  )

  data class Type_group(
    val __typename: String,
    val resourceTypeGroupFragment: ResourceTypeGroupFragment
  )
}
