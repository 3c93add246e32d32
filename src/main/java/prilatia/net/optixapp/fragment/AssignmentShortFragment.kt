/*
 * Holds one assignment's reduced data as read from a GraphQL response: a resource with its images
 * and location, start and end timestamps, and a recurrence pattern.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class AssignmentShortFragment(
  val __typename: String,
  val assignment_id: String,
  val resource: Resource,
  val first_occurrence_start_timestamp: Int,
  val last_occurrence_end_timestamp: Int?,
  val recurrence: Recurrence
) : Fragment.Data {
  data class Image(
    val url: String?
  )

  data class Location(
    val timezone: String?
  )

  /**
   * A recurrence for the given assignment
   */
  data class Recurrence(
    val days_of_week: String?,
    val time_of_day: String?
  )

  data class Resource(
    val name: String?,
    val images: List<Image>,
    val location: Location
  )
}
