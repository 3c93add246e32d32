/*
 * Holds the booking settings of one resource type, built from either of two server result shapes.
 * Both secondary constructors map the same fields the same way: the string id goes through
 * AppUtil.parseStringToInt, and each week-day entry is unwrapped to its fragment.
 */
package prilatia.net.optixapp.features.bookings.model

import prilatia.net.optixapp.ResourceTypesQuery
import prilatia.net.optixapp.fragment.ResourceTypeFragment
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil

class ResourceType(
    val resourceTypeId: Int,
    val name: String,
    val bookingExperience: BookingExperience,
    val timeSelectionType: TimeSelectionType,
    val hasNonspecificBookings: Boolean?,
    val resourceCount: Int,
    val timeWithinWeekDays: List<TimeWithinWeekDaysFragment>
) {
    /**
     * Only the inner fragment of each week-day entry is kept, so both sources give the same list
     * type.
     */
    constructor(fragment: ResourceTypeFragment) : this(
        AppUtil.parseStringToInt(fragment.resource_type_id),
        fragment.name,
        fragment.booking_experience,
        fragment.time_selection_type,
        fragment.has_nonspecific_bookings,
        fragment.resource_count,
        fragment.time_within_week_days.map { it.timeWithinWeekDaysFragment }
    )

    constructor(data: ResourceTypesQuery.Data1) : this(
        AppUtil.parseStringToInt(data.resource_type_id),
        data.name,
        data.booking_experience,
        data.time_selection_type,
        data.has_nonspecific_bookings,
        data.resource_count,
        data.time_within_week_days.map { it.timeWithinWeekDaysFragment }
    )
}
