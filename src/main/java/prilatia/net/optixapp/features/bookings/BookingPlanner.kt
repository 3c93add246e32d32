/*
 * Keeps in memory the bookings a user is planning, each as a BookingSpec under an increasing
 * integer id. Screens create a spec with newSpec, copySpec, bookingSpec or specForBooking, pass
 * the id on, and fetch the spec again with getSpec, which renews its lifetime. A spec untouched
 * for more than two hours, or an id the planner no longer holds, makes getSpec throw
 * BookingSpecExpiredException. Each instance method is synchronized on the planner, and the clock
 * passed to the constructor is what every expiry check reads.
 */
package prilatia.net.optixapp.features.bookings

import android.content.Context
import android.util.SparseArray
import java.util.Calendar

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.features.bookings.model.BookingCosts
import prilatia.net.optixapp.features.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.features.bookings.model.BookingRecurrence
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.features.bookings.model.ResourceType
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Keeps the bookings being planned. Each screen of a booking flow gets the id of a [BookingSpec]
 * and reads and fills it; a spec not touched for [SPEC_LIFETIME_MILLIS] has expired, as has one
 * the planner does not know (e.g. after the app was restarted).
 */
class BookingPlanner(private val clock: () -> Long = System::currentTimeMillis) {

    /**
     * Holds every choice of one booking flow as mutable fields; only id and organizationId are
     * fixed at creation.
     */
    class BookingSpec internal constructor(val id: Int, val organizationId: String) {
        var bookingId: Int? = null
        var bookingInfo: BookingInfo? = null
        var resourceTypeId: Int? = null
        var startTimeInSeconds: Int = 0
        var durationInSeconds: Int? = null
        var capacity: Int? = null
        var quantity: Int? = null
        /**
         * Defaults to true for a new search; bookingSpec sets both to false because the times come
         * from the existing booking.
         */
        var defaultStartTime: Boolean? = true
        var defaultEndTime: Boolean? = true
        var amenities: List<Int>? = null
        var types: List<Int>? = null
        var lowPrice: Int? = null
        var highPrice: Int? = null
        var searchTitle: String? = null
        var onlyFavorite: Boolean? = null
        var availability: List<ResourceAvailability> = emptyList()
        var selectedResource: ResourceAvailability? = null
        var selectedResources: List<ResourceAvailability>? = null
        var selectedResourceType: ResourceType? = null
        var hasNonspecificBookings: Boolean? = null
        var costs: BookingCosts? = null
        var paymentMethod: BookingPaymentMethod? = null
        var recurrence: BookingRecurrence? = null
        var conflicts: List<RecurrenceConflictItem>? = null
        /**
         * Time of the last newSpec or getSpec, read by the expiry checks.
         */
        internal var lastUsedMillis: Long = 0

        /**
         * Null while no duration is chosen; e.g. start 36000 and duration 3600 give 39600.
         */
        val endTimeInSeconds: Int?
            get() = durationInSeconds?.let { startTimeInSeconds + it }

        /**
         * The resources the booking is for: those picked one by one, else the selected resource
         * or group.
         */
        val selectedResourceIds: List<Int>
            get() = selectedResources?.flatMap { it.resourceIds } ?: selectedResource?.resourceIds ?: emptyList()

        /**
         * Copies every choice except id, organizationId and lastUsedMillis, which stay the
         * target's own; lists and objects are shared, not duplicated.
         */
        internal fun copyTo(other: BookingSpec) {
            other.bookingId = bookingId
            other.bookingInfo = bookingInfo
            other.resourceTypeId = resourceTypeId
            other.startTimeInSeconds = startTimeInSeconds
            other.durationInSeconds = durationInSeconds
            other.capacity = capacity
            other.quantity = quantity
            other.defaultStartTime = defaultStartTime
            other.defaultEndTime = defaultEndTime
            other.amenities = amenities
            other.types = types
            other.lowPrice = lowPrice
            other.highPrice = highPrice
            other.searchTitle = searchTitle
            other.onlyFavorite = onlyFavorite
            other.availability = availability
            other.selectedResource = selectedResource
            other.selectedResources = selectedResources
            other.selectedResourceType = selectedResourceType
            other.hasNonspecificBookings = hasNonspecificBookings
            other.costs = costs
            other.paymentMethod = paymentMethod
            other.recurrence = recurrence
            other.conflicts = conflicts
        }
    }

    private val specs = SparseArray<BookingSpec>()
    /**
     * Ids start at 1 and are never reused, so a removed or expired id cannot name a later spec.
     */
    private var lastId = 0

    @Synchronized
    fun newSpec(organizationId: String, resourceTypeId: Int? = null): Int {
        val spec = BookingSpec(++lastId, organizationId)
        // Ids of 0 or below are stored as null.
        spec.resourceTypeId = resourceTypeId?.takeIf { it > 0 }
        spec.lastUsedMillis = clock()
        specs.put(spec.id, spec)
        return spec.id
    }

    /**
     * A new spec holding the same choices as [bookingSpecId], to be changed on its own.
     */
    @Synchronized
    fun copySpec(bookingSpecId: Int): Int {
        // Goes through getSpec, so copying an expired spec throws and copying a live one renews
        // its lifetime.
        val source = getSpec(bookingSpecId)
        val id = newSpec(source.organizationId, source.resourceTypeId)
        source.copyTo(specs.get(id))
        return id
    }

