/*
 * Drives one listing tab: it searches availability for the tab's booking spec, filters the results
 * by time and hands them to the attached view. State lives in BookingPlanner specs, except the
 * last query key and whether the resource type has loaded. All subscriptions share one
 * CompositeDisposable, cleared on detach and before each new search, so a disposed answer never
 * reaches the view. An expired spec shows up as BookingSpecExpiredException, which search and
 * selection turn into restartSession.
 */
package prilatia.net.optixapp.features.bookings.resource

import android.os.Bundle
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.BookingScheduler
import prilatia.net.optixapp.features.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.features.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * One tab of the resource listing. The tab plans its bookings in a spec of its own, copied from
 * the listing's spec, and each picked resource goes on in a further copy, so going back to the
 * list and picking another starts clean.
 */
class ResourceListingViewModel(
    arguments: Bundle?,
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val bookingsRepository: BookingsRepository
) : ResourceListingLifecycle.ViewModel {

    private val planner: BookingPlanner = bookingsRepository.planner
    private val disposable = CompositeDisposable()
    private var view: ResourceListingLifecycle.View? = null
    /**
     * Key of the last successful search, compared with equals to skip repeat requests.
     */
    private var lastQuery: List<Any?>? = null
    /**
     * Stays false until the type list arrives, so a load cut off by detach runs again on the next
     * attach.
     */
    private var typesLoaded = false

    /**
     * A missing or foreign value in the arguments falls back to TODAY.
     */
    override val fragmentType: ResourceListingFragment.FilterType =
        arguments?.getSerializable(ResourceListingFragment.FILTER_TYPE) as? ResourceListingFragment.FilterType
            ?: ResourceListingFragment.FilterType.TODAY

    override val newBookingSpecId: Int

    init {
        // Zero, negative or missing ids mean no type filter.
        val resourceTypeId = arguments?.getInt("resource_type_id", -1)?.takeIf { it > 0 }
        var baseSpecId = arguments?.getInt("booking_spec_id", -1) ?: -1
        // A missing or unknown base spec is replaced by a new one, so there is always a spec to
        // copy.
        if (!planner.hasSpec(baseSpecId)) {
            baseSpecId = planner.newSpec(bookingsRepository.organizationId, resourceTypeId)
        }
        // The tab edits only this copy; the base spec stays as the caller left it.
        newBookingSpecId = planner.copySpec(baseSpecId)
        if (resourceTypeId != null) {
            planner.getSpec(newBookingSpecId).resourceTypeId = resourceTypeId
        }
    }

    override val bookingSpec: BookingPlanner.BookingSpec?
        get() = try {
            planner.getSpec(newBookingSpecId)
        } catch (e: BookingSpecExpiredException) {
            null
        }

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as ResourceListingLifecycle.View
        if (!typesLoaded) loadResourceType()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * Reads the listed resource type, which decides how the list looks and which time filter it
     * offers.
     */
    private fun loadResourceType() {
        // An expired spec, or one without a type, means nothing to load, and typesLoaded stays
        // false.
        val spec = bookingSpec ?: return
        val typeId = spec.resourceTypeId ?: return
        disposable.add(bookingsRepository.getResourceTypes(VenueLocation.getSelectedVenueLocation(app)?.locationId)
            .withDefaultThreading()
            .subscribe({ types ->
                typesLoaded = true
                // Loading counts as done even when no type matches, so it is not fetched again;
                // the spec is read again because it may have expired while waiting.
                val type = types.firstOrNull { it.resourceTypeId == typeId } ?: return@subscribe
                val current = bookingSpec ?: return@subscribe
                current.selectedResourceType = type
                current.hasNonspecificBookings = type.hasNonspecificBookings
                // Redraws a list fetched earlier now that the type is known; with nothing fetched
                // yet, the next search draws it.
                if (current.availability.isNotEmpty()) {
                    view?.showAvailableWorkspaces(current.availability.map { AvailableResourceListItem(it) })
                }
            }, { e -> view?.showAvailabilityError(ErrorHandling.parseError(e)) }))
    }

    override fun loadWorkspacesAvailability(
        startTime: Int,
        capacity: Int,
        quantity: Int,
        endTime: Int,
        durationMinutes: Int,
        defaultStartTime: Boolean,
        defaultEndTime: Boolean,
        amenities: ArrayList<Int>?,
        types: ArrayList<Int>?,
        lowPrice: Int?,
        highPrice: Int?,
        searchTitle: String?,
        onlyFavorite: Boolean?,
        force: Boolean
    ) {
        val spec = try {
            planner.getSpec(newBookingSpecId)
        } catch (e: BookingSpecExpiredException) {
            view?.restartSession(e)
            return
        }
        // A start of zero or less means the first possible start today.
        val start = if (startTime > 0) startTime else BookingScheduler.calculateFirstPossibleStartTimestampForToday(app, true)
        // An end not after the start is replaced by one computed from the start.
        val end = if (endTime > start) endTime else BookingPlanner.calculateEndTime(app, start)
        spec.startTimeInSeconds = start
        // Minutes to seconds, 90 becoming 5400; zero or less stores null, meaning no fixed length.
        spec.durationInSeconds = if (durationMinutes > 0) durationMinutes * 60 else null
        spec.capacity = capacity
        spec.quantity = quantity
        spec.defaultStartTime = defaultStartTime
        spec.defaultEndTime = defaultEndTime
        spec.amenities = amenities
        spec.types = types
        spec.lowPrice = lowPrice
        spec.highPrice = highPrice
        spec.searchTitle = searchTitle
        spec.onlyFavorite = onlyFavorite

        // The key holds this derived value instead of start and leaves out the duration, so a new
        // duration, or a start giving the same derived value, only refilters the cached list.
        val dayStart = AppUtil.getCalendarInstance(app, start, 0).timeInMillis / 1000
        val query = listOf(dayStart.toInt(), end, spec.resourceTypeId, capacity, quantity, amenities, types, lowPrice, highPrice, searchTitle, onlyFavorite)
        // An empty cached list always leads to a new request, even for the same key.
        if (!force && query == lastQuery && spec.availability.isNotEmpty()) {
            showAvailability(spec, filterByTime(spec.availability, start, spec.durationInSeconds, defaultStartTime))
            return
        }

        // Drops every pending call of this view model, not only an earlier search, so only the
        // newest answer is shown.
        disposable.clear()
        view?.setRefreshing(true)
        // Negative prices go to the server as null, while the key keeps the raw values.
        disposable.add(bookingsRepository.getResourceAvailability(dayStart.toInt(), end,
                VenueLocation.getSelectedVenueLocation(app)?.locationId, spec.resourceTypeId, capacity, quantity,
                amenities, types, lowPrice?.takeIf { it >= 0 }, highPrice?.takeIf { it >= 0 }, searchTitle, onlyFavorite, null)
            .withDefaultThreading()
            .subscribe({ list ->
                lastQuery = query
                view?.setRefreshing(false)
                // Stored unfiltered, so later calls with the same key can refilter it locally.
                spec.availability = list
                showAvailability(spec, filterByTime(list, start, spec.durationInSeconds, defaultStartTime))
            }, { e ->
                view?.setRefreshing(false)
                view?.showAvailabilityError(ErrorHandling.parseError(e))
            }))
    }

    private fun showAvailability(spec: BookingPlanner.BookingSpec, list: List<ResourceAvailability>) {
        view?.hideSchedulerWarning()
        // Takes the type from the first result only when none is set yet and its id matches the
        // spec's type id.
        if (spec.selectedResourceType == null) {
            list.firstOrNull()?.let { first ->
                if (spec.resourceTypeId != null && first.selectedType.resourceTypeId == spec.resourceTypeId) {
                    spec.selectedResourceType = first.selectedType
                    spec.hasNonspecificBookings = first.selectedType.hasNonspecificBookings
                }
            }
        }
        view?.showAvailableWorkspaces(list.map { AvailableResourceListItem(it) })
    }

    override fun confirmResourceSelection(item: AvailableResourceListItem) {
        val bookingSpecId = try {
            // Copying fails here first if the tab spec expired, so getSpec below works on a live
            // copy.
            planner.copySpec(newBookingSpecId)
        } catch (e: BookingSpecExpiredException) {
            view?.restartSession(e)
            return
        }
        val spec = planner.getSpec(bookingSpecId)
        val resource = item.availability
        spec.selectedResource = resource
        spec.selectedResources = null
        if (spec.selectedResourceType == null) spec.selectedResourceType = resource.selectedType
        spec.hasNonspecificBookings = spec.selectedResourceType?.hasNonspecificBookings
        // Clears pricing, payment, recurrence and conflict data the copy may carry over from the
        // tab spec.
        spec.costs = null
        spec.paymentMethod = null
        spec.recurrence = null
        spec.conflicts = null
        // Without a chosen length the booking takes the resource's minimum, such as 1800 seconds;
        // a minimum of zero leaves it null.
        if (spec.durationInSeconds == null && resource.minBookingDurationSec > 0) {
            spec.durationInSeconds = resource.minBookingDurationSec
        }
        view?.openBookingConfirmation(bookingSpecId, spec.selectedResourceType, resource)
    }

    /**
     * Marks the resource (for a group, each of its resources) as a favourite, or no longer; the
     * flag goes back when the server refuses.
     */
    override fun favoriteResource(resource: ResourceAvailability, favorite: Boolean) {
        // A null or empty group falls back to the resource itself.
        val members = resource.workspaces?.takeIf { it.isNotEmpty() } ?: listOf(resource)
        // concatMap sends one call per member, in order; an error ends the chain, so later members
        // are not sent, and sets only the passed resource's flag back, while completion sets the
        // new flag on each member.
        disposable.add(Flowable.fromIterable(members)
            .concatMap { venueRepository.favoriteResource(it.resourceId, favorite) }
            .withDefaultThreading()
            .subscribe({ }, { e ->
                resource.isFavorite = !favorite
                view?.showAvailabilityError(ErrorHandling.parseError(e))
            }, { members.forEach { it.isFavorite = favorite } }))
    }

    companion object {
        /**
         * The resources free at [start] (for [durationSeconds] when given); with a default start
         * time, those free at any time from [start] on.
         */
        @JvmStatic
        fun filterByTime(list: List<ResourceAvailability>, start: Int, durationSeconds: Int?, defaultStartTime: Boolean): List<ResourceAvailability> =
            list.filter { resource ->
                if (resource.availableAllDay == true && resource.allTimes.isEmpty()) return@filter true
                // An all-day resource with no listed spans has already passed; with a default
                // start, any free span still running after start keeps the resource.
                if (defaultStartTime) {
                    resource.allTimes.any { it.endTimeInSeconds > start }
                } else {
                    val end = start + (durationSeconds ?: 0)
                    // With a duration the span must cover start through start plus duration: for
                    // span 1000 to 4000 and start 2000, 1800 seconds keeps it and 2400 (end 4400)
                    // drops it; without a duration the span need only contain start and end after
                    // it.
                    resource.allTimes.any { it.startTimeInSeconds <= start && (if (durationSeconds != null) it.endTimeInSeconds >= end else it.endTimeInSeconds > start) }
                }
            }
    }
}
