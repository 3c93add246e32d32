/*
 * Holds one resource type's fields as an Apollo GraphQL fragment result, wrapping each group and
 * each weekly time window with its __typename and a nested fragment so callers reach those fields
 * through the nested object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType

data class ResourceTypeFragment(
  val resource_type_id: String,
  val name: String,
  val booking_experience: BookingExperience,
  val use_custom_service_hours: Boolean,
  val time_selection_type: TimeSelectionType,
  val resource_count: Int,
  val has_nonspecific_bookings: Boolean,
  val type_groups: List<Type_group>,
  val time_within_week_days: List<Time_within_week_day>
) : Fragment.Data {
  /**
   * Each type_groups entry keeps its __typename beside the group fragment that holds the group's
   * own fields.
   */
  data class Type_group(
    val __typename: String,
    val resourceTypeGroupFragment: ResourceTypeGroupFragment
  )

  data class Time_within_week_day(
    val __typename: String,
    val timeWithinWeekDaysFragment: TimeWithinWeekDaysFragment
  )
}
