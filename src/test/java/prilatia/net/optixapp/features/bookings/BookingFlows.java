package prilatia.net.optixapp.features.bookings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.features.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.features.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.features.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.features.bookings.resource.ResourceListingTabPagerAdapter;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.DateYMD;
import standin.host.AndroidHost;

/**
 * The ways to the booking screens the booking tests share. The app reads the machine's clock (java.util.Date,
 * Calendar) in the selected location's time zone, so these tests run Robolectric's clock at the machine's time
 * too and book "tomorrow" there, when all of the day's slots are ahead; the backend's seed is shifted by whole
 * days so that its day 0 is the machine's, and a test that needs a booking at some hour moves it there.
 */
abstract class BookingFlows extends AppTest {

    /** The machine's time rather than StartApp.NOW (not shadowed: java.time reads the machine's clock). */
    @Override
    protected long now() {
        return Instant.now().toEpochMilli();
    }

    static String screen(Activity activity) {
        return texts(root(activity));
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

    /** The bookings of the resource made in the test (the seed's ids are below 3000), not cancelled. */
    List<Map<String, Object>> madeOn(Object resourceId) {
        // Ids of 3000 and below are left out as seed rows. A missing is_canceled counts as not
        // cancelled.
        return backend.state().where("bookings", "resource_id", resourceId).stream()
                .filter(b -> ((Number) b.get("booking_id")).longValue() > 3000 && !Boolean.TRUE.equals(b.get("is_canceled")))
                .collect(Collectors.toList());
    }

    /** {@code hour}:00 tomorrow at the venue (Summit Downtown), in seconds. */
    long tomorrowAt(int hour) {
        // The time zone is read on every call, so a test that changes the location's zone changes
        // the result.
        ZoneId venue = ZoneId.of(String.valueOf(backend.state().find("locations", "location_id", 1).get("timezone")));
        // Tomorrow is reckoned from the venue's own date, not the machine's, so close to midnight
        // the two can be a day apart.
        return LocalDate.now(venue).plusDays(1).atTime(hour, 0).atZone(venue).toEpochSecond();
    }

    void primary(Activity activity, int doneButtonLayout) {
        click(activity.findViewById(doneButtonLayout).findViewById(R.id.primaryActionButton));
    }

    void secondary(Activity activity, int doneButtonLayout) {
        click(activity.findViewById(doneButtonLayout).findViewById(R.id.secondaryActionButton));
    }

    void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be an AndroidX or a platform AlertDialog. Any other kind fails the
        // cast.
        if (dialog instanceof AlertDialog) ((AlertDialog) dialog).getButton(which).performClick();
        else ((android.app.AlertDialog) dialog).getButton(which).performClick();
        host.settle(200, WAIT);
    }

    /** Home's "Book a bay" action opens the listing of what can be booked today. */
    RoomListingActivity listing() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // Home fills in its actions once loaded, so the text is awaited before it is clicked.
        assertTrue(host.describe(), host.await(() -> screen(home).contains("Book a bay"), WAIT));
        clickText(root(home), "Book a bay");
        return host.awaitScreen(RoomListingActivity.class, WAIT);
    }

    /** The listing's Tomorrow tab, once it lists what can be booked. */
    View tomorrow(RoomListingActivity listing) {
        clickText(root(listing), "TOMORROW");
        androidx.viewpager.widget.ViewPager days = listing.findViewById(R.id.pager);
        // The pager holds today's fragment at position 0, so Tomorrow is position 1.
        View tomorrow = ((ResourceListingTabPagerAdapter) days.getAdapter()).getFragmentAtPosition(1).requireView();
        // The putting green showing up is taken as the sign that the tab's list has loaded.
        assertTrue(host.describe(), host.await(() -> texts(tomorrow).contains("Putting green"), WAIT));
        return tomorrow;
    }

    /** Tomorrow's simulator bays, then {@code bays} (several with "Select multiple"), at the first time free. */
    ResourceBookingConfirmationActivity baysTomorrow(String... bays) {
        clickText(tomorrow(listing()), "Simulator bay");
        MultiResourceSelectionActivity selection = host.awaitScreen(MultiResourceSelectionActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(selection).contains("Bay 2"), WAIT));
        // With a single bay, clicking it must lead straight on to the scheduler. The confirm
        // button is pressed only in multiple mode.
        if (bays.length > 1) clickText(root(selection), "Select multiple");
        for (String bay : bays) clickText(root(selection), bay);
        if (bays.length > 1) primary(selection, R.id.confirmButton);
        return next(host.awaitScreen(BookingSchedulerActivity.class, WAIT));
    }

    ResourceBookingConfirmationActivity next(BookingSchedulerActivity scheduler) {
        // The scheduler's first time is kept as offered.
        primary(scheduler, R.id.nextLayout);
        ResourceBookingConfirmationActivity confirmation = host.awaitScreen(ResourceBookingConfirmationActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(confirmation).contains("Payment"), WAIT)); // priced
        return confirmation;
    }

    /** Home, then the Menu tab's "My bookings". */
    MyBookingsActivity myBookings() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, home.getString(R.string.drawer_item_my_bookings));
        return host.awaitScreen(MyBookingsActivity.class, WAIT);
    }

    /**
     * My bookings, the month of the booking picked in the strip, then the first row of its resource that opens it
     * (rows show the resource and time, the details the title).
     */
    BookingDetailActivity openBooking(Object id, String resource) {
        MyBookingsActivity list = myBookings();
        long start = ((Number) booking(id).get("start_timestamp")).longValue();
        String title = String.valueOf(booking(id).get("title"));
        // The start is in seconds and Date takes milliseconds. The strip is clicked at that day in
        // the device's zone.
        list.onItemClicked(new DateYMD(AppUtil.getDeviceTimezone(), new java.util.Date(start * 1000)));
        host.settle(500, WAIT);
        RecyclerView rows = list.findViewById(R.id.bookingsRecyclerView);
        assertTrue(host.describe(), host.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0, WAIT));
        // Rows are scrolled to one by one so that each gets a bound view holder. Rows still
        // unbound come back null and are skipped.
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            host.settle(50, WAIT);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(p);
            // Several rows can show the same resource, so a row counts only if its details show
            // the booking's title.
            if (row == null || !AndroidHost.texts(row.itemView).contains(resource)) continue;
            clickText(row.itemView, resource);
            BookingDetailActivity detail = host.awaitScreen(BookingDetailActivity.class, WAIT);
            // The shorter wait limits the time lost on each wrong row before going back to the
            // list.
            if (host.await(() -> screen(detail).contains(title), 3000)) return detail;
            host.back();
            host.awaitScreen(MyBookingsActivity.class, WAIT);
        }
        // Fails only when no row of the resource opens the booking.
        throw new AssertionError("no " + resource + " row opens " + title + " on " + host.describe());
    }
}
