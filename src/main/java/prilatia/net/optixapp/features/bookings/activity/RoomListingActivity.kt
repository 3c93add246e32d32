/*
 * Shows bookable resources in three pager pages (today, tomorrow and a chosen date), with a
 * horizontal date strip that slides in above the third page. A page change or a date pick runs
 * setTodayMode, setTomorrowMode or setDateMode. Each of these works out a start time in epoch
 * seconds and may carry filter values over from the page shown before. It then hands that time to
 * the current page's fragment through reloadListing, which also logs an analytics event.
 * previousSelectedFragment holds the page whose mode ran last, so the next mode call can tell
 * whether the user switched pages.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.DateAdapter
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.bookings.BookingScheduler
import prilatia.net.optixapp.features.bookings.active.SimpleActiveBookingActivity
import prilatia.net.optixapp.features.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment.FilterType
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment.FilterType.DATE
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment.FilterType.TODAY
import prilatia.net.optixapp.features.bookings.resource.ResourceListingFragment.FilterType.TOMORROW
import prilatia.net.optixapp.features.bookings.resource.ResourceListingTabPagerAdapter
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation
import prilatia.net.optixapp.widgets.ViewPagerNoAnimation

/**
 * Inherits active-booking handling; showBookingCanceled and bookingExtended are overridden only to
 * refresh the current page afterwards.
 */
class RoomListingActivity : SimpleActiveBookingActivity() {
    /**
     * Pager index of the page whose mode ran last. It starts at 0 to match the first page and is
     * updated at the end of every mode method.
     */
    private var previousSelectedFragment: Int = 0
    private lateinit var tabPagerAdapter: ResourceListingTabPagerAdapter
    private lateinit var viewPager: ViewPagerNoAnimation
    private lateinit var mainLinearLayout: LinearLayout
    private lateinit var calendarLayout: LinearLayout
    private lateinit var dateSelectorRecyclerView: RecyclerView
    private lateinit var dateSelectorAdapter: DateAdapter
    private lateinit var tabLayout: TabLayout
    private var dateSelectorSelectedDate: Date? = null
    /**
     * Starts true because the date strip is laid out open; the first setTodayMode, run from the
     * posted block in setupFilterContainer, slides it away.
     */
    private var dateSelectorOpened = true
    /**
     * Stays 0 until calendarLayout has been measured in the posted runnable, so hiding before that
     * would move it by only 10 pixels.
     */
    private var dateSelectorHeight = 0f
    private var resetFilterOnResume: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the value is already in place while the base class is
        // being created.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)

        // Defaults to -1 when the launching intent carries no booking spec id; the value is passed
        // on to the pager adapter.
        val bookingSpecId = intent.getIntExtra(EXTRA_BOOKING_SPEC_ID, -1)

        setContentView(R.layout.activity_room_listing)
        val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(this)
        // The title falls back to an empty string when there is no selected venue location, and an
        // EXTRA_TITLE extra replaces it when present.
        var actionBarTitle = selectedVenueLocation?.name ?: ""
        if (intent.hasExtra(EXTRA_TITLE)) {
            actionBarTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        }

        this.setupDefaultToolbar(actionBarTitle)
        // The pager and tabs must exist before setupFilterContainer, because its posted callback
        // runs setTodayMode, which reads viewPager and tabLayout.
        setupViewPagerWithTabs(bookingSpecId)

