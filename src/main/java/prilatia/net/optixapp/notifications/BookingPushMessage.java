package prilatia.net.optixapp.notifications;

import android.text.TextUtils;

/**
 * Push message about a booking. Booking-ending messages also carry the window in which the
 * resource stays free after the booking (start and end, epoch seconds), which bounds how far the
 * booking can be extended.
 */
public class BookingPushMessage extends PushMessage {

    final int bookingId;
    final String startDateString;
    final String endDateString;
    /**
     * Minutes between start and end; 0 when either is missing or not a number.
     */
    final int availabilityInMin;

    BookingPushMessage(int venueId, String orgUuid, String title, String body, String type, int bookingId, String startDateString, String endDateString, int badge) {
        super(venueId, orgUuid, title, body, type, badge);
        this.bookingId = bookingId;
        this.startDateString = startDateString;
        this.endDateString = endDateString;
        this.availabilityInMin = minutesBetween(startDateString, endDateString);
    }

    /**
     * Both values are epoch seconds as decimal text, and whitespace around them is ignored.
     * Example: "1000" and "4600" give 3600 s, so 60. 90 s gives 1 because part minutes are
     * dropped, and an end before the start gives 0.
     */
    private static int minutesBetween(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return 0;
        }
        try {
            long seconds = Long.parseLong(end.trim()) - Long.parseLong(start.trim());
            return (int) Math.max(0, seconds / 60);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
