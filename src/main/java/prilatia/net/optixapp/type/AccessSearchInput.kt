package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * Narrows plans or products to those giving access to one resource, resource type, location,
 * product or product collection.
 */
data class AccessSearchInput(
  val resource_id: Optional<String> = Optional.Absent,
  val resource_type_id: Optional<String> = Optional.Absent,
  val location_id: Optional<String> = Optional.Absent,
  val product_id: Optional<String> = Optional.Absent,
  val product_collection_id: Optional<String> = Optional.Absent
)
