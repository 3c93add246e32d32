/*
 * Drives resource booking and the member's booking screens through the BookingFlows helpers,
 * checking results in the backend's stored bookings as well as on screen. greenTomorrow is the
 * shared path to a confirmation: it opens tomorrow's listing, picks the putting green, waits for
 * slots, re-creates the scheduler and takes the first slot. From there the tests book once or
 * weekly; other tests narrow the listing with the time filter, or cancel and rename existing
 * bookings. Waits poll with host.await up to WAIT because backend calls finish asynchronously.
 */
package prilatia.net.optixapp.features.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.features.bookings.filter.BookingTimeFilterFragment;
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Booking a resource (a slot, the time filter, a weekly repeat) and the member's bookings (cancel, rename one or the
 * rest of a repeating one). The Swing session (2001, Bay 1) and the Putting drills (2005-2007, weekly) are always
 * ahead: the seed puts them on tomorrow's date and later (UTC).
 */
public class BookingsTest extends BookingFlows {

    /** Tomorrow's putting green at its first slot, on to the confirmation. */
    ResourceBookingConfirmationActivity greenTomorrow() {
        clickText(tomorrow(listing()), "Putting green");
        BookingSchedulerActivity shown = host.awaitScreen(BookingSchedulerActivity.class, WAIT);
        // Slots are awaited both before and after the re-creation, so the second wait proves the
        // new screen loads them itself.
        assertTrue(host.describe(), host.await(() -> slotCount(shown) > 0, WAIT));
        BookingSchedulerActivity scheduler = (BookingSchedulerActivity) host.recreate(); // a rotation shows the slots again
        assertTrue(host.describe(), host.await(() -> slotCount(scheduler) > 0, WAIT));
        // Settling lets the list lay out its rows, so getChildAt(0) returns a view.
        host.settle(300, WAIT);
        click(((RecyclerView) scheduler.findViewById(R.id.listView)).getChildAt(0));
        return next(scheduler);
    }

    private static int slotCount(BookingSchedulerActivity scheduler) {
        RecyclerView slots = scheduler.findViewById(R.id.listView);
        // No list or no adapter yet counts as zero slots, so the await keeps polling instead of
        // throwing.
        return slots == null || slots.getAdapter() == null ? 0 : slots.getAdapter().getItemCount();
    }

    @Test
    public void memberBooksAFreeSlotTomorrowAndTheBookingOpens() {
        ResourceBookingConfirmationActivity confirmation = greenTomorrow();
        assertTrue(host.describe(), host.await(() -> screen(confirmation).contains("$40.00"), WAIT)); // two hours at $20
        primary(confirmation, R.id.booking_confirmation_book_button);

        BookingDetailActivity detail = host.awaitScreen(BookingDetailActivity.class, WAIT);
        // Exactly one booking must exist on resource 33 afterwards, starting in the future.
        List<Map<String, Object>> made = madeOn(33);
        assertEquals(made.toString(), 1, made.size());
        long startsAt = ((Number) made.get(0).get("start_timestamp")).longValue();
        assertTrue(made.toString(), startsAt > java.time.Instant.now().getEpochSecond());
        // End is the start plus 7200 seconds, the two-hour slot.
        assertEquals(startsAt + 7200, ((Number) made.get(0).get("end_timestamp")).longValue());
        assertTrue(host.describe(), host.await(() -> screen(detail).contains("Putting green"), WAIT));
    }

    @Test
    public void memberBooksTheGreenEveryWeek() {
        ResourceBookingConfirmationActivity confirmation = greenTomorrow();
        // The repeat row is found by its default text.
        clickText(root(confirmation), "Does not repeat");
        RecurrenceSelectionActivity repeats = host.awaitScreen(RecurrenceSelectionActivity.class, WAIT);
        clickText(root(repeats), "Every week");
        // Going back returns to the confirmation, which must then describe the weekly repeat.
        host.back();
        assertTrue(host.describe(), host.await(() -> screen(confirmation).contains("Weekly on"), WAIT));
        primary(confirmation, R.id.booking_confirmation_book_button);

        host.awaitScreen(BookingDetailActivity.class, WAIT);
        // Weekly from the first day, occurrences fall on days 0, 7, ... up to 84 within 90 days,
        // which makes 13.
        List<Map<String, Object>> made = madeOn(33);
        assertEquals(made.toString(), 13, made.size()); // a week apart for the 90 days an open repeat is booked ahead
        // Every occurrence shares the first one's series id and carries a weekly rule.
        for (Map<String, Object> b : made) {
            assertEquals(made.get(0).get("series_id"), b.get("series_id"));
            assertTrue(String.valueOf(b.get("recurrence")), String.valueOf(b.get("recurrence")).contains("FREQ=WEEKLY"));
        }
    }