        mainLinearLayout = findViewById(R.id.mainLinearLayout)
        setupFilterContainer()
        fillDayFilterWithDays()
        SyncManager.syncWorkspacesFilters(this)
    }

    /**
     * Looks up the date strip and its horizontal list. The strip's height is only known after
     * layout, so the first today-mode update runs from a posted block with reload false.
     */
    private fun setupFilterContainer() {
        calendarLayout = findViewById(R.id.calendarLayout)
        calendarLayout.post {
            dateSelectorHeight = calendarLayout.height.toFloat()
            setTodayMode(false)
        }
        dateSelectorRecyclerView = findViewById(R.id.calendarRecyclerView)
        dateSelectorRecyclerView.setHasFixedSize(true)
        val recyclerViewLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dateSelectorRecyclerView.layoutManager = recyclerViewLayoutManager
    }

    /**
     * Builds 365 consecutive days starting from the current day in the app's calendar, and wires
     * the date adapter to them.
     */
    private fun fillDayFilterWithDays() {
        val dates = ArrayList<Date>()
        val calendar = AppUtil.getCalendarInstance(this.applicationContext)
        dates.add(calendar.time)
        for (i in 1..364) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            dates.add(calendar.time)
        }
        if (dates.isNotEmpty()) {
            // preselect the third day, or the last one if fewer are available
            val selectedPosition = minOf(3, dates.size) - 1
            dateSelectorAdapter = DateAdapter(
                this,
                AppUtil.getSelectedVenueLocationTimezone(this.applicationContext),
                dates,
                dates[selectedPosition]
            )
            dateSelectorRecyclerView.adapter = dateSelectorAdapter
            // A pick stores the date and then calls setDateMode with fromCalendar true. That flag
            // makes the filter carry-over run even though the pager page has not changed.
            dateSelectorAdapter.callback = DateAdapter.DateAdapterCallback { selectedDate ->
                dateSelectorSelectedDate = selectedDate
                setDateMode(true, true)
            }
        }
    }

    private fun hideDateSelector() {
        if (dateSelectorOpened) {
            // Slides the strip up by its own height plus 10 pixels (height 120 gives -130). Once
            // the slide ends, a strip that was INVISIBLE is made VISIBLE so that it can later
            // slide back into view.
            calendarLayout.animate().translationY(-(dateSelectorHeight + 10)).withEndAction {
                if (calendarLayout.visibility == View.INVISIBLE) {
                    calendarLayout.visibility = View.VISIBLE
                }
            }
            // The flag flips at once, before the animation finishes, so a quick second call sees
            // the new state.
            dateSelectorOpened = false
        }
    }

    private fun showDateSelector() {
        if (!dateSelectorOpened) {
            // Slides the strip back to its laid-out position.
            calendarLayout.animate().translationY(0f)
            dateSelectorOpened = true
        }
    }

    private fun setupViewPagerWithTabs(bookingSpecId: Int) {
        viewPager = findViewById(R.id.pager)
        val resourceTypeId = intent.getIntExtra(EXTRA_RESOURCE_TYPE_ID, -1)
        tabPagerAdapter = ResourceListingTabPagerAdapter(supportFragmentManager, bookingSpecId, resourceTypeId)
        viewPager.adapter = tabPagerAdapter
        viewPager.addOnPageChangeListener(object : OptixViewUtils.OnPageChangeAdapter() {
            override fun onPageSelected(page: Int) {
                // Page 0 maps to today, 1 to tomorrow and 2 to the chosen date, matching the
                // FilterType cases in resetFilter.
                when (page) {
                    0 -> setTodayMode()
                    1 -> setTomorrowMode()
                    2 -> setDateMode()
                }
            }
        })
        tabLayout = findViewById(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.addOnTabSelectedListener(object : OptixViewUtils.OnTabSelectedAdapter() {
            // Tapping the already selected date tab (position 2) toggles the strip open or shut;
            // reselecting other tabs does nothing.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (2 == tab.position) {
                    if (dateSelectorOpened) {
                        hideDateSelector()
                    } else {
                        showDateSelector()
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_overflow, menu)
        // Reuses the overflow menu but retitles its bookings entry.
        menu.findItem(R.id.action_my_booking).setTitle(R.string.drawer_item_my_bookings)
        return true
    }

    override fun onResume() {
        super.onResume()
        if (resetFilterOnResume) {
            resetFilterOnResume = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returning true marks the item as handled, so the base class does not process it
            // again.
            R.id.action_my_booking -> {
                OptixNavUtils.Bookings.showMyBookings(this)
                true
            }
            android.R.id.home -> {
                // The toolbar's home arrow behaves like the back button.
                this.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The date tab shows "DATE" unless the pager is on it; then it shows the picked date,
     * converted from milliseconds to seconds for AppUtil.dateStringMMMD.
     */
    private fun updateDateTabText() {
        val tabPosition = 2
        val tab = tabLayout.getTabAt(tabPosition)!!
        if (viewPager.currentItem != tabPosition) {
            tab.text = "DATE"
        } else {
            val date = AppUtil.dateStringMMMD(
                this,
                (dateSelectorSelectedDate!!.time / 1000).toInt()
            )
            tab.text = date
        }
    }

    /**
     * Clears the current fragment's values first, then reruns the matching mode with resetFilter
     * true so the old page's values are not copied back in. Any other FilterType only clears
     * values.
     */
    fun resetFilter(type: FilterType) {
        getCurrentFragment()?.resetValues()
        when (type) {
            TODAY -> setTodayMode(resetFilter = true)
            TOMORROW -> setTomorrowMode(resetFilter = true)
            DATE -> setDateMode(resetFilter = true)
            else -> {}
        }
    }

    //sets filter to calendar today
    private fun setTodayMode(reload: Boolean = true, resetFilter: Boolean = false) {
        if (dateSelectorOpened) {
            hideDateSelector()
        }
        updateDateTabText()
        // The first bookable minute of today, counted from midnight, as computed by
        // BookingScheduler.
        var firstPossibleStartMinuteForToday =
            AppUtil.getDayMinutes(
                this,
                BookingScheduler.calculateFirstPossibleStartTimestampForToday(this, true)
            )
        // Midnight of today in the app's calendar; the start minute is added to it below.
        val calendar = AppUtil.getCalendarInstance(this)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val previousFragment = getPreviousFragment()
        val currentFragment = getCurrentFragment()
        if (!resetFilter) {
            // Carry-over happens only on a real page switch while both fragments are available:
            // the previous page's values are copied into the current one, and its start minute
            // wins when it has one.
            if (previousSelectedFragment != viewPager.currentItem && previousFragment != null && currentFragment != null) {
                previousFragment.copyValues(currentFragment)
                val previousStartMinuteForToday = previousFragment.getPreviousStartMinute(this)
                if (previousStartMinuteForToday != null) {
                    firstPossibleStartMinuteForToday = previousStartMinuteForToday
                }
            }
        }
        // For example, midnight plus start minute 540 adds 540 × 60,000 = 32,400,000 ms; dividing
        // by 1000 then gives the epoch second for 09:00.
        reloadListing(
            ((calendar.timeInMillis + TimeUnit.MINUTES.toMillis(firstPossibleStartMinuteForToday.toLong())) / 1000).toInt(),
            reload,
        )
        setPreviousSelectedFragment()
    }

    //sets filter to calendar tomorrow
    private fun setTomorrowMode(reload: Boolean = true, resetFilter: Boolean = false) {
        if (dateSelectorOpened) {
            hideDateSelector()
        }
        updateDateTabText()
        val calendar = AppUtil.getCalendarInstance(this)
        // Moves to the next calendar day and then clears the time, giving tomorrow's midnight.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // The first available start minute for tomorrow at the selected venue location, computed
        // from tomorrow's midnight in seconds.
        var mFirstStartMinute = BookingScheduler.calculateAvailableStartMinute(
            this, VenueLocation.getSelectedVenueLocation(this),
            true, (calendar.timeInMillis / 1000).toInt()
        )
        val previousFragment = getPreviousFragment()
        val currentFragment = getCurrentFragment()
        if (!resetFilter) {
            if (previousSelectedFragment != viewPager.currentItem && previousFragment != null && currentFragment != null) {
                previousFragment.copyValues(currentFragment)
                val previousStartMinuteForToday = previousFragment.getPreviousStartMinute(this)
                if (previousStartMinuteForToday != null) {
                    mFirstStartMinute = previousStartMinuteForToday
                }
            }
        }
        // Midnight seconds and the start minute go to AppUtil.getCalendarInstance, and the
        // resulting calendar is turned back into seconds.
        reloadListing(
            (AppUtil.getCalendarInstance(
                this,
                (calendar.timeInMillis / 1000).toInt(),
                mFirstStartMinute
            ).timeInMillis / 1000).toInt(),
            reload,
        )
        setPreviousSelectedFragment()
    }

    //sets filters  calendar to selected date
    private fun setDateMode(reload: Boolean = true, fromCalendar: Boolean = false, resetFilter: Boolean = false) {
        // Toggles the strip instead of always showing it: entering the page from another mode
        // opens it, and a pick from the strip closes it again.
        if (dateSelectorOpened) {
            hideDateSelector()
        } else {
            showDateSelector()
        }
        // Only true before any date has been picked. In that case the current moment is used, the
        // list scrolls to that day's position, and the adapter is told to redraw its selection.
        if (dateSelectorSelectedDate == null) {
            dateSelectorSelectedDate = Date()
            dateSelectorRecyclerView.scrollToPosition(
                AppUtil.daysSinceToday(this, (dateSelectorSelectedDate!!.time / 1000).toInt())
            )
            dateSelectorAdapter.selectedDate = dateSelectorSelectedDate
            dateSelectorAdapter.notifyDataSetChanged()
        }
        val time = (dateSelectorSelectedDate!!.time / 1000).toInt()
        var firstPossibleStartMinuteForDate =
            BookingScheduler.calculateAvailableStartMinute(
                this, VenueLocation.getSelectedVenueLocation(this),
                true, time
            )
        val previousFragment = getPreviousFragment()
        val currentFragment = getCurrentFragment()
        if (!resetFilter) {
            // Unlike the other modes, a pick from the strip also triggers carry-over while staying
            // on the same page.
            if ((previousSelectedFragment != viewPager.currentItem || fromCalendar) && previousFragment != null && currentFragment != null) {
                previousFragment.copyValues(currentFragment)
                val previousStartMinuteForToday = previousFragment.getPreviousStartMinute(this)
                if (previousStartMinuteForToday != null) {
                    firstPossibleStartMinuteForDate = previousStartMinuteForToday
                }
            }
        }
        reloadListing(
            (AppUtil.getCalendarInstance(this, time, firstPossibleStartMinuteForDate).timeInMillis / 1000).toInt(), reload
        )
        setPreviousSelectedFragment()
        // Runs last, after the selected date is certainly set, because the label formats that date
        // when the date page is current.
        updateDateTabText()
    }

    /**
     * Entry point for a time filter; it forwards unchanged to the logging overload below.
     */
    fun filterTime(
        startTime: Int, durationMinutes: Int, capacity: Int, quantity: Int, defaultStartTime: Boolean, defaultEndTime: Boolean
    ) {
        reloadListing(startTime, durationMinutes, capacity, quantity, defaultStartTime, defaultEndTime)
    }

    /**
     * Entry point for the extra filters; the price values go on as step indexes and
     * defaultPriceRange becomes noMaxPrice in the overload.
     */
    fun filterMore(
        capacity: Int, quantity: Int, amenities: ArrayList<Int>, types: ArrayList<Int>,
        lowHourlyPrice: Int, highHourlyPrice: Int, defaultPriceRange: Boolean,
        searchTitle: String, onlyFavorite: Boolean
    ) {
        reloadListing(
            capacity, quantity, amenities, types, lowHourlyPrice, highHourlyPrice, defaultPriceRange,
            searchTitle, onlyFavorite
        )
    }

    /**
     * Refreshes the current page without changing its filters; nothing happens when no fragment is
     * attached.
     */
    private fun reloadListing(reload: Boolean = true) {
        getCurrentFragment()?.reloadAvailableWorkspaces(reload)
    }

    // Filter from calendar.
    private fun reloadListing(startTime: Int, reload: Boolean) {
        // Logs the start time, then passes it on with the reload flag to the current fragment.
        val eventMap = HashMap<String, String>()
        eventMap["startTime"] = startTime.toString()
        AmplitudeAnalytics.trackEvent(this, LogEvents.ROOM_LISTING_DATE, eventMap)
        getCurrentFragment()?.setFilter(startTime, reload)
    }

    private fun reloadListing(
        startTime: Int, durationMinutes: Int, capacity: Int, qty: Int, defaultStartTime: Boolean, defaultEndTime: Boolean
    ) {
        val eventMap = HashMap<String, String>()
        eventMap["startTime"] = startTime.toString()
        eventMap["durationMinutes"] = durationMinutes.toString()
        eventMap["capacity"] = capacity.toString()
        eventMap["quantity"] = qty.toString()
        eventMap["defaultStartTime"] = defaultStartTime.toString()
        eventMap["defaultEndTime"] = defaultEndTime.toString()
        // Analytics keys use the public parameter names, so "quantity" carries qty.
        AmplitudeAnalytics.trackEvent(this, LogEvents.ROOM_LISTING_FILTER, eventMap)
        getCurrentFragment()?.setFilter(
            startTime, durationMinutes, capacity, qty, false, defaultStartTime, defaultEndTime
        )
    }

    private fun reloadListing(
        capacity: Int, qty: Int, amenitiesList: ArrayList<Int>, spaceTypes: ArrayList<Int>,
        minPriceStepIndex: Int, maxPriceStepIndex: Int, noMaxPrice: Boolean,
        searchTitle: String, onlyFavorite: Boolean
    ) {
        val eventMap = HashMap<String, String>()
        eventMap["capacity"] = capacity.toString()
        eventMap["quantity"] = qty.toString()
        // List values are logged in their toString form, for example [1, 2].
        eventMap["amenities"] = amenitiesList.toString()
        eventMap["types"] = spaceTypes.toString()
        eventMap["lowHourlyPrice"] = minPriceStepIndex.toString()
        eventMap["highHourlyPrice"] = maxPriceStepIndex.toString()
        eventMap["defaultPriceRange"] = noMaxPrice.toString()
        // The search text is logged as is, including when it is empty.
        eventMap["searchTitle"] = searchTitle
        eventMap["onlyFavorite"] = onlyFavorite.toString()
        AmplitudeAnalytics.trackEvent(this, LogEvents.ROOM_LISTING_FILTER, eventMap)
        getCurrentFragment()?.setFilter(
            capacity, qty, amenitiesList, spaceTypes,
            minPriceStepIndex, maxPriceStepIndex, noMaxPrice, searchTitle, onlyFavorite, false
        )
    }

    /**
     * Returns the fragment of the page now shown, or null when it is not added. If the adapter
     * throws IllegalArgumentException, an error toast is shown, the app goes back to home with the
     * back stack cleared, and null is returned, so every caller using ?. then skips its work.
     */
    private fun getCurrentFragment(): ResourceListingFragment? {
        val currentFragment: ResourceListingFragment
        try {
            currentFragment = tabPagerAdapter.getFragmentAtPosition(viewPager.currentItem)
        } catch (iae:IllegalArgumentException) {
            Toast.makeText(this, getString(R.string.errorRoomListingListCacheError), Toast.LENGTH_LONG).show()
            OptixNavUtils.navigateToHomeAndClearStack(this)
            return null
        }

        if (currentFragment.isAdded) {
            return currentFragment
        }
        return null
    }

    /**
     * Same error handling as getCurrentFragment, but with no isAdded check, so a fragment that is
     * not attached can still be returned.
     */
    private fun getPreviousFragment(): ResourceListingFragment? {
        try {
            return tabPagerAdapter.getFragmentAtPosition(previousSelectedFragment)
        } catch (iae:IllegalArgumentException) {
            Toast.makeText(this, getString(R.string.errorRoomListingListCacheError), Toast.LENGTH_LONG).show()
            OptixNavUtils.navigateToHomeAndClearStack(this)
        }

        return null
    }

    /**
     * Called at the end of each mode method so that the next call compares against the page just
     * handled.
     */
    private fun setPreviousSelectedFragment() {
        previousSelectedFragment = viewPager.currentItem
    }

    override fun showBookingCanceled() {
        super.showBookingCanceled()
        // Refreshes the list after a cancellation, once the base class has handled it.
        reloadListing()
    }

    override fun bookingExtended(info: BookingInfo?, extendedBookingCostInfo: ExtendedBookingCostInfo?) {
        super.bookingExtended(info, extendedBookingCostInfo)
        // Refreshes the list after an extension, once the base class has handled it.
        reloadListing()
    }

    companion object {
        /**
         * Intent extra keys read in onCreate and setupViewPagerWithTabs.
         */
        const val EXTRA_BOOKING_SPEC_ID = "booking_spec_id"
        const val EXTRA_RESOURCE_TYPE_ID = "resource_type_id"
        const val EXTRA_TITLE = "title"
        const val RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME = "RESET_ROOM_LISTING_FILTER_ON_RESUME"
    }
}
