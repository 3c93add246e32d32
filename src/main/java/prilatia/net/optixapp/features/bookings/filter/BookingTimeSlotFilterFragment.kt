/*
 * Lets the user pick one time slot on the booking's weekday and shows how many workspaces match
 * it. Dependencies are injected in onCreate. In onActivityCreated the fragment builds the view
 * model, sets selectedDate from the booking spec and requests filter settings. The view model
 * answers with showFilterSettings, which lists the slots and triggers the first search through
 * reloadPage. filterResult then writes the match count onto the done button. An empty button text
 * doubles as the "still loading" marker. doneButtonPressed hands the view model's filterInfo to
 * the host activity.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.features.bookings.convertTimeStringToTime
import prilatia.net.optixapp.features.bookings.model.FilterSettings
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.type.WeekDay
import prilatia.net.optixapp.utilities.AppUtil

class BookingTimeSlotFilterFragment: BookingFilterFragment() {

    private var isClosed = false

    @Inject lateinit var app : PrilatiaApplication
    @Inject lateinit var venueRepository : VenueRepository
    @Inject lateinit var bookingsRepository : BookingsRepository

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel
    private lateinit var progressBar: ProgressBar
    private lateinit var recyclerView: RecyclerView
    private lateinit var doneButton : Button
    /**
     * When null, reloadListing asks for default start and end times instead of a slot's bounds.
     */
    private var selectedTimeSlot: TimeWithinWeekDaysFragment? = null
    /**
     * Overwritten in onActivityCreated with the booking spec start, and moved by clearAllFilters
     * to the first listed slot's start.
     */
    private var selectedDate : Date = Date()
    /**
     * Filled by showFilterSettings and handed to the list adapter; clearAllFilters reads its first
     * entry.
     */
    private val timeSlots = ArrayList<TimeWithinWeekDaysFragment>()

    /**
     * Receives the adapter's current selection; the fragment uses only the first element.
     */
    interface TimeSlotClickListener{
        fun onClick(timeSlots: List<TimeWithinWeekDaysFragment>?)
    }

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingTimeSlotFilterFragment {
            val args = Bundle()
            args.putInt("booking_spec_id", bookingSpecId)

            val fragment = BookingTimeSlotFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here so app and the repositories are set before onActivityCreated
        // builds the view model.
        PrilatiaApplication.appComponent(activity as Context).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_booking_time_slot_filter, container, false)
        recyclerView = rootView.findViewById(R.id.listView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(rootView.context)
        recyclerView.setHasFixedSize(true)

        doneButton = rootView.findViewById(R.id.doneButton) as Button
        doneButton.setOnClickListener {
            doneButtonPressed()
        }

        val clearAllButton = rootView.findViewById(R.id.clearButton) as Button
        clearAllButton.setOnClickListener {
            clearAllFilters()
        }

        progressBar = rootView.findViewById(R.id.completion_progress_bar)

        val closeButton = rootView.findViewById(R.id.closeButton) as Button
        closeButton.setOnClickListener {
            dismiss()
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built after onCreateView, because the view model's callbacks touch recyclerView,
        // progressBar and doneButton.
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, bookingsRepository)
        viewModel.onViewAttached(this)

        // The spec start is in seconds while Date takes milliseconds, e.g. 90 s becomes 90000 ms.
        selectedDate = Date(viewModel.bookingSpec.startTimeInSeconds * 1000L)

        viewModel.getFilterSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun showFilterSettings(filters: FilterSettings) {
        val bookingSpec = viewModel.bookingSpec
        val nowCalendar = AppUtil.getCalendarInstance(app)
        // Current time in epoch seconds, the same unit convertTimeStringToTime returns.
        val nowTime = nowCalendar.timeInMillis / 1000

        // Calendar anchored at the booking start; slot time strings are turned into epoch seconds
        // on this day.
        val spaceOpenHour = AppUtil.getCalendarInstance(app, bookingSpec.startTimeInSeconds, 0)
        val dayOfWeek = spaceOpenHour.get(Calendar.DAY_OF_WEEK)
        // Keep only the slots of the booking's weekday that have not ended yet
        for (timeBlock in filters.timeSlots) {
            // WeekDay values and Calendar day constants are different types, so each day is paired
            // by hand.
            if (timeBlock.day_of_week == WeekDay.SUNDAY && dayOfWeek == Calendar.SUNDAY ||
                timeBlock.day_of_week == WeekDay.MONDAY && dayOfWeek == Calendar.MONDAY ||
                timeBlock.day_of_week == WeekDay.TUESDAY && dayOfWeek == Calendar.TUESDAY ||
                timeBlock.day_of_week == WeekDay.WEDNESDAY && dayOfWeek == Calendar.WEDNESDAY ||
                timeBlock.day_of_week == WeekDay.THURSDAY && dayOfWeek == Calendar.THURSDAY ||
                timeBlock.day_of_week == WeekDay.FRIDAY && dayOfWeek == Calendar.FRIDAY ||
                timeBlock.day_of_week == WeekDay.SATURDAY && dayOfWeek == Calendar.SATURDAY
            ) {
                val endTime = convertTimeStringToTime(timeBlock.end_time as String, spaceOpenHour)
                // A slot is dropped only once its end has passed, so a slot already in progress
                // stays listed.
                if (endTime > nowTime) {
                    timeSlots.add(timeBlock)
                }
            }
        }

        // A non-empty selection replaces selectedTimeSlot with its first slot, then the
        // availability search reruns.
        val adapter = TimeSlotListAdapter(requireContext(), timeSlots, object : TimeSlotClickListener {
            override fun onClick(timeSlots: List<TimeWithinWeekDaysFragment>?) {
                if (!timeSlots.isNullOrEmpty()){
                    selectedTimeSlot = timeSlots[0]
                }
                reloadPage()
            }
        }, false)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()

        // No slot is selected yet at this point, so the first search uses the default start and
        // end times.
        reloadPage()
    }

    override fun reloadPage(showResultImmediately: Boolean) {
        if (isClosed) return
        reloadListing(showResultImmediately)
        // Unless results are wanted immediately, the spinner shows and the button text is blanked,
        // which doneButtonPressed treats as loading.
        if (!showResultImmediately) {
            showLoading(true, 0)
        }
    }

    /**
     * Turns the current selection into the start, duration and default flags for the time-based
     * availability search.
     */
    private fun reloadListing(showResultImmediately: Boolean) {
        val defaultStartTime: Boolean
        val defaultEndTime: Boolean
        var startTimeStamp = (selectedDate.time / 1000).toInt()
        val durationMinutes: Int
        val timeSlot = selectedTimeSlot
        if (timeSlot != null) {
            val spaceOpenHour = AppUtil.getCalendarInstance(context, (selectedDate.time / 1000).toInt(), 0)

            startTimeStamp = convertTimeStringToTime(timeSlot.start_time as String, spaceOpenHour)
            val endTime = convertTimeStringToTime(timeSlot.end_time as String, spaceOpenHour)

            defaultStartTime = false
            defaultEndTime = false
            // Both bounds are epoch seconds, so a 09:00 to 10:30 slot gives 5400 s / 60 = 90
            // minutes.
            durationMinutes = (endTime - startTimeStamp) / 60
        } else {
            defaultStartTime = true
            defaultEndTime = true
            // -1 together with both default flags means no slot; the start stays at selectedDate.
            durationMinutes = -1
        }

        // A spec without capacity or quantity is searched as 1.
        val capacity = viewModel.bookingSpec.capacity ?: 1

        val quantity = viewModel.bookingSpec.quantity ?: 1
        viewModel.loadWorkspacesAvailability(startTimeStamp, capacity, quantity, durationMinutes, defaultStartTime, defaultEndTime, showResultImmediately)
    }

    override fun filterResult(result: List<ResourceAvailability>) {
        showLoading(false, result.size)
    }

    private fun showLoading(show: Boolean, spaceCount: Int) {
        if (show) {
            progressBar.visibility = View.VISIBLE
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE
            // 0 shows the no-room text, 1 the singular text, and any other count the plural text
            // with the number.
            when (spaceCount) {
                0 -> {
                    doneButton.text = getString(R.string.filter_time_show_no_room)
                }
                1 -> {
                    doneButton.text = getString(R.string.filter_time_show_room, spaceCount)
                }
                else -> {
                    doneButton.text = getString(R.string.filter_time_show_rooms, spaceCount)
                }
            }
        }
    }

    /**
     * Deselects the slot and moves selectedDate to the first listed slot's start, so the default
     * search begins there rather than at the original spec time.
     */
    private fun clearAllFilters() {
        selectedTimeSlot = null
        if (timeSlots.isNotEmpty()) {
            val spaceOpenHour = AppUtil.getCalendarInstance(context, (selectedDate.time / 1000).toInt())
            val startTime = convertTimeStringToTime(timeSlots.first().start_time as String, spaceOpenHour)
            selectedDate = Date(startTime * 1000L)
        }

        val adapter = recyclerView.adapter
        if (adapter != null) {
            (adapter as TimeSlotListAdapter).setSelectedPositions(ArrayList())
            adapter.notifyDataSetChanged()
        }

        // Passing true skips the spinner, so the button keeps its current text until filterResult
        // replaces it.
        reloadPage(showResultImmediately = true)
    }

    override fun doneButtonPressed(ignoreLoading: Boolean) {
        // An empty button text means results are still loading
        if (doneButton.text != "" || ignoreLoading) {
            val filterInfo = viewModel.filterInfo
            // With no filterInfo from the view model, the screen just closes without applying
            // anything.
            if (filterInfo == null) {
                dismiss()
            } else {
                dismiss()

                (activity as RoomListingActivity).filterTime(filterInfo.startTimestamp, filterInfo.durationMinutes, filterInfo.capacity, filterInfo.quantity, filterInfo.defaultStartTime, filterInfo.defaultEndTime)
            }
        }
    }
}
