/*
 * Lets the user narrow a room search by start time and duration, using two NumberPickers bounded
 * by the opening hours set for the booking's weekday. onActivityCreated builds the view model and
 * requests filter settings. showFilterSettings then works out the open window in minutes after
 * midnight and fills both pickers. After each idle scroll, setStartTimeMinute moves selectedDate
 * to the chosen slot and rebuilds the duration choices, and reloadPage asks the view model for
 * availability. filterResult writes the room count onto the done button, and the done button hands
 * viewModel.filterInfo to RoomListingActivity.
 */
package prilatia.net.optixapp.features.bookings.filter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.bookingRepository.BookingsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.features.bookings.model.FilterSettings
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment
import prilatia.net.optixapp.type.WeekDay
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView

/**
 * The fragment listens to both pickers itself, so value and scroll events from either picker reach
 * the same handlers.
 */
class BookingTimeFilterFragment : BookingFilterFragment(), NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    /**
     * Filled by the injection in onCreate, which must run before onActivityCreated passes these to
     * the view model.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository

    private lateinit var viewModel: BookingFilterLifecycle.ViewModel

    private var previousStartMinute: Int? = null
    /**
     * Set in showFilterSettings. When true, each picker holds a single placeholder entry and
     * reloadPage sends no query.
     */
    private var isClosed: Boolean = false
    /**
     * Indexes into startTimePickerIntValues, where index 0 is the "any" entry. The duration index
     * works the same way over durationPickerIntValues.
     */
    private var startTimePickerSelectedIndex: Int = 0
    private var durationPickerSelectedIndex: Int = 0
    private lateinit var doneButton: Button
    private lateinit var startTimePicker: NumberPicker
    private lateinit var durationPicker: NumberPicker
    private lateinit var progressBar: ProgressBar
    private lateinit var durationTextView: TextView
    /**
     * Stays false while a picker is being dragged or flung, so intermediate values don't each
     * trigger a reload.
     */
    private var isIdle: Boolean = false
    /**
     * Minutes after midnight for each picker row, in display order, with -1 for the "any", closed
     * or unavailable row.
     */
    private var startTimePickerIntValues = ArrayList<Int>()
    private var durationPickerIntValues = ArrayList<Int>()
    /**
     * Start of the chosen slot. setStartTimeMinute changes it in place through its time field, and
     * reloadListing sends it as epoch seconds.
     */
    private var selectedDate: Date = Date()

    companion object {
        @JvmStatic
        fun newInstance(bookingSpecId: Int): BookingTimeFilterFragment { // newInstance constructor for creating fragment with arguments
            val fragment = BookingTimeFilterFragment()
            val args = Bundle()
            args.putInt("booking_spec_id", bookingSpecId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (PrilatiaApplication.appComponent(activity as Context)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_booking_time_filter, container, false)
        startTimePicker = view.findViewById(R.id.startTimePicker)
        setupStartTimePicker()
        durationPicker = view.findViewById(R.id.durationPicker) as NumberPicker
        durationTextView = view.findTextView(R.id.durationTextView)

        setupDurationPicker()

        doneButton = view.findViewById(R.id.doneButton)
        doneButton.setOnClickListener { doneButtonPressed() }
        val clearButton = view.findViewById<Button>(R.id.clearButton)
        clearButton.setOnClickListener { clearAllFilters() }

        progressBar = view.findViewById(R.id.completion_progress_bar)

        val closeButton: Button = view.findViewById(R.id.closeButton)
        closeButton.setOnClickListener { this.dismiss() }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built here because the arguments and the injected repositories are both available by
        // this point.
        viewModel = BookingFilterViewModel(arguments, app, venueRepository, bookingsRepository)
        viewModel.onViewAttached(this)

        val bookingSpec = viewModel.bookingSpec
        val startTimeInSeconds = bookingSpec.startTimeInSeconds
        // Seeds the selection with the booking spec's start, converting seconds to milliseconds.
        selectedDate = Date(startTimeInSeconds * 1000L)

        // showFilterSettings is the override that fills the pickers from these settings.
        viewModel.getFilterSettings()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun showFilterSettings(filters: FilterSettings) {

        val bookingSpec = viewModel.bookingSpec
        val startTimeInSeconds = bookingSpec.startTimeInSeconds
        // Compared below using Calendar numbering, where 1 is Sunday and 7 is Saturday.
        val dayOfWeek = AppUtil.getDayOfWeek(context, startTimeInSeconds)

        val timeWithinWeekDays = filters.timeWithinWeekDay
        var daysTimeSets = ArrayList<TimeWithinWeekDaysFragment>()

        for (timeWithinWeekDay in timeWithinWeekDays) {
            if ((timeWithinWeekDay.day_of_week == WeekDay.SUNDAY && dayOfWeek == 1) ||
                    (timeWithinWeekDay.day_of_week == WeekDay.MONDAY && dayOfWeek == 2) ||
                    (timeWithinWeekDay.day_of_week == WeekDay.TUESDAY && dayOfWeek == 3) ||
                    (timeWithinWeekDay.day_of_week == WeekDay.WEDNESDAY && dayOfWeek == 4) ||
                    (timeWithinWeekDay.day_of_week == WeekDay.THURSDAY && dayOfWeek == 5) ||
                    (timeWithinWeekDay.day_of_week == WeekDay.FRIDAY && dayOfWeek == 6) ||
                    (timeWithinWeekDay.day_of_week == WeekDay.SATURDAY && dayOfWeek == 7)) {

                daysTimeSets.add(timeWithinWeekDay)
            }
        }

        var dayStartHour = 0
        var dayEndHour = 0

        // Despite their names, dayStartHour and dayEndHour hold epoch seconds. The first matching
        // entry's start_time and the last one's end_time are applied to the booking's day. With no
        // matching entry, both stay 0.
        if (daysTimeSets.size > 0) {
            val calendar = AppUtil.getCalendarInstance(context)
            calendar.timeInMillis = startTimeInSeconds * 1000L

            val daysTimeSet = daysTimeSets.firstOrNull()
            // Expects an "H:M:S" string split into three parts.
            var time = daysTimeSet!!.start_time!!.split(":")
            calendar[Calendar.AM_PM] = 0
            calendar[Calendar.HOUR_OF_DAY] = AppUtil.parseStringToInt(time[0])
            calendar[Calendar.MINUTE] = AppUtil.parseStringToInt(time[1])
            calendar[Calendar.SECOND] = AppUtil.parseStringToInt(time[2])
            dayStartHour = (calendar.timeInMillis / 1000).toInt()

            val daysTimeSet2 = daysTimeSets.lastOrNull()
            time = daysTimeSet2!!.end_time!!.split(":")

            calendar[Calendar.AM_PM] = 0
            calendar[Calendar.HOUR_OF_DAY] = AppUtil.parseStringToInt(time[0])
            calendar[Calendar.MINUTE] = AppUtil.parseStringToInt(time[1])
            calendar[Calendar.SECOND] = AppUtil.parseStringToInt(time[2])
            dayEndHour = (calendar.timeInMillis / 1000).toInt()
        }

        val isToday = AppUtil.isToday(context, startTimeInSeconds)
        // Shifted back 15 minutes from the rounded-up current time, so a slot that is already
        // under way still falls inside the window.
        var timeNowRounded = AppUtil.getCurrentRoundUpTimeInterval() - (15 * 60) // Minus 15 minutes

        val dayStartMinute: Int
        // On the booking day itself, the list starts from now when now lies inside the window. For
        // example, at 10:30 with hours 08:00–18:00, the first slot is near 10:30 rather than
        // 08:00.
        if (isToday && (timeNowRounded > dayStartHour && timeNowRounded < dayEndHour)) {
            dayStartMinute = AppUtil.getDayMinutes(context, timeNowRounded)
        } else {
            dayStartMinute = AppUtil.getDayMinutes(context, dayStartHour)
        }

        val dayEndMinute: Int
        // An end whose minute-of-day is 0 but which lies after the start is read as 1440, the end
        // of the day. Without this, the slot ranges below would be empty.
        if (AppUtil.getDayMinutes(context, dayEndHour) == 0 && (dayEndHour > dayStartHour)) {
            dayEndMinute = 24 * 60
        } else {
            dayEndMinute = AppUtil.getDayMinutes(context, dayEndHour)
        }

        // Marked closed when the window has already ended. With no matching weekday entry,
        // dayEndHour is 0, so this is always true.
        if (isToday || daysTimeSets.isEmpty()) {
            this.isClosed = dayEndHour <= timeNowRounded
        }

        if (this.isClosed) {
            doneButton.text = getString(R.string.filter_time_show_no_room)
        }

        var startTimeMinute: Int? = AppUtil.getDayMinutes(context, bookingSpec.startTimeInSeconds)
        // A requested start at or before the window's first slot becomes -1, the "any" row.
        startTimeMinute = if (dayStartMinute >= startTimeMinute as Int) -1 else startTimeMinute

        // A null duration becomes -1, and integer division by 60 turns that into 0.
        var durationMinutes = bookingSpec.durationInSeconds ?: -1
        durationMinutes /= 60

        setStartTimeFilterValues(dayStartMinute, dayEndMinute, startTimeMinute!!, isClosed)
        setDurationFilterValues(dayStartMinute, dayEndMinute, durationMinutes, isClosed)

        // Applies the chosen start, which also rebuilds the duration picker to fit the time left
        // in the day.
        val startValue = startTimePickerIntValues[startTimePickerSelectedIndex]
        setStartTimeMinute(startValue)

        reloadPage()
    }

    private fun setupDurationPicker() {
        // Without wrapping, scrolling stops at "any" and at the last slot instead of looping
        // round.
        durationPicker.wrapSelectorWheel = false
        (durationPicker as NumberPicker).setOnValueChangedListener(this)
        (durationPicker as NumberPicker).setOnScrollListener(this)
        AppUtil.setNumberPickerTextColor(durationPicker, R.color.black_secondary)
        val colorDrawable = ResourcesCompat.getDrawable(resources, R.color.colorPrimary, null) as ColorDrawable
        AppUtil.setDividerColor(durationPicker, colorDrawable)
    }

    private fun setupStartTimePicker() {
        startTimePicker.wrapSelectorWheel = false
        (startTimePicker as NumberPicker).setOnValueChangedListener(this)
        (startTimePicker as NumberPicker).setOnScrollListener(this)
        AppUtil.setNumberPickerTextColor(startTimePicker, R.color.black_secondary)
        val colorDrawable = ResourcesCompat.getDrawable(resources, R.color.colorPrimary, null) as ColorDrawable
        AppUtil.setDividerColor(startTimePicker, colorDrawable)
    }

    /**
     * Row 0 is "any" (-1), followed by 15-minute slots from dayStartMinute up to dayEndMinute -
     * 15, so the last slot still leaves 15 minutes. For a window of 480 to 1440, that gives 480,
     * 495 … 1425, which is 64 slots plus "any".
     */
    private fun setStartTimeFilterValues(dayStartMinute: Int, dayEndMinute: Int, startTimeMinute: Int, isClosed: Boolean) {
        if (isClosed) {
            startTimePickerIntValues.add(-1)
            val valueSet1 = arrayOf(getString(R.string.filter_time_closed))

            // displayedValues is cleared before the range changes, so the old array never has to
            // fit the new range.
            startTimePicker.displayedValues = null
            startTimePicker.minValue = 0
            startTimePicker.maxValue = 0
            startTimePicker.displayedValues = valueSet1
            startTimePickerSelectedIndex = 0
            return
        }

        val availableDurationLastIndex = dayEndMinute - 15

        val valueSet1 = ArrayList<String>()
        valueSet1.add(getString(R.string.filter_time_any))
        startTimePickerIntValues.add(-1)
        var selectedIndex = 0
        var counter = 1

        // A requested start outside the regular slots gets its own row and is selected.
        if (startTimeMinute >= 0 && startTimeMinute < dayStartMinute) {
            valueSet1.add(AppUtil.timeString(context, startTimeMinute))
            startTimePickerIntValues.add(startTimeMinute)
            selectedIndex = counter
            counter += 1
        }

        for (value in dayStartMinute..availableDurationLastIndex step 15) {

            valueSet1.add(AppUtil.timeString(context, value))
            startTimePickerIntValues.add(value)

            if (value == startTimeMinute) {
                selectedIndex = counter
            }

            counter += 1
        }

        if (startTimeMinute >= 0 && startTimeMinute > availableDurationLastIndex) {
            valueSet1.add(AppUtil.timeString(context, startTimeMinute))
            startTimePickerIntValues.add(startTimeMinute)
            selectedIndex = counter
        }

        startTimePicker.displayedValues = null
        startTimePicker.minValue = 0
        startTimePicker.maxValue = valueSet1.size - 1
        startTimePicker.displayedValues = valueSet1.toTypedArray()
        var tempSelectedIndex = selectedIndex

        // When nothing was matched and the spec doesn't ask for the default start, the first real
        // slot is selected instead of "any".
        if (tempSelectedIndex == 0) {
            if (viewModel.bookingSpec.defaultStartTime == false) {
                if (startTimePickerIntValues.size > 1) {
                    tempSelectedIndex = 1
                }
            }
        }

        if (startTimePickerSelectedIndex != tempSelectedIndex) {
            startTimePicker.value = tempSelectedIndex
        }

        startTimePickerSelectedIndex = tempSelectedIndex
    }

    /**
     * Offers 15-minute durations from 15 up to the window length. For example, a start of 540 and
     * an end of 720 give 15 … 180, which is 12 rows plus "any". A requested duration that runs
     * past the end is appended as its own selected row.
     */
    private fun setDurationFilterValues(dayStartMinute: Int, dayEndMinute: Int, durationMinute: Int, isClosed: Boolean) {
        durationTextView.setText(R.string.filter_duration)

        // Rebuilt from scratch on every call, because setStartTimeMinute calls this again each
        // time the start changes.
        durationPickerIntValues = arrayListOf()

        if (isClosed) {
            durationPickerIntValues.add(-1)
            val tempValues = arrayOf(getString(R.string.filter_time_unavailable))

            durationPicker.displayedValues = null
            durationPicker.minValue = 0
            durationPicker.maxValue = 0
            durationPicker.displayedValues = tempValues
            durationPickerSelectedIndex = 0
            return
        }

        val valueSet1 = ArrayList<String>()
        valueSet1.add(getString(R.string.filter_duration_any))
        durationPickerIntValues.add(-1)
        var selectedIndex = 0
        var counter = 1

        for (value in 15..(dayEndMinute - dayStartMinute) step 15) {
            valueSet1.add(AppUtil.durationString(context, value))
            durationPickerIntValues.add(value)

            if (durationMinute == value) {
                selectedIndex = counter
            }

            counter += 1
        }

        if (durationMinute >= 0 && dayStartMinute + durationMinute > dayEndMinute) {
            valueSet1.add(AppUtil.durationString(context, durationMinute))
            durationPickerIntValues.add(durationMinute)
            selectedIndex = counter
        }

        durationPicker.displayedValues = null
        durationPicker.maxValue = valueSet1.size - 1
        durationPicker.minValue = 0
        durationPicker.displayedValues = valueSet1.toTypedArray()

        var tempSelectedIndex = selectedIndex

        if (durationPickerSelectedIndex != tempSelectedIndex) {
            durationPicker.value = tempSelectedIndex
        }

        durationPickerSelectedIndex = tempSelectedIndex
    }

    /**
     * When showResultImmediately is false, a spinner replaces the button text until filterResult
     * arrives.
     */
    override fun reloadPage(showResultImmediately: Boolean) {
        if (!isClosed) {
            this.reloadListing(showResultImmediately)
            if (!showResultImmediately) {
                showLoading(true, 0)
            }
        }
    }

    private fun reloadListing(showResultImmediately: Boolean) {
        val startTimestamp = (selectedDate.time / 1000).toInt()
        // Row 0 means no duration (-1). The index is clamped so a shorter, rebuilt list can't be
        // read past its end.
        val durationMinutes: Int = if (durationPickerSelectedIndex <= 0) -1 else durationPickerIntValues[Math.min(durationPickerSelectedIndex, durationPickerIntValues.size - 1)]
        val capacity = viewModel.bookingSpec.capacity ?: 1
        val quantity = viewModel.bookingSpec.quantity ?: 1
        // These flags tell the view model that "any" was picked for the start or the duration.
        val defaultStartTime = (startTimePickerSelectedIndex == 0)
        val defaultEndTime = (durationPickerSelectedIndex == 0) || (durationMinutes == -1)

        viewModel.loadWorkspacesAvailability(startTimestamp, capacity, quantity, durationMinutes, defaultStartTime, defaultEndTime, showResultImmediately)
    }

    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        if (startTimePickerIntValues.size == 0) return
        // Values arriving mid-scroll are ignored. onScrollStateChange applies the final value once
        // the picker settles.
        if (!isIdle) return

        updateScrollValue()
    }

    /**
     * Order matters here. setStartTimeMinute rebuilds the duration picker first, and only then is
     * durationPicker.value read for the new list.
     */
    private fun updateScrollValue() {
        startTimePickerSelectedIndex = startTimePicker.value
        val value = startTimePickerIntValues[startTimePickerSelectedIndex]
        setStartTimeMinute(value)

        durationPickerSelectedIndex = durationPicker.value
        reloadPage()
    }

    /**
     * Sets selectedDate to midnight of its day plus the given minutes. A value of 0 or -1 ("any")
     * falls back to the first real slot. The day end is then taken as the last start row plus 15,
     * and the current duration is capped to the time left. For example, with a last row of 1425,
     * the end is 1440. A start of 1380 then allows at most 60 minutes, so a previous 90 becomes
     * 60.
     */
    private fun setStartTimeMinute(startTimeMinuteGiven: Int) {
        var startTimeMinute = startTimeMinuteGiven
        val calendar = AppUtil.getCalendarInstance(context)
        calendar.timeInMillis = selectedDate.time

        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        if (startTimeMinute > 0) {
            selectedDate.time = calendar.timeInMillis + TimeUnit.MINUTES.toMillis(startTimeMinute.toLong())
        } else {
            if (startTimePickerIntValues.size > 1) {
                startTimeMinute = startTimePickerIntValues[1]
            }

            selectedDate.time = calendar.timeInMillis + TimeUnit.MINUTES.toMillis(startTimeMinute.toLong())
        }

        val dayEndMinute = startTimePickerIntValues.get(startTimePickerIntValues.size - 1) + 15
        val durationValue = durationPickerIntValues.get(Math.max(Math.min(durationPickerSelectedIndex, durationPickerIntValues.size - 1), 0))
        val availableDurations = dayEndMinute - startTimeMinute
        val durationMinute = Math.min(durationValue, availableDurations)

        setDurationFilterValues(startTimeMinute, dayEndMinute, durationMinute, isClosed)

        previousStartMinute = startTimeMinute
    }

    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        // Update the selection once the picker stops scrolling
        isIdle = (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
        // Applies the selection once scrolling stops.
        if (isIdle) updateScrollValue()
    }

    override fun filterResult(result: List<ResourceAvailability>) {
        // Just update loading count and doneButton text based from list
        showLoading(false, result.size)
    }

    /**
     * An empty button text marks the loading state, which doneButtonPressed uses to ignore
     * presses. A count of 1 uses the singular string.
     */
    private fun showLoading(isShow: Boolean, count: Int) {
        if (isShow) {
            progressBar.visibility = View.VISIBLE
            doneButton.text = ""
        } else {
            progressBar.visibility = View.GONE

            when (count) {
                0 -> doneButton.text = getString(R.string.filter_time_show_no_room)
                1 -> doneButton.text = getString(R.string.filter_time_show_room, count)
                else -> doneButton.text = getString(R.string.filter_time_show_rooms, count)
            }
        }
    }

    /**
     * Resets both pickers to "any". setStartTimeMinute(-1) then places selectedDate on the first
     * real slot, and the results are shown without the spinner.
     */
    private fun clearAllFilters() {
        startTimePicker.value = 0
        durationPicker.value = 0
        startTimePickerSelectedIndex = 0
        durationPickerSelectedIndex = 0

        val value = startTimePickerIntValues[0]
        setStartTimeMinute(value)

        reloadPage(true)
    }

    /**
     * Ignored while loading unless ignoreLoading is set. The dialog always closes, and when the
     * view model has filter info it is passed on to the hosting RoomListingActivity.
     */
    override fun doneButtonPressed(ignoreLoading: Boolean) {
        if (doneButton.text != "" || ignoreLoading) {
            val filterInfo = viewModel.filterInfo

            if (filterInfo == null) {
                this.dismiss()
            } else {
                this.dismiss()
                val listingActivity = activity as RoomListingActivity
                listingActivity.filterTime(filterInfo.startTimestamp, filterInfo.durationMinutes, filterInfo.capacity, filterInfo.quantity, filterInfo.defaultStartTime, filterInfo.defaultEndTime)
            }
        }
    }
}
