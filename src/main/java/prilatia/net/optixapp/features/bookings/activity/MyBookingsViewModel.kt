/*
 * Loads one month of the member's bookings, keeps the resource types found in them, and turns them
 * into day sections and booking rows for the view. Those rows can be narrowed to chosen types.
 * loadData fetches the month and fills bookings and resourceTypes, while filterBookings changes
 * only the chosen types. Both end in showBookings, which rebuilds displayList and sends a copy to
 * the view. Detaching clears the pending request and the view, so a late response is dropped.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Calendar

import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The member's bookings of one month, in days, optionally only those of some resource types.
 */
class MyBookingsViewModel(
    private val context: Context,
    private val bookingsRepository: BookingsRepository
) : Lifecycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: MyBookingsLifecycle.View? = null
    private var selectedYMD: DateYMD? = null
    private var bookings: List<BookingsQuery.Data1> = emptyList()
    private var selectedTypeIds: List<String> = emptyList()
    private var selectedTypeNames: List<String> = emptyList()
    private val displayList = ArrayList<MyBookingsAdapter.Item>()
    /**
     * Maps type id to name, in the order types first appear among bookings sorted by start. The id
     * and name getters return keys and values in matching order.
     */
    private val resourceTypes = LinkedHashMap<String, String>()

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as MyBookingsLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    fun getDisplayList(): ArrayList<MyBookingsAdapter.Item> = displayList

    /**
     * Throws until loadData has been called at least once.
     */
    fun getSelectedYMD(): DateYMD = selectedYMD ?: throw IllegalStateException("No month loaded yet")

    fun getSelectedResourceTypeIds(): List<String> = selectedTypeIds

    fun getResourceTypeIds(): List<String> = resourceTypes.keys.toList()

    fun getResourceTypeNames(): List<String> = resourceTypes.values.toList()

    /**
     * Loads the bookings of the month of [date].
     */
    fun loadData(date: DateYMD) {
        selectedYMD = date
        val timeZone = AppUtil.getDeviceTimezone()
        val calendar = Calendar.getInstance(timeZone)
        calendar.clear()
        // Calendar months count from 0, so DateYMD month 12 becomes 11. After clear this is
        // midnight on day one in the device zone, and adding a month below rolls over to January
        // of the next year.
        calendar.set(date.year, date.month - 1, 1, 0, 0, 0)
        val monthStart = (calendar.timeInMillis / 1000).toInt()
        calendar.add(Calendar.MONTH, 1)
        val monthEnd = (calendar.timeInMillis / 1000).toInt()

        AmplitudeAnalytics.trackEvent(context, LogEvents.MY_BOOKINGS_LOAD_BOOKINGS)
        // Disposing the previous request first stops an older month's response from overwriting
        // this one.
        disposable.clear()
        view?.showRefreshing(true, false)
        disposable.add(bookingsRepository.getBookings(monthStart, monthEnd)
            .withDefaultThreading()
            .subscribe({ list ->
                view?.showRefreshing(false, false)
                bookings = list.sortedBy { it.start_timestamp }
                resourceTypes.clear()
                for (booking in bookings) {
                    val type = booking.resource?.resourceFragment?.type?.resourceTypeFragment ?: continue
                    resourceTypes[type.resource_type_id] = type.name
                }
                // Chosen types that are absent from the new month are dropped, and the names are
                // rebuilt from the ids that remain.
                selectedTypeIds = selectedTypeIds.filter { resourceTypes.containsKey(it) }
                selectedTypeNames = selectedTypeIds.mapNotNull { resourceTypes[it] }
                showBookings()
            }, { e ->
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseErrorAndLog(context, LogEvents.MY_BOOKINGS_LOAD_BOOKINGS_FAILED, e, null))
            }))
    }

    /**
     * Lists only the bookings of the given resource types; none given lists all.
     */
    fun filterBookings(selectedIds: List<String>, selectedTypeNames: List<String>) {
        selectedTypeIds = selectedIds
        this.selectedTypeNames = selectedTypeNames
        showBookings()
    }

    private fun showBookings() {
        val timeZone = AppUtil.getDeviceTimezone()
        // Bookings without a resource type yield a null id, so they appear only when no type is
        // chosen.
        val filtered = if (selectedTypeIds.isEmpty()) bookings else bookings.filter {
            selectedTypeIds.contains(it.resource?.resourceFragment?.type?.resourceTypeFragment?.resource_type_id)
        }
        displayList.clear()
        var todayPosition = -1
        val now = (System.currentTimeMillis() / 1000).toInt()
        val today = dayKey(now, timeZone)
        var lastDay = -1
        for (booking in filtered) {
            val day = dayKey(booking.start_timestamp, timeZone)
            if (day != lastDay) {
                lastDay = day
                // Index of the first section on or after today; it stays -1 when every booking is
                // earlier.
                if (todayPosition < 0 && day >= today) todayPosition = displayList.size
                displayList.add(MyBookingsAdapter.SectionItem(
                    AppUtil.dateStringDDDMMMDD(context, booking.start_timestamp, timeZone), day == today))
            }
            displayList.add(MyBookingsAdapter.BookingItem(booking))
        }
        // The view gets a copy, whereas getDisplayList returns the very list this method clears
        // and refills.
        view?.dataLoaded(ArrayList(displayList), todayPosition, selectedTypeNames)
    }

    private fun dayKey(timestamp: Int, timeZone: java.util.TimeZone): Int {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = timestamp * 1000L
        // Year times 1000 plus day of year, so day 45 of year Y gives Y*1000+45. Day of year never
        // exceeds 366, so keys compare in calendar order and sorted bookings form one run per day.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