    @Test
    public void theTimeFilterListsWhatIsFreeThen() {
        long noon = tomorrowAt(12); // the green is taken from noon to two tomorrow
        // Booking 2005 is moved onto that window, so the green is busy from noon until two.
        booking(2005).put("start_timestamp", noon);
        booking(2005).put("end_timestamp", noon + 7200);
        RoomListingActivity listing = listing();
        View tomorrow = tomorrow(listing);
        clickText(tomorrow, "Time");
        BookingTimeFilterFragment filter = (BookingTimeFilterFragment) listing.getSupportFragmentManager().findFragmentByTag("time_filter_dialog_fragment");
        Button done = filter.requireView().findViewById(R.id.doneButton);
        // With no time chosen, three spaces are counted; choosing noon for an hour removes the
        // busy green and leaves two.
        assertTrue(host.describe(), host.await(() -> "Show 3 spaces".contentEquals(done.getText()), WAIT));
        // Picker values are chosen by their displayed text, built with the app's own formatters so
        // the text matches the pickers.
        pick(filter, R.id.startTimePicker, AppUtil.timeString(listing, 12 * 60));
        pick(filter, R.id.durationPicker, AppUtil.durationString(listing, 60));
        assertTrue(String.valueOf(done.getText()), host.await(() -> "Show 2 spaces".contentEquals(done.getText()), WAIT));
        click(done);
        // The listing must show the chosen window and list the simulator bay but not the busy
        // green.
        assertTrue(host.describe(), host.await(() -> texts(tomorrow).contains("12:00 PM - 1:00 PM"), WAIT));
        assertTrue(texts(tomorrow), texts(tomorrow).contains("Simulator bay") && !texts(tomorrow).contains("Putting green"));
    }

    /** Stops the filter's picker on the value shown as {@code shown}, as a member's scroll does. */
    private void pick(BookingTimeFilterFragment filter, int picker, String shown) {
        NumberPicker numbers = filter.requireView().findViewById(picker);
        // The value set is the index of the shown text among the picker's displayed values.
        numbers.setValue(Arrays.asList(numbers.getDisplayedValues()).indexOf(shown));
        // setValue alone raises no scroll event, so the fragment's idle-scroll callback is called
        // by hand to make it read the new value.
        filter.onScrollStateChange(numbers, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        host.settle(200, WAIT);
    }

    @Test
    public void memberCancelsAnUpcomingBookingFromMyBookings() {
        BookingDetailActivity detail = openBooking(2001, "Bay 1");
        // The secondary button on this layout asks to cancel; in the rename tests the primary one
        // opens editing.
        secondary(detail, R.id.booking_cancel_button_layout);
        assertTrue(dialogText(), dialogText().contains("Cancel booking?"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Cancelling is checked through the booking's is_canceled flag.
        assertTrue(host.describe(), host.await(() -> Boolean.TRUE.equals(booking(2001).get("is_canceled")), WAIT));
    }

    @Test
    public void memberRenamesABookingFromItsDetails() {
        primary(openBooking(2001, "Bay 1"), R.id.booking_cancel_button_layout);
        rename("Range session");
        assertTrue(host.describe(), host.await(() -> "Range session".equals(booking(2001).get("title")), WAIT));
        // Renaming must leave the booking not canceled.
        assertTrue(String.valueOf(booking(2001)), !Boolean.TRUE.equals(booking(2001).get("is_canceled")));
    }

    @Test
    public void memberRenamesARepeatingBookingFromThisOneOn() {
        primary(openBooking(2005, "Putting green"), R.id.booking_cancel_button_layout);
        // A repeating booking gets a choice dialog; as the asserts show, the negative button here
        // leads to renaming 2005 and the two after it.
        assertTrue(dialogText(), dialogText().contains("This and all following bookings"));
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        rename("Short game");
        // The last occurrence is awaited, and then the earlier two are checked directly.
        assertTrue(host.describe(), host.await(() -> "Short game".equals(booking(2007).get("title")), WAIT));
        assertEquals("Short game", booking(2005).get("title"));
        assertEquals("Short game", booking(2006).get("title"));
    }

    /** On the edit screen: the title row, the new title typed, saved. */
    private void rename(String title) {
        BookingEditActivity edit = host.awaitScreen(BookingEditActivity.class, WAIT);
        click(edit.findViewById(R.id.booking_edit_title_row));
        // Settling lets the text dialog attach before it is looked up by its tag.
        host.settle(300, WAIT);
        TextInputDialogFragment dialog = (TextInputDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("dialog");
        ((android.widget.EditText) dialog.requireView().findViewById(R.id.dialogEditTextView)).setText(title);
        click(dialog.requireView().findViewById(R.id.dialogOKButton));
        primary(edit, R.id.booking_edit_save_button);
    }
}
