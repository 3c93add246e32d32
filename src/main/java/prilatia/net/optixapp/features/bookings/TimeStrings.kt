@file:JvmName("TimeStrings")

package prilatia.net.optixapp.features.bookings

import java.util.Calendar

/**
 * Epoch seconds of the "HH:mm" or "HH:mm:ss" time on the day of [dayCal]; "24:00:00" is the
 * following midnight.
 */
fun convertTimeStringToTime(timeString: String, dayCal: Calendar): Int {
    val parts = timeString.trim().split(":")
    // The calendar is cloned so the caller's calendar is left unchanged.
    val calendar = dayCal.clone() as Calendar
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    val hours = parts.getOrNull(0)?.toIntOrNull() ?: 0
    val minutes = parts.getOrNull(1)?.toIntOrNull() ?: 0
    val seconds = parts.getOrNull(2)?.toIntOrNull() ?: 0
    // The time is added as seconds, not set as fields, so 24:00:00 rolls to the following
    // midnight. Missing or non-numeric parts count as 0.
    calendar.add(Calendar.SECOND, hours * 3600 + minutes * 60 + seconds)
    return (calendar.timeInMillis / 1000).toInt()
}
