/*
 * Shows bookings one month at a time, with a horizontal month picker above a vertical booking
 * list. onCreate builds the picker, the view model, the pull-to-refresh list and the filter
 * button, then attaches itself as the view model's view. Every load goes through
 * viewModel.loadData: from onResume and pull-to-refresh with the picker's selected date, and from
 * a month tap with the tapped date. The view model answers through showRefreshing, showError and
 * dataLoaded, and dataLoaded swaps in a fresh list adapter each time. The filter dialog is built
 * from the view model's resource type ids and names, and filterBookings passes a choice back to
 * the view model.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Date

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.BookingsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.DateMonthYearAdapter
import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.features.bookings.filter.MyBookingsFilterFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

/**
 * Serves as the view for MyBookingsViewModel and as the listener for both adapters, so a tap on a
 * month and a tap on a booking both arrive here as onItemClicked overloads.
 */
class MyBookingsActivity : GenericActivity(), MyBookingsLifecycle.View, DateMonthYearAdapter.DateMonthYearAdapterActionListener, MyBookingsAdapter.MyBookingsAdapterActionListener {

    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var bookingsRepository: BookingsRepository
    @Inject
    lateinit var userRepository: UserRepository
    private lateinit var monthPickerRecyclerView: RecyclerView
    /**
     * Its selected date is the month reloaded by onResume and by pull-to-refresh.
     */
    private lateinit var monthPickerAdapter: DateMonthYearAdapter
    private lateinit var viewModel: MyBookingsViewModel
    private lateinit var bookingsSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var bookingsRecyclerView: RecyclerView
    /**
     * Replaced on every dataLoaded call, so the instance made in onCreate only shows the view
     * model's display list until the first load finishes.
     */
    private lateinit var bookingsAdapter: MyBookingsAdapter
    private lateinit var noBookingsMsgContainerLayout: LinearLayout
    private lateinit var noBookingsImageView: ImageView
    private lateinit var noBookingsTextView: TextView
    private lateinit var filterButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag already holds true while the base class's
        // onCreate runs.
        super.requireVenueInfo = true
        super.onCreate(savedInstanceState)

        val context: Context = this

        val appComponent = PrilatiaApplication.appComponent(context)
        // Injection must come first, because the view model below takes bookingsRepository and
        // lateinit fields throw if they are read before assignment.
        appComponent.inject(this)
        setContentView(R.layout.activity_my_bookings)

        setupDefaultToolbar(getString(R.string.drawer_item_my_bookings))

        monthPickerRecyclerView = findViewById(R.id.monthPickerRecyclerView)
        // Offers 120 months on each side of today and starts on the current month; this local
        // shadows the field, which is assigned just after.
        val monthPickerAdapter = DateMonthYearAdapter(
                context,
                AppUtil.getDeviceTimezone(),
                pastMonthsDisplayed = 120,
                futureMonthsDisplayed = 120,
                selectedDate = Date(),
                actionListener = this)
        this.monthPickerAdapter = monthPickerAdapter
        monthPickerRecyclerView.adapter = monthPickerAdapter

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        monthPickerRecyclerView.layoutManager = layoutManager

        // Centre the selected month in the horizontal picker
        val position: Int = monthPickerAdapter.positionForSelectedDate()
        // A negative position means the adapter found no item for the selected date, so the
        // initial scroll is skipped.
        if (position >= 0) {
            // The offset is the screen width in dp, less 16 and 64, halved, then turned back into
            // pixels; a 360 dp screen gives (360 - 16 - 64) / 2 = 140 dp.
            val offset: Int = AppUtil.dpToPixel((AppUtil.pixelToDp(AppUtil.getScreenWidth(context)) - 16 - 64) / 2)
            layoutManager.scrollToPositionWithOffset(position, offset)
        }

        val viewModel = MyBookingsViewModel(applicationContext, bookingsRepository)
        this.viewModel = viewModel

