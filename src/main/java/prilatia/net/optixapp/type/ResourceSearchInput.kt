/*
 * Holds the filters for a resource search as one immutable data class whose every field is an
 * Apollo Optional defaulting to Absent, so a caller passes only the filters it needs as named
 * arguments.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * In Apollo, an Absent field is left out of the input, while Optional.Present(null) sends an
 * explicit null. The _from and _to fields next to capacity, price_hour and price_day are
 * independent, and nothing here checks their order. The data class copy, such as copy(name =
 * Optional.Present(x)), changes one filter and keeps the rest.
 */
data class ResourceSearchInput(
    val resource_id: Optional<List<String>> = Optional.Absent,
    val name: Optional<String> = Optional.Absent,
    val resource_type_id: Optional<List<String>> = Optional.Absent,
    val resource_type_group_id: Optional<List<String>> = Optional.Absent,
    val resource_group_id: Optional<List<String>> = Optional.Absent,
    val resource_type_time_id: Optional<List<String>> = Optional.Absent,
    val location_id: Optional<List<String>> = Optional.Absent,
    val capacity: Optional<Int> = Optional.Absent,
    val capacity_from: Optional<Int> = Optional.Absent,
    val capacity_to: Optional<Int> = Optional.Absent,
    val min_booking_duration_sec: Optional<Int> = Optional.Absent,
    val max_booking_duration_sec: Optional<Int> = Optional.Absent,
    val price_hour: Optional<Double> = Optional.Absent,
    val price_hour_from: Optional<Double> = Optional.Absent,
    val price_hour_to: Optional<Double> = Optional.Absent,
    val price_day: Optional<Double> = Optional.Absent,
    val price_day_from: Optional<Double> = Optional.Absent,
    val price_day_to: Optional<Double> = Optional.Absent,
    val is_bookable: Optional<Boolean> = Optional.Absent,
    val is_bookable_by_admins_only: Optional<Boolean> = Optional.Absent,
    val is_bookable_outside_service_hours: Optional<Boolean> = Optional.Absent,
    val booked_as: Optional<BookingAsType> = Optional.Absent,
    val amenities: Optional<List<String>> = Optional.Absent,
    val amenity_id: Optional<List<String>> = Optional.Absent,
    val only_favorite: Optional<Boolean> = Optional.Absent
)
