package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * The time window to search, and the resources to search in it.
 */
data class ResourceAvailabilityInput(
  val start_timestamp: Int,
  val end_timestamp: Int,
  val resource: Optional<ResourceSearchInput> = Optional.Absent
)
