package prilatia.net.optixapp.features.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.features.bookings.resource.ResourceListingTabPagerAdapter;
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.DateYMD;
import standin.host.AndroidHost;

/**
 * Booking a resource and the member's bookings (cancel, rename). The app reads the machine's clock (java.util.Date,
 * Calendar), so these tests run Robolectric's clock at the machine's time too, and the backend's seed (shifted so its
 * day 0 is the clock's day) puts the Swing session (2001, Bay 1) at 17:00 UTC tomorrow: always ahead.
 */
public class BookingsTest extends AppTest {

    /** The machine's time rather than StartApp.NOW (not shadowed: java.time reads the machine's clock). */
    @Override
    protected long now() {
        return java.time.Instant.now().toEpochMilli();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts shown, with the narrow and no-break spaces of time formats as plain spaces. */
    static String texts(View root) {
        return String.join("\n", AndroidHost.texts(root)).replace('\u202F', ' ').replace('\u00A0', ' ');
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    Map<String, Object> booking(Object id) {
        return backend.state().find("bookings", "booking_id", id);
    }

    List<Map<String, Object>> bookingsOf(Object resourceId) {
        return backend.state().where("bookings", "resource_id", resourceId).stream()
                .filter(b -> !Boolean.TRUE.equals(b.get("is_canceled"))).collect(Collectors.toList());
    }

    void primary(Activity activity, int doneButtonLayout) {
        click(activity.findViewById(doneButtonLayout).findViewById(R.id.primaryActionButton));
    }

    void secondary(Activity activity, int doneButtonLayout) {
        click(activity.findViewById(doneButtonLayout).findViewById(R.id.secondaryActionButton));
    }

    void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
        else ((android.app.AlertDialog) dialog).getButton(which).performClick();
        host.settle(200, WAIT);
    }

    /** Home, then the Menu tab's "My bookings". */
    MyBookingsActivity myBookings() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, home.getString(R.string.drawer_item_my_bookings));
        return host.awaitScreen(MyBookingsActivity.class, WAIT);
    }

    /** Home's "Book a bay" action opens the listing of what can be booked today. */
    RoomListingActivity listing() {
        return bookABay(logIn(MEMBER_EMAIL, MEMBER_PASSWORD));
    }

    RoomListingActivity bookABay(HomeActivity home) {
        assertTrue(host.describe(), host.await(() -> screen(home).contains("Book a bay"), WAIT));
        clickText(root(home), "Book a bay");
        return host.awaitScreen(RoomListingActivity.class, WAIT);
    }

    /**
     * My bookings, the month of the Swing session picked in the strip, then its row (rows show the resource: the last
     * "Bay 1" of the month, as Bay 1's other booking is the day before) and its details.
     */
    BookingDetailActivity swingSession() {
        MyBookingsActivity list = myBookings();
        long start = ((Number) booking(2001).get("start_timestamp")).longValue();
        list.onItemClicked(new DateYMD(AppUtil.getDeviceTimezone(), new java.util.Date(start * 1000)));
        host.settle(500, WAIT);
        RecyclerView rows = list.findViewById(R.id.bookingsRecyclerView);
        assertTrue(host.describe(), host.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, WAIT));
        for (int p = rows.getAdapter().getItemCount() - 1; p >= 0; p--) {
            rows.scrollToPosition(p);
            host.settle(50, WAIT);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(p);
            if (row != null && AndroidHost.texts(row.itemView).contains("Bay 1")) {
                clickText(row.itemView, "Bay 1");
                BookingDetailActivity detail = host.awaitScreen(BookingDetailActivity.class, WAIT);
                assertTrue(host.describe(), host.await(() -> screen(detail).contains("Swing session"), WAIT));
                return detail;
            }
        }
        throw new AssertionError("no Bay 1 row on " + host.describe());
    }

    @Test
    public void memberBooksAFreeSlotTomorrowAndTheBookingOpens() {
        RoomListingActivity listing = listing();
        // Tomorrow: all of the day's slots are still ahead, whatever the time now
        clickText(root(listing), "TOMORROW");
        androidx.viewpager.widget.ViewPager days = listing.findViewById(R.id.pager);
        assertEquals(1, days.getCurrentItem());
        View tomorrow = ((ResourceListingTabPagerAdapter) days.getAdapter()).getFragmentAtPosition(1).requireView();
        assertTrue(host.describe(), host.await(() -> texts(tomorrow).contains("Putting green"), WAIT));
        clickText(tomorrow, "Putting green");

        BookingSchedulerActivity scheduler = host.awaitScreen(BookingSchedulerActivity.class, WAIT);
        RecyclerView slots = scheduler.findViewById(R.id.listView);
        assertTrue(host.describe(), host.await(() -> slots.getAdapter() != null && slots.getAdapter().getItemCount() > 0, WAIT));
        click(slots.getChildAt(0));
        primary(scheduler, R.id.nextLayout);

        ResourceBookingConfirmationActivity confirmation = host.awaitScreen(ResourceBookingConfirmationActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(confirmation).contains("$40.00"), WAIT)); // two hours at $20
        primary(confirmation, R.id.booking_confirmation_book_button);

        BookingDetailActivity detail = host.awaitScreen(BookingDetailActivity.class, WAIT);
        List<Map<String, Object>> made = bookingsOf(33).stream()
                .filter(b -> ((Number) b.get("booking_id")).longValue() < 2001 || ((Number) b.get("booking_id")).longValue() > 2007)
                .collect(Collectors.toList());
        assertEquals(made.toString(), 1, made.size());
        long startsAt = ((Number) made.get(0).get("start_timestamp")).longValue();
        assertTrue(made.toString(), startsAt > java.time.Instant.now().getEpochSecond());
        assertEquals(startsAt + 7200, ((Number) made.get(0).get("end_timestamp")).longValue());
        assertTrue(host.describe(), host.await(() -> screen(detail).contains("Putting green"), WAIT));
    }

    @Test
    public void memberCancelsAnUpcomingBookingFromMyBookings() {
        BookingDetailActivity detail = swingSession();
        secondary(detail, R.id.booking_cancel_button_layout);
        assertTrue(dialogText(), dialogText().contains("Cancel booking?"));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.describe(), host.await(() -> Boolean.TRUE.equals(booking(2001).get("is_canceled")), WAIT));
    }

    @Test
    public void memberRenamesABookingFromItsDetails() {
        BookingDetailActivity detail = swingSession();
        primary(detail, R.id.booking_cancel_button_layout);
        BookingEditActivity edit = host.awaitScreen(BookingEditActivity.class, WAIT);
        click(edit.findViewById(R.id.booking_edit_title_row));
        host.settle(300, WAIT);
        TextInputDialogFragment dialog = (TextInputDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("dialog");
        ((android.widget.EditText) dialog.requireView().findViewById(R.id.dialogEditTextView)).setText("Range session");
        click(dialog.requireView().findViewById(R.id.dialogOKButton));
        primary(edit, R.id.booking_edit_save_button);
        assertTrue(host.describe(), host.await(() -> "Range session".equals(booking(2001).get("title")), WAIT));
        assertTrue(String.valueOf(booking(2001)), !Boolean.TRUE.equals(booking(2001).get("is_canceled")));
    }
}
