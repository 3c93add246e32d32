/*
 * Serves filter sheets through BookingFilterLifecycle. getFilterSettings loads amenities and
 * resource types from the venue cache, or from the server when the cache has none. Each
 * loadWorkspacesAvailability overload builds a BusFilterInfo from its arguments plus the spec's
 * other values and hands it to search. search asks for the day's availability, narrows it to the
 * chosen time and reports the result, setting filterInfo only then. Settings loads and searches
 * use separate containers, so a new search cancels the previous one without stopping the settings
 * load.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.os.Bundle
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.BookingPlanner
import prilatia.net.optixapp.features.bookings.model.FilterSettings
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.features.bookings.resource.ResourceListingViewModel
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

import timber.log.Timber

/**
 * Searches with the choices of a filter sheet on top of the listing's current filters, without
 * changing the listing's booking spec; the listing applies [filterInfo] when the sheet is done.
 */
class BookingFilterViewModel(
    arguments: Bundle?,
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val bookingsRepository: BookingsRepository
) : BookingFilterLifecycle.ViewModel {

    /**
     * The filter values of the last search, as the listing takes them.
     */
    class BusFilterInfo(
        val startTimestamp: Int,
        val durationMinutes: Int,
        val capacity: Int,
        val quantity: Int,
        val defaultStartTime: Boolean,
        val defaultEndTime: Boolean,
        val amenities: ArrayList<Int> = ArrayList(),
        val types: ArrayList<Int> = ArrayList(),
        val lowHourlyPrice: Int = -1,
        val highHourlyPrice: Int = -1,
        val searchTitle: String = "",
        val onlyFavorite: Boolean = false
    )

    /**
     * -1 when there are no arguments or no id.
     */
    override val newBookingSpecId: Int = arguments?.getInt("booking_spec_id", -1) ?: -1

    private val planner = bookingsRepository.planner
    private val disposable = CompositeDisposable()
    /**
     * Holds only search requests; it is cleared before each new search.
     */
    private val searches = CompositeDisposable()
    private var view: BookingFilterLifecycle.View? = null

    override val bookingSpec: BookingPlanner.BookingSpec
        get() = planner.getSpec(newBookingSpecId)

    override var filterInfo: BusFilterInfo? = null
        /**
         * Set when a search finishes, whether it succeeds or fails; null until then.
         */
        private set

    init {
        // Reads the spec once at construction, so any exception from the lookup surfaces here.
        planner.getSpec(newBookingSpecId)
    }

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as BookingFilterLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        searches.clear()
        view = null
    }

    override fun getFilterSettings() {
        val spec = bookingSpec
        val typeId = spec.resourceTypeId
        // The type id is the cache key, or "all" when the spec has no type.
        val cacheKey = typeId?.toString() ?: "all"
        val fromServer = bookingsRepository.getResourceFilters(VenueLocation.getSelectedVenueLocation(app)?.locationId, typeId)
            .doOnNext { venueRepository.saveResourceFilters(it, cacheKey) }
        // Cached filters come first, and a cache error counts as empty; because of take(1) the
        // server is only queried when the cache emits nothing, and its result is saved under the
        // same key.
        disposable.add(Flowable.concat(venueRepository.getResourceFilters(cacheKey).onErrorResumeNext { Flowable.empty() }, fromServer)
            .take(1)
            .withDefaultThreading()
            .subscribe({ view?.showFilterSettings(it) }, { e ->
                Timber.w(e, "Loading the booking filters failed")
                // On failure the sheet still gets default FilterSettings.
                view?.showFilterSettings(FilterSettings())
            }))
    }

    override fun loadWorkspacesAvailability(
        startTimestamp: Int,
        capacity: Int,
        quantity: Int,
        durationMinutes: Int,
        defaultStartTime: Boolean,
        defaultEndTime: Boolean,
        showResultImmediately: Boolean
    ) {
        val spec = bookingSpec
        // The time overload keeps the spec's other filters; a missing price becomes -1, and a null
        // favourite flag becomes false.
        val info = BusFilterInfo(startTimestamp, durationMinutes, capacity, quantity, defaultStartTime, defaultEndTime,
            ArrayList(spec.amenities.orEmpty()), ArrayList(spec.types.orEmpty()), spec.lowPrice ?: -1, spec.highPrice ?: -1,
            spec.searchTitle.orEmpty(), spec.onlyFavorite == true)
        search(info, showResultImmediately)
    }

    override fun loadWorkspacesAvailability(
        capacity: Int,
        quantity: Int,
        amenities: ArrayList<Int>,
        type: ArrayList<Int>,
        lowHourlyPrice: Int,
        highHourlyPrice: Int,
        searchTitle: String,
        onlyFavorite: Boolean,
        showResultImmediately: Boolean
    ) {
        val spec = bookingSpec
        // Time comes from the spec; with no duration, -60 / 60 gives -1 minutes. The start and end
        // flags count as true unless the spec says false.
        val info = BusFilterInfo(spec.startTimeInSeconds, (spec.durationInSeconds ?: -60) / 60, capacity, quantity,
            spec.defaultStartTime != false, spec.defaultEndTime != false, amenities, type, lowHourlyPrice, highHourlyPrice,
            searchTitle, onlyFavorite)
        search(info, showResultImmediately)
    }

    private fun search(info: BusFilterInfo, showResultImmediately: Boolean) {
        val spec = bookingSpec
        val start = info.startTimestamp
        // The calendar's milliseconds are turned into seconds to match the other timestamps.
        val dayStart = (AppUtil.getCalendarInstance(app, start, 0).timeInMillis / 1000).toInt()
        val end = BookingPlanner.calculateEndTime(app, start)
        // Minutes become seconds, so 90 gives 5400; zero or less, like the -1 above, becomes null.
        val duration = if (info.durationMinutes > 0) info.durationMinutes * 60 else null
        searches.clear()
        searches.add(bookingsRepository.getResourceAvailability(dayStart, end,
                VenueLocation.getSelectedVenueLocation(app)?.locationId, spec.resourceTypeId, info.capacity, info.quantity,
                info.amenities, info.types, info.lowHourlyPrice.takeIf { it >= 0 }, info.highHourlyPrice.takeIf { it >= 0 },
                info.searchTitle, info.onlyFavorite, null)
            .withDefaultThreading()
            .subscribe({ list ->
                filterInfo = info
                val result: List<ResourceAvailability> = ResourceListingViewModel.filterByTime(list, start, duration, info.defaultStartTime)
                view?.filterResult(result)
            }, { e ->
                Timber.w(e, "Searching with the booking filter failed")
                // A failed search still records the values and reports zero resources.
                filterInfo = info
                view?.filterResult(emptyList())
            }))
    }
}
