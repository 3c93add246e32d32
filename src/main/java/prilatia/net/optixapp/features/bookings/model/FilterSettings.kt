package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.ResourceFiltersQuery
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment

/**
 * The choices the booking filters offer for one resource type: its time slots and opening hours
 * by weekday, and the capacities, hourly prices and amenities of its resources.
 */
class FilterSettings(
    val timeSlots: List<TimeWithinWeekDaysFragment> = emptyList(),
    val timeWithinWeekDay: List<TimeWithinWeekDaysFragment> = emptyList(),
    val capacities: List<Int> = emptyList(),
    val pricesHour: List<Double> = emptyList(),
    val amenities: List<Amenity> = emptyList(),
    val resourceTypes: List<NamedId> = emptyList()
) {
    class Amenity(val amenityId: Int, val name: String)

    class NamedId(val id: Int, val name: String)

    /**
     * Ids that are not numbers become -1 instead of failing the mapping, so several entries may
     * share -1.
     */
    constructor(filters: ResourceFiltersQuery.ResourceFilters) : this(
        filters.time_slots.map { it.timeWithinWeekDaysFragment },
        filters.time_within_week_days.map { it.timeWithinWeekDaysFragment },
        filters.capacity,
        filters.price_hour,
        filters.amenities.map { Amenity(it.amenity_id.toIntOrNull() ?: -1, it.name) },
        filters.resource_types.map { NamedId(it.resourceTypeFragment.resource_type_id.toIntOrNull() ?: -1, it.resourceTypeFragment.name) }
    )
}