    @Synchronized
    @Throws(BookingSpecExpiredException::class)
    fun getSpec(bookingSpecId: Int): BookingSpec {
        val spec = specs.get(bookingSpecId)
        val now = clock()
        // The check is strictly greater: with lastUsedMillis 0, a read at 7,200,000 ms still
        // succeeds while one at 7,200,001 throws; an expired spec is dropped before the throw.
        if (spec == null || now - spec.lastUsedMillis > SPEC_LIFETIME_MILLIS) {
            specs.remove(bookingSpecId)
            throw BookingSpecExpiredException(bookingSpecId)
        }
        spec.lastUsedMillis = now
        return spec
    }

    @Synchronized
    fun hasSpec(bookingSpecId: Int): Boolean {
        val spec = specs.get(bookingSpecId) ?: return false
        // Only tests: unlike getSpec it neither renews the lifetime nor removes an expired spec.
        return clock() - spec.lastUsedMillis <= SPEC_LIFETIME_MILLIS
    }

    @Synchronized
    fun removeSpec(bookingSpecId: Int) {
        specs.remove(bookingSpecId)
    }

    /**
     * A spec to change the time of an existing booking of [resource]; returns its id.
     */
    @Synchronized
    fun bookingSpec(info: BookingInfo, resource: Resource): Int {
        // A resource type id that does not parse as a number, or is 0 or less, leaves
        // resourceTypeId null.
        val id = newSpec(info.organizationId, resource.resourceTypeId?.toIntOrNull())
        val spec = specs.get(id)
        spec.bookingId = info.bookingId
        spec.bookingInfo = info
        spec.startTimeInSeconds = info.checkinTime
        // Duration is checkout minus checkin, so a booking from 36000 to 39600 gets 3600.
        spec.durationInSeconds = info.checkoutTime - info.checkinTime
        spec.recurrence = info.recurrence
        spec.defaultStartTime = false
        spec.defaultEndTime = false
        // Builds a resource type from the resource itself: id -1 when its type id is not numeric,
        // and time slots unless the booking was made free hand.
        val type = ResourceType(
            resource.resourceTypeId?.toIntOrNull() ?: -1,
            resource.resourceTypeName.orEmpty(),
            BookingExperience.UNKNOWN__,
            if (info.freeHand) TimeSelectionType.UNKNOWN__ else TimeSelectionType.TIME_SLOTS,
            resource.fromNonSpecificBookingResourceType,
            1,
            emptyList()
        )
        spec.selectedResourceType = type
        spec.hasNonspecificBookings = resource.fromNonSpecificBookingResourceType
        // Wraps the booked resource as the selected availability, so selectedResourceIds returns
        // its resource ids.
        spec.selectedResource = ResourceAvailability(
            resource.wsId,
            resource.title.orEmpty(),
            resource.resDescription,
            resource.locationId,
            resource.capacity,
            resource.isFavorite,
            resource.images.map { ResourceAvailability.ImageSet(it) },
            null,
            type,
            null,
            resource.canHaveInvitees,
            resource.canHaveRepeatBookings,
            resource.isBookableOutsideServiceHours,
            emptyList(),
            emptyList(),
            emptyList(),
            resource.minBookingDurationSec,
            resource.maxBookingDurationSec,
            0,
            0,
            null,
            null
        )
        return id
    }

    /**
     * A spec for an existing booking when its resource is not at hand, e.g. to check a new
     * recurrence; null times keep the booking's own.
     */
    @Synchronized
    fun specForBooking(info: BookingInfo, startTime: Int?, durationInSeconds: Int?, recurrence: BookingRecurrence?): Int {
        val id = newSpec(info.organizationId)
        val spec = specs.get(id)
        spec.bookingId = info.bookingId
        spec.bookingInfo = info
        // A null start time or duration falls back to the booking's own, but the recurrence
        // argument is taken as given, so null clears it.
        spec.startTimeInSeconds = startTime ?: info.checkinTime
        spec.durationInSeconds = durationInSeconds ?: (info.checkoutTime - info.checkinTime)
        spec.recurrence = recurrence
        return id
    }

    companion object {
        /**
         * Two hours: 2 × 60 × 60 × 1000 = 7,200,000 ms.
         */
        const val SPEC_LIFETIME_MILLIS = 2 * 60 * 60 * 1000L

        /**
         * The end of the search window for a booking starting at [startTime] (epoch seconds, or
         * -1 for now): the following midnight in the selected location's time zone.
         */
        @JvmStatic
        fun calculateEndTime(context: Context, startTime: Int): Int {
            val calendar = Calendar.getInstance(AppUtil.getSelectedVenueLocationTimezone(context))
            // A negative start time keeps the calendar at the current time, so -1 means today.
            if (startTime >= 0) calendar.timeInMillis = startTime * 1000L
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Clearing the time of day and adding one day gives the next midnight: a start at
            // 14:30 yields 00:00 the following day, and a start exactly at midnight yields the
            // midnight 24 hours later.
            calendar.add(Calendar.DAY_OF_MONTH, 1)
            return (calendar.timeInMillis / 1000).toInt()
        }
    }
}
