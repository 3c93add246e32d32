package prilatia.net.optixapp.utilities

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A calendar day; [month] counts from 1.
 */
class DateYMD(val year: Int, val month: Int, val day: Int) {

    /**
     * The day depends on the zone: the same instant can fall on different days in UTC and UTC+10.
     */
    constructor(timeZone: TimeZone, date: Date) : this(Calendar.getInstance(timeZone).apply { time = date })

    /** The day of [date] in the calendar's time zone; the calendar itself is not changed. */
    constructor(calendar: Calendar, date: Date?) : this((calendar.clone() as Calendar).apply { time = date ?: Date(0) })

    /**
     * Calendar months count from 0, so January (0) is stored as 1. A null date in the other
     * constructor reads as the epoch instant.
     */
    private constructor(calendar: Calendar) : this(
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH) + 1,
        calendar.get(Calendar.DAY_OF_MONTH)
    )

    fun isEqual(other: DateYMD): Boolean = year == other.year && month == other.month && day == other.day

    /**
     * Zero-padded: year 5, month 3, day 7 prints as "0005-03-07".
     */
    override fun toString(): String = String.format("%04d-%02d-%02d", year, month, day)
}
