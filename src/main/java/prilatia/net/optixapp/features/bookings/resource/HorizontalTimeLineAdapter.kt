/*
 * Builds a horizontal booking timeline for one resource, where each RecyclerView row is one hour
 * split into four 15-minute cells. The constructor does all the computing: it derives an hour
 * range from the first and last availability entries. For each hour it marks which quarters are
 * booked, already past, or inside the selected window, and stores these flags in a
 * HourlyTimeSlotItem. It then sizes the cells from a drawable and the screen width and reports the
 * result to the callback. Binding only copies the stored flags onto the four cell views and writes
 * an hour label, and touches go back to the callback.
 */
package prilatia.net.optixapp.features.bookings.resource

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.math.ceil
import kotlin.math.floor

import prilatia.net.optixapp.R
import prilatia.net.optixapp.features.bookings.BookingScheduler
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.HorizontalTimeLineItemView

/**
 * selectedTimestamp is in seconds, because it is compared with the per-quarter timestamps, and
 * duration is in minutes, because it is multiplied by 60. The class never changes the slot flags
 * after init, so showing a different selection means building a new adapter.
 */
class HorizontalTimeLineAdapter(val context: Context,
                                val availability: ResourceAvailability,
                                val callback: AdapterCallback?,
                                selectedTimestamp: Int,
                                val duration: Int) : RecyclerView.Adapter<HorizontalTimeLineAdapter.SectionHolder>() {

    /**
     * Holds one entry per hour from the start hour up to, but not including, endHour, in order,
     * and the RecyclerView position indexes this list.
     */
    private val hourlyTimeSlots: ArrayList<HourlyTimeSlotItem> = arrayListOf()
    private val inflater: LayoutInflater
    /**
     * Is passed to every cell view and to the callback, and after init it is never below 3.
     */
    private var widthMultiplier: Int = 1

    init {
        // Start comes from the first entry and end from the last entry, so allTimes is read as
        // already ordered, and an empty list makes both 0.
        val startTimeInSeconds = availability.allTimes.firstOrNull()?.startTimeInSeconds?.toInt() ?: 0
        val endTimeInSeconds = availability.allTimes.lastOrNull()?.endTimeInSeconds?.toInt() ?: 0

        val startCalendar = AppUtil.getCalendarInstance(context)
        // When the start is today, the calendar keeps the value getCalendarInstance returned; that
        // value then sets both the first row's hour and currentTimeInSeconds for past-slot
        // marking.
        if (!AppUtil.isToday(context, startTimeInSeconds)) {
            startCalendar.timeInMillis = startTimeInSeconds * 1000L
        }

        val endCalendar = AppUtil.getCalendarInstance(context)
        // An end of 0, as with an empty list, leaves endCalendar at its initial value.
        if (endTimeInSeconds > 0) {
            endCalendar.timeInMillis = endTimeInSeconds * 1000L
        }

        val currentTimeInSeconds = startCalendar.timeInMillis / 1000L
        val startHour = startCalendar.get(Calendar.HOUR_OF_DAY)
        var endHour = endCalendar.get(Calendar.HOUR_OF_DAY)
        // endHour is exclusive in the loop, so an end at midnight becomes 24; for example, 09:00
        // to 00:00 gives rows 9 through 23.
        if (endHour == 0) {
            endHour = 24
        }
        val endMinute = endCalendar.get(Calendar.MINUTE)
        // A partial final hour still needs its own row: an end of 17:30 gives endHour 18, so 17 is
        // the last row, and an all-day availability always runs to 24.
        if (availability.availableAllDay == true) {
            endHour = 24
        } else if (endMinute > 0) {
            ++endHour
        }

        // Selected time information
        val selectedTimeInSeconds = selectedTimestamp
        // The selection covers the half-open range [start, start + duration*60). For example,
        // 10:15 with 60 minutes selects the 10:15, 10:30, 10:45 and 11:00 quarters, but not 11:15.
        val selectedTimeEndInSeconds = selectedTimestamp + duration *60
        val selectedHour = AppUtil.getCalendarInstance(context, selectedTimestamp).get(Calendar.HOUR_OF_DAY)

        var hasSetTheStartingSelectedTimeForStartingHalfHourTime = false
        val startingHourForLoop = floor(startHour.toDouble()).toInt()
        // When the selected hour lies before the first row, the selection start is off the
        // timeline. In that case the first quarter of the first row is marked selected and
        // start-rounded, once only through the flag, and only if duration > 0.
        val startingForHalfHourSlot = selectedHour < startingHourForLoop
        for (hour in startingHourForLoop until endHour) {
            // startCalendar is reused for every hour, and only hour, minute and second are set, so
            // the date stays the same. Dividing by 1000 drops leftover milliseconds, which keeps
            // the timestamps comparable to whole-second values.
            startCalendar.set(Calendar.HOUR_OF_DAY, hour)
            startCalendar.set(Calendar.MINUTE, 0)
            startCalendar.set(Calendar.SECOND, 0)
            val firstTimestamp = startCalendar.timeInMillis / 1000L
            startCalendar.set(Calendar.MINUTE, 15)
            val secondTimestamp = startCalendar.timeInMillis / 1000L
            startCalendar.set(Calendar.MINUTE, 30)
            val thirdTimestamp = startCalendar.timeInMillis / 1000L
            startCalendar.set(Calendar.MINUTE, 45)
            val fourthTimestamp = startCalendar.timeInMillis / 1000L


            val timeSlot = HourlyTimeSlotItem().apply {
                this.hour = hour

                // The scheduler items are rebuilt for every hour. Each item's minute bounds are
                // placed relative to this row's firstTimestamp, and a quarter is taken when its
                // start falls in [start, end). For example, a booking from 10:00 to 10:30 marks
                // only 10:00 and 10:15.
                for (schedulerItemInfo in BookingScheduler.createSchedulerItemsFromAvailability(context, AppUtil.getSelectedVenueLocationTimezone(context),availability.booked, availability.allTimes, false)) {
                    val startTimeForItem = AppUtil.getCalendarInstance(context, firstTimestamp.toInt(), schedulerItemInfo.startTimeMinutes)
                    val endTimeForItem = AppUtil.getCalendarInstance(context, firstTimestamp.toInt(), schedulerItemInfo.endTimeMinutes)

                    val startSeconds = startTimeForItem.timeInMillis / 1000L
                    val endSeconds = endTimeForItem.timeInMillis / 1000L
                    if (startSeconds <= firstTimestamp && firstTimestamp < endSeconds) {
                        firstSlotTaken = true
                    }
                    if (startSeconds <= secondTimestamp && secondTimestamp < endSeconds) {
                        secondSlotTaken = true
                    }
                    if (startSeconds <= thirdTimestamp && thirdTimestamp < endSeconds) {
                        thirdSlotTaken = true
                    }
                    if (startSeconds <= fourthTimestamp && fourthTimestamp < endSeconds) {
                        fourthSlotTaken = true
                    }
                }

                // Mark any time slot to be taken which is older then the current time, to stop the user from switching to a time that is in the past.
                if (firstTimestamp < (currentTimeInSeconds - TimeUnit.MINUTES.toSeconds(15))) {
                    firstSlotTaken = true
                }
                if (secondTimestamp < (currentTimeInSeconds - TimeUnit.MINUTES.toSeconds(15))) {
                    secondSlotTaken = true
                }
                if (thirdTimestamp < (currentTimeInSeconds - TimeUnit.MINUTES.toSeconds(15))) {
                    thirdSlotTaken = true
                }
                if (fourthTimestamp < (currentTimeInSeconds - TimeUnit.MINUTES.toSeconds(15))) {
                    fourthSlotTaken = true
                }

                // Sets selections
                if (startingForHalfHourSlot && !hasSetTheStartingSelectedTimeForStartingHalfHourTime && duration > 0) {
                    firstSlotSelected = true
                    firstSlotSelectedStartRounded = true
                    hasSetTheStartingSelectedTimeForStartingHalfHourTime = true
                }

                // The same half-open test as for bookings is used, so the quarter that starts
                // exactly at the selection end is not selected.
                if (selectedTimeInSeconds <= firstTimestamp && firstTimestamp < selectedTimeEndInSeconds) {
                    firstSlotSelected = true
                }
                if (selectedTimeInSeconds <= secondTimestamp && secondTimestamp < selectedTimeEndInSeconds) {
                    secondSlotSelected = true
                }
                if (selectedTimeInSeconds <= thirdTimestamp && thirdTimestamp < selectedTimeEndInSeconds) {
                    thirdSlotSelected = true
                }
                if (selectedTimeInSeconds <= fourthTimestamp && fourthTimestamp < selectedTimeEndInSeconds) {
                    fourthSlotSelected = true
                }

                // Start rounding marks the quarter that begins exactly at the selection start.
                // Only exact matches count, so a selection that is off a 15-minute boundary gets
                // no rounded start.
                if (firstTimestamp == selectedTimeInSeconds.toLong()) {
                    firstSlotSelectedStartRounded = true
                }
                if (secondTimestamp == selectedTimeInSeconds.toLong()) {
                    secondSlotSelectedStartRounded = true
                }
                if (thirdTimestamp == selectedTimeInSeconds.toLong()) {
                    thirdSlotSelectedStartRounded = true
                }
                if (fourthTimestamp == selectedTimeInSeconds.toLong()) {
                    fourthSlotSelectedStartRounded = true
                }

                // End rounding marks the quarter that begins 15 minutes before the selection end.
                // For 10:15 with 60 minutes the end is 11:15, so the 11:00 quarter gets it.
                if (firstTimestamp == selectedTimeEndInSeconds - (15*60).toLong()) {
                    firstSlotSelectedEndRounded = true
                }
                if (secondTimestamp == selectedTimeEndInSeconds - (15*60).toLong()) {
                    secondSlotSelectedEndRounded = true
                }
                if (thirdTimestamp == selectedTimeEndInSeconds - (15*60).toLong()) {
                    thirdSlotSelectedEndRounded = true
                }
                if (fourthTimestamp == selectedTimeEndInSeconds - (15*60).toLong()) {
                    fourthSlotSelectedEndRounded = true
                }
            }
            hourlyTimeSlots.add(timeSlot)
        }

        // Sets the width multiplier
        val oneUnitWidth: Int = BitmapFactory.decodeResource(context.resources, R.drawable.ass_bg_booked).height
        val allUnitsWidth: Float = oneUnitWidth * (hourlyTimeSlots.size * 4).toFloat()
        val screenWidth: Float = (AppUtil.getScreenWidth(context) - AppUtil.dpToPixel(32F)).toFloat()

        if (allUnitsWidth < screenWidth) {
            widthMultiplier = ceil(screenWidth / allUnitsWidth).toInt()
        }

        // Whether or not the content already fills the screen, the multiplier ends up at least 3.
        if (widthMultiplier < 3) {
            widthMultiplier = 3
        }

        // This call runs inside the constructor, before inflater is assigned, and passes the
        // multiplier and the row count.
        callback?.widthMultiplier(widthMultiplier, hourlyTimeSlots.size)

        inflater = LayoutInflater.from(context)
    }

    /**
     * Delegates with an empty payload list; the payload overload ignores payloads and rebinds
     * every view in full.
     */
    override fun onBindViewHolder(holder: SectionHolder, position: Int) {

        onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int, payloads: MutableList<Any>){
        val timeSlotItem = hourlyTimeSlots[position]

        holder.firstTimeSlot.setWidthMultiplier(widthMultiplier)
        // Rows are recycled, so every setter runs on each bind to clear old state. Only row 0's
        // first cell is "first", and only the last row's fourth cell is "last". Every first cell
        // is a "start" and every third cell is a "middle".
        holder.firstTimeSlot.setFirst(position == 0)
        holder.firstTimeSlot.setStart(true)
        holder.firstTimeSlot.setMiddle(false)
        holder.firstTimeSlot.setLast(false)
        holder.firstTimeSlot.setOccupied(timeSlotItem.firstSlotTaken)
        holder.firstTimeSlot.setSelectedTime(timeSlotItem.firstSlotSelected)
        holder.firstTimeSlot.setSelectedStartRounded(timeSlotItem.firstSlotSelectedStartRounded)
        holder.firstTimeSlot.setSelectedEndRounded(timeSlotItem.firstSlotSelectedEndRounded)

        holder.secondTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.secondTimeSlot.setFirst(false)
        holder.secondTimeSlot.setStart(false)
        holder.secondTimeSlot.setMiddle(false)
        holder.secondTimeSlot.setLast(false)
        holder.secondTimeSlot.setOccupied(timeSlotItem.secondSlotTaken)
        holder.secondTimeSlot.setSelectedTime(timeSlotItem.secondSlotSelected)
        holder.secondTimeSlot.setSelectedStartRounded(timeSlotItem.secondSlotSelectedStartRounded)
        holder.secondTimeSlot.setSelectedEndRounded(timeSlotItem.secondSlotSelectedEndRounded)

        holder.thirdTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.thirdTimeSlot.setFirst(false)
        holder.thirdTimeSlot.setStart(false)
        holder.thirdTimeSlot.setMiddle(true)
        holder.thirdTimeSlot.setLast(false)
        holder.thirdTimeSlot.setOccupied(timeSlotItem.thirdSlotTaken)
        holder.thirdTimeSlot.setSelectedTime(timeSlotItem.thirdSlotSelected)
        holder.thirdTimeSlot.setSelectedStartRounded(timeSlotItem.thirdSlotSelectedStartRounded)
        holder.thirdTimeSlot.setSelectedEndRounded(timeSlotItem.thirdSlotSelectedEndRounded)

        holder.fourthTimeSlot.setWidthMultiplier(widthMultiplier)
        holder.fourthTimeSlot.setFirst(false)
        holder.fourthTimeSlot.setStart(false)
        holder.fourthTimeSlot.setMiddle(false)
        holder.fourthTimeSlot.setLast(position == itemCount - 1)
        holder.fourthTimeSlot.setOccupied(timeSlotItem.fourthSlotTaken)
        holder.fourthTimeSlot.setSelectedTime(timeSlotItem.fourthSlotSelected)
        holder.fourthTimeSlot.setSelectedStartRounded(timeSlotItem.fourthSlotSelectedStartRounded)
        holder.fourthTimeSlot.setSelectedEndRounded(timeSlotItem.fourthSlotSelectedEndRounded)

        // Padding is reset first and then changed for the edge rows. With a single row, the
        // last-row call runs second and wins, so only the right side gets 1dp.
        holder.mainLayout.setPadding(0, 0, 0, AppUtil.dpToPixel(2F))
        if (position == 0) {
            holder.mainLayout.setPadding(AppUtil.dpToPixel(1F), 0, 0, AppUtil.dpToPixel(2F))
        }
        if (position == itemCount - 1) {
            holder.mainLayout.setPadding(0, 0, AppUtil.dpToPixel(1F), AppUtil.dpToPixel(2F))
        }

        // The label takes the row's hour on the calendar's current date and formats it in 12-hour
        // style, where AM_PM 0 means morning and HOUR 0 shows as 12. So hour 0 gives "12am", 12
        // gives "12pm" and 15 gives "3pm".
        val timeCalendar = AppUtil.getCalendarInstance(context)
        timeCalendar.set(Calendar.HOUR_OF_DAY, timeSlotItem.hour)
        timeCalendar.set(Calendar.MINUTE, 0)
        timeCalendar.set(Calendar.SECOND, 0)

        holder.timeTextView.text = if (timeCalendar.get(Calendar.AM_PM) == 0) {
            if (timeCalendar.get(Calendar.HOUR) == 0) "12am" else timeCalendar.get(Calendar.HOUR).toString() + "am"
        } else {
            if (timeCalendar.get(Calendar.HOUR) == 0) "12pm" else timeCalendar.get(Calendar.HOUR).toString() + "pm"
        }

        // The listener returns false, so the touch is not consumed. performClick and onClick run
        // for every touch event this view receives, not only for completed taps.
        holder.itemView.setOnTouchListener { view , motionEvent ->
            view?.performClick()
            callback?.onClick()
            false
        }
    }

    override fun getItemCount(): Int = hourlyTimeSlots.size

    /**
     * Uses the inflater set at the end of init.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val view: View = inflater.inflate(R.layout.resource_card_time_slot_item, parent, false)
        return SectionHolder(view)
    }

    /**
     * Holds one hour row's state: four flag groups, where first through fourth stand for the :00,
     * :15, :30 and :45 quarters.
     */
    class HourlyTimeSlotItem {
        var hour: Int = 0
        var firstSlotTaken: Boolean = false
        var secondSlotTaken: Boolean = false
        var thirdSlotTaken: Boolean = false
        var fourthSlotTaken: Boolean = false

        var firstSlotSelected: Boolean = false
        var secondSlotSelected: Boolean = false
        var thirdSlotSelected: Boolean = false
        var fourthSlotSelected: Boolean = false

        var firstSlotSelectedStartRounded: Boolean = false
        var secondSlotSelectedStartRounded: Boolean = false
        var thirdSlotSelectedStartRounded: Boolean = false
        var fourthSlotSelectedStartRounded: Boolean = false

        var firstSlotSelectedEndRounded: Boolean = false
        var secondSlotSelectedEndRounded: Boolean = false
        var thirdSlotSelectedEndRounded: Boolean = false
        var fourthSlotSelectedEndRounded: Boolean = false
    }

    /**
     * Looks up the row's views by id once from resource_card_time_slot_item, so binding does not
     * search the view tree again.
     */
    class SectionHolder : RecyclerView.ViewHolder {
        val mainLayout: ViewGroup
        val firstTimeSlot: HorizontalTimeLineItemView
        val secondTimeSlot: HorizontalTimeLineItemView
        val thirdTimeSlot: HorizontalTimeLineItemView
        val fourthTimeSlot: HorizontalTimeLineItemView
        val timeTextView: TextView

        constructor(itemView: View) : super(itemView) {
            this.mainLayout = itemView.findViewById(R.id.mainLayout)
            this.firstTimeSlot = itemView.findViewById(R.id.firstTimeSlot)
            this.secondTimeSlot = itemView.findViewById(R.id.secondTimeSlot)
            this.thirdTimeSlot = itemView.findViewById(R.id.thirdTimeSlot)
            this.fourthTimeSlot = itemView.findViewById(R.id.fourthTimeSlot)
            this.timeTextView = itemView.findViewById(R.id.timeTextView)
        }
    }

    /**
     * onClick comes from row touches, and widthMultiplier is called once, from the adapter's
     * constructor.
     */
    interface AdapterCallback {
        fun onClick()
        fun widthMultiplier(multiplier: Int, itemCount: Int)
    }
}
