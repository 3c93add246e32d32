package prilatia.net.optixapp.features.bookings

import android.content.Context
import java.util.Calendar
import java.util.TimeZone

import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.features.bookings.model.ResourceAvailability
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Times a booking can start at, and the taken parts of a day, in minutes from that day's
 * midnight.
 */
object BookingScheduler {

    private const val MINUTES_PER_DAY = 24 * 60
    private const val STEP_MINUTES = 15

    /**
     * The first start time that can be offered today, in epoch seconds: now rounded up to the
     * next quarter hour, and with [respectOpeningHours] not before today's opening time.
     */
    @JvmStatic
    fun calculateFirstPossibleStartTimestampForToday(context: Context, respectOpeningHours: Boolean): Int {
        val now = AppUtil.getCurrentRoundUpTimeInterval()
        // Without opening hours, the rounded-up current time is returned as is.
        if (!respectOpeningHours) return now
        val minute = calculateAvailableStartMinute(context, VenueLocation.getSelectedVenueLocation(context), true, now)
        val midnight = startOfDay(now, AppUtil.getSelectedVenueLocationTimezone(context))
        // The later of now and opening wins. For example, opening at minute 540 with now at 8:15
        // gives 9:00.
        return maxOf(now, midnight + minute * 60)
    }

    /**
     * The first minute of the day of [dayTimestamp] a booking can start at: the location's opening
     * time that day (0 when unknown or closed) and, for today with [notBeforeNow], not before now
     * rounded up to the next quarter hour.
     */
    @JvmStatic
    fun calculateAvailableStartMinute(context: Context, venueLocation: VenueLocation?, notBeforeNow: Boolean, dayTimestamp: Int): Int {
        val timeZone = AppUtil.getVenueLocationTimezone(context, venueLocation)
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = dayTimestamp * 1000L
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        var startMinute = 0
        // Hours are looked up by Calendar's DAY_OF_WEEK value in the location's time zone.
        val hours = venueLocation?.operationHours?.get(dayOfWeek)
        if (hours != null && !hours.isClosed) {
            startMinute = hours.openingAtDayMinutes
        }
        if (notBeforeNow && AppUtil.isToday(dayTimestamp, timeZone)) {
            val now = AppUtil.getCurrentRoundUpTimeInterval()
            startMinute = maxOf(startMinute, AppUtil.getDayMinutes(now, timeZone))
        }
        // Rounds up to a multiple of 15. For example, 541 gives 555, and 540 stays 540.
        startMinute = (startMinute + STEP_MINUTES - 1) / STEP_MINUTES * STEP_MINUTES
        // Capped at 1425 (23:45), so at least one step is left in the day.
        return minOf(startMinute, MINUTES_PER_DAY - STEP_MINUTES)
    }

    /**
     * The taken parts of the day as scheduler items: the [booked] times and, unless [ignoreGaps],
     * the gaps between the available times in [allTimes].
     */
    @JvmStatic
    fun createSchedulerItemsFromAvailability(
        context: Context,
        timeZone: TimeZone,
        booked: List<ResourceAvailability.Times>,
        allTimes: List<ResourceAvailability.Times>,
        ignoreGaps: Boolean
    ): List<SchedulerItemInfo> {
        val items = ArrayList<SchedulerItemInfo>()
        for (times in booked) {
            toMinutes(times.startTimeInSeconds, times.endTimeInSeconds, timeZone)?.let { items.add(SchedulerItemInfo(it.first, it.second)) }
        }
        if (!ignoreGaps) {
            // Sorted by start so that gaps fall between neighbours. Touching or overlapping times
            // give no gap.
            val available = allTimes.sortedBy { it.startTimeInSeconds }
            for (i in 0 until available.size - 1) {
                val gapStart = available[i].endTimeInSeconds
                val gapEnd = available[i + 1].startTimeInSeconds
                if (gapEnd > gapStart) {
                    toMinutes(gapStart, gapEnd, timeZone)?.let { items.add(SchedulerItemInfo(it.first, it.second)) }
                }
            }
        }
        // Booked spans and gaps are merged into one list ordered by start minute.
        items.sortBy { it.startTimeMinutes }
        return items
    }

    private fun toMinutes(startSeconds: Int, endSeconds: Int, timeZone: TimeZone): Pair<Int, Int>? {
        // Empty or reversed spans are dropped.
        if (endSeconds <= startSeconds) return null
        val dayStart = startOfDay(startSeconds, timeZone)
        val start = (startSeconds - dayStart) / 60
        // Minutes count from the start's midnight and are capped at 1440, so a span into the next
        // day ends at midnight. For example, 23:00 to 01:00 gives 1380 to 1440.
        val end = minOf((endSeconds - dayStart) / 60, MINUTES_PER_DAY)
        return if (end > start) Pair(start, end) else null
    }

    private fun startOfDay(timestamp: Int, timeZone: TimeZone): Int {
        val calendar = Calendar.getInstance(timeZone)
        calendar.timeInMillis = timestamp * 1000L
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return (calendar.timeInMillis / 1000).toInt()
    }
}