        val bookingsSwipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.swipeContainer)
        this.bookingsSwipeRefreshLayout = bookingsSwipeRefreshLayout
        // Pull-to-refresh reloads whatever month the picker currently has selected.
        bookingsSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData(monthPickerAdapter.getSelectedYMD())
        }

        val bookingsRecyclerView: RecyclerView = findViewById(R.id.bookingsRecyclerView)
        this.bookingsRecyclerView = bookingsRecyclerView
        // Starts on the view model's display list so the RecyclerView has an adapter before any
        // data arrives.
        val bookingsAdapter = MyBookingsAdapter(
                context,
                AppUtil.getDeviceTimezone(),
                viewModel.getDisplayList(),
                listener = this)
        this.bookingsAdapter = bookingsAdapter
        bookingsRecyclerView.adapter = bookingsAdapter
        val bookingsLayoutManager = LinearLayoutManager(context)
        bookingsLayoutManager.orientation = LinearLayoutManager.VERTICAL
        bookingsRecyclerView.layoutManager = bookingsLayoutManager

        this.noBookingsMsgContainerLayout = findViewById(R.id.noBookingsMsgContainerLayout)
        this.noBookingsImageView = findViewById(R.id.noBookingsImageView)
        this.noBookingsTextView = findViewById(R.id.noBookingsTextView)
        // Hidden until dataLoaded decides whether the list is empty.
        noBookingsMsgContainerLayout.visibility = View.GONE

        this.filterButton = findViewById(R.id.resource_type_filter_button)
        // Stays hidden until a load reports at least one resource type id.
        filterButton.visibility = View.GONE
        filterButton.setOnClickListener {
            // The dialog receives the current selection plus the ids and names to choose from, all
            // read from the view model when the button is pressed.
            val fragment: MyBookingsFilterFragment = MyBookingsFilterFragment.newInstance(viewModel.getSelectedResourceTypeIds(), viewModel.getResourceTypeIds(), viewModel.getResourceTypeNames())
            fragment.show(supportFragmentManager, "my_bookings_filter_dialog_fragment")
        }

        // Attached last, once every view and listener the callbacks touch has been assigned.
        viewModel.onViewAttached(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including right after onCreate, so the first
        // load of bookings starts here.
        viewModel.loadData(monthPickerAdapter.getSelectedYMD())
    }

    /**
     * The animation flag is not used; only the spinner state is set.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        bookingsSwipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(errorInfo: ErrorInfo) {
        AmplitudeAnalytics.trackError(this, LogEvents.MY_BOOKINGS_LOAD_BOOKINGS_FAILED, errorInfo)
        this.hideLoadingScreen(false)
        // Tracks the failure, clears the loading screen, then shows the error with a single OK
        // action.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    fun filterBookings(selectedIds: List<String>, selectedTypeNames: List<String>) {
        viewModel.filterBookings(selectedIds, selectedTypeNames)
    }

    override fun dataLoaded(items: ArrayList<MyBookingsAdapter.Item>, todayPosition: Int, selectedTypeNames: List<String>) {
        // Nothing in this class hides the button again once a load has shown it.
        if (viewModel.getResourceTypeIds().isNotEmpty()) {
            filterButton.visibility = View.VISIBLE
        }

        // A new adapter is built for each result instead of updating the old one, here with the
        // application context.
        this.bookingsAdapter = MyBookingsAdapter(
                applicationContext,
                AppUtil.getDeviceTimezone(),
                items,
                listener = this)
        bookingsRecyclerView.adapter = bookingsAdapter

        // An empty result names the month of the view model's selected date; its month is reduced
        // by one before getTimestamp, so a DateYMD month of 3 is passed as 2, at midnight device
        // time.
        if (items.size == 0) {
            val selectedDate: DateYMD = viewModel.getSelectedYMD()
            val selectedDateTimestamp: Long = AppUtil.getTimestamp(this, AppUtil.getDeviceTimezone(), selectedDate.year, selectedDate.month - 1, selectedDate.day, 0, 0, 0)
            val selectedMonthString: String = AppUtil.dateStringMMMMYYYY(this, selectedDateTimestamp, AppUtil.getDeviceTimezone())
            this.noBookingsImageView.setImageResource(R.drawable.image_no_bookings)
            // Several selected type names give a count, e.g. "3 resource types"; exactly one gives
            // that name; none uses the unfiltered message, which has only the month.
            if (selectedTypeNames.isNotEmpty()) {
                if (selectedTypeNames.size > 1) {
                    val noBookingsNonFilteredMsgFormatString: String = getString(R.string.activityMyBookings_NoBookingsMonth_filters)
                    val noBookingsFilteredMsg: String = String.format(noBookingsNonFilteredMsgFormatString, selectedMonthString, "${selectedTypeNames.size} resource types")
                    noBookingsTextView.text = noBookingsFilteredMsg
                } else {
                    val noBookingsNonFilteredMsgFormatString: String = getString(R.string.activityMyBookings_NoBookingsMonth_filters)
                    val noBookingsFilteredMsg: String = String.format(noBookingsNonFilteredMsgFormatString, selectedMonthString, selectedTypeNames[0])
                    noBookingsTextView.text = noBookingsFilteredMsg
                }
            } else {
                val noBookingsNonFilteredMsgFormatString: String = getString(R.string.activityMyBookings_NoBookingsMonth)
                val noBookingsNonFilteredMsg: String = String.format(noBookingsNonFilteredMsgFormatString, selectedMonthString)
                noBookingsTextView.text = noBookingsNonFilteredMsg
            }
            this.noBookingsMsgContainerLayout.visibility = View.VISIBLE
        } else {
            noBookingsMsgContainerLayout.visibility = View.GONE
            // A negative todayPosition scrolls to the top instead.
            if (todayPosition >= 0) {
                bookingsRecyclerView.layoutManager?.scrollToPosition(todayPosition)
            } else {
                bookingsRecyclerView.layoutManager?.scrollToPosition(0)
            }
        }
    }

    /**
     * Reloads bookings for the tapped month from the picker.
     */
    override fun onItemClicked(date: DateYMD) {
        viewModel.loadData(date)
    }

    override fun onItemClicked(booking: BookingsQuery.Data1) {
        // Waits on the calling thread for the first user value and pairs its userId with the
        // tapped booking.
        val bookingInfo = BookingInfo(booking, userRepository.getUser().blockingFirst().get()?.userId!!)
        OptixNavUtils.Bookings.showBooking(this, bookingInfo, false)
    }

    companion object {
        @JvmStatic
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, MyBookingsActivity::class.java)
        }
    }
}
