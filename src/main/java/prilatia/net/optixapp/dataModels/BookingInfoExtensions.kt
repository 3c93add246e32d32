@file:JvmName("BookingInfoExtensions")

package prilatia.net.optixapp.dataModels

import android.content.Context
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * "Until 5:00 PM" for a booking, in its location's time zone; with the date, "Until Mar 3, 5:00 PM".
 */
fun getEndTimeString(bookingInfo: BookingInfo, context: Context, withDate: Boolean): String {
    val timeZone = AppUtil.getVenueLocationTimezone(context, VenueLocation.getVenueLocation(bookingInfo.locationId))
    val time = AppUtil.timeString(context, AppUtil.getDayMinutes(bookingInfo.checkoutTime, timeZone))
    return if (withDate) {
        "Until " + AppUtil.dateStringMMMD(context, bookingInfo.checkoutTime, timeZone) + ", " + time
    } else {
        "Until $time"
    }
}

/**
 * Whether the booking already ends at (or after) its location's closing time that day, so it
 * cannot be extended.
 */
fun bookedUntilClosed(bookingInfo: BookingInfo, context: Context?): Boolean {
    context ?: return false
    val location = VenueLocation.getVenueLocation(bookingInfo.locationId) ?: return false
    val timeZone = AppUtil.getVenueLocationTimezone(context, location)
    // Opening hours are taken for the day the booking starts. With no hours for that day the
    // booking does not count as booked until closed.
    val hours = location.operationHours[AppUtil.getDayOfWeek(bookingInfo.checkinTime, timeZone)] ?: return false
    // On a closed day there is nothing left to extend into.
    if (hours.isClosed) return true
    val endMinutes = AppUtil.getDayMinutes(bookingInfo.checkoutTime, timeZone)
    // A booking of 24 hours or more, or one whose end time of day is earlier than its start (22:00
    // to 02:00), runs past midnight and so past closing.
    val endsNextDay = bookingInfo.checkoutTime - bookingInfo.checkinTime >= 24 * 60 * 60 ||
        endMinutes < AppUtil.getDayMinutes(bookingInfo.checkinTime, timeZone)
    return endsNextDay || endMinutes >= hours.closingAtDayMinutes
}
