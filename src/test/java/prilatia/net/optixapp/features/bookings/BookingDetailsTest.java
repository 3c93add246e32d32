/*
 * Robolectric UI tests for a booking's detail screen, built on the BookingFlows helpers and a
 * backend whose stored state the tests read and edit directly. Each test acts as a member would
 * and then polls the backend or the screen text with host.await for up to WAIT, because requests
 * finish asynchronously. The tests answer an invitation and open the invitee list, open resource
 * details and the full amenity sheet across a re-creation, and extend and then end a booking in
 * progress from the home screen.
 */
package prilatia.net.optixapp.features.bookings;

import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Instant;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingInviteesActivity;
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity;

/** A booking's details (an invitation answered, the invitees, the resource) and the sheet of the booking going on. */
public class BookingDetailsTest extends BookingFlows {

    @Test
    public void memberAnswersAnInvitationAndSeesWhoIsInvited() {
        BookingDetailActivity detail = openBooking(2003, "Lake bay"); // Bea's clinic, Alex invited (maybe)
        // The answer is checked on the backend record, where the first invitee's status must
        // become ATTENDING.
        click(detail.findViewById(R.id.goingButton));
        // The invitee map is taken once, before the answer lands, so the await below keeps
        // re-reading this same object's status.
        Map<?, ?> alex = (Map<?, ?>) ((List<?>) booking(2003).get("invitees")).get(0);
        assertTrue(String.valueOf(alex), host.await(() -> "ATTENDING".equals(alex.get("status")), WAIT));
        click(detail.findViewById(R.id.booking_detail_invitees_layout_holder));
        BookingInviteesActivity invitees = host.awaitScreen(BookingInviteesActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(invitees).contains("Alex Morgan"), WAIT));
    }

    @Test
    public void resourceDetailsShowTheAmenitiesAndKeepTheFavourite() {
        // With four amenities on resource 31, the details screen shows three names and a link for
        // the rest, as the expected text spells out.
        backend.state().find("resources", "resource_id", 31).put("amenity_ids", List.of(1, 2, 3, 4));
        BookingDetailActivity detail = openBooking(2001, "Bay 1");
        Shadows.shadowOf(detail).clickMenuItem(R.id.booking_detail_resource_detail);
        ResourceDetailsActivity details = host.awaitScreen(ResourceDetailsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screen(details).contains("Launch monitor\nClub rental\nScreen\nSee all 4 amenities"), WAIT));
        clickText(root(details), "See all 4 amenities");
        // The sheet is opened and then the activity is re-created; finding a name that appears
        // only in the sheet shows its list came through.
        ResourceDetailsActivity turned = (ResourceDetailsActivity) host.recreate(); // a rotation keeps the sheet's list
        host.settle(300, WAIT);
        DialogFragment sheet = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("allAmenitiesFragment");
        assertTrue(texts(sheet.requireView()).contains("Whiteboard"));
        sheet.dismiss();
        click(turned.findViewById(R.id.resource_details_favourites_layout).findViewById(R.id.switchButton));
        // The favourite switch must leave exactly [31] in user 101's favourites, compared as text.
        Map<String, Object> alex = backend.state().user(101);
        assertTrue(String.valueOf(alex.get("favorite_resource_ids")),
                host.await(() -> String.valueOf(alex.get("favorite_resource_ids")).equals("[31]"), WAIT));
    }

    @Test
    public void memberExtendsAndEndsTheBookingGoingOnFromTheSheet() {
        // Bay 1's morning practice goes on now, at a venue where it is midday now (so the next hour is open too)
        long now = Instant.now().getEpochSecond();
        // The current UTC hour, from whole seconds since the epoch.
        int hour = (int) (now / 3600 % 24);
        // Etc/GMT zones count with the sign reversed, so local time lands on 12. Example: at 15
        // UTC this sets Etc/GMT+3, which is UTC-3 and gives 12; at 9 UTC it sets Etc/GMT-3, which
        // is UTC+3 and gives 12.
        backend.state().find("locations", "location_id", 1).put("timezone", "Etc/GMT" + (hour >= 12 ? "+" + (hour - 12) : "-" + (12 - hour)));
        // From half an hour ago to half an hour ahead, so the booking is in progress.
        booking(2004).put("start_timestamp", now - 1800);
        booking(2004).put("end_timestamp", now + 1800);

        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        assertTrue(host.describe(), host.await(() -> screen(home).contains("Extend booking"), WAIT));
        click(home.findViewById(R.id.extendBookingButton));
        ExtendBookingDialogFragment extend = (ExtendBookingDialogFragment) home.getSupportFragmentManager().findFragmentByTag("extend_booking_dialog_fragment");
        assertTrue(host.describe(), host.await(() -> dialogText().contains("extra"), WAIT)); // the lengths are priced
        // The first row is taken as 15 minutes, which the new end confirms: the old end plus 900
        // seconds.
        click(((RecyclerView) extend.requireView().findViewById(R.id.extend_booking_list_layout)).getChildAt(0)); // 15 minutes more
        assertTrue(String.valueOf(booking(2004)), host.await(() -> endOf(2004) == now + 1800 + 900, WAIT));

        assertTrue(host.describe(), host.await(() -> screen(home).contains("End booking"), WAIT));
        click(home.findViewById(R.id.endBookingButton));
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        // Ending the booking must move its end to now or earlier.
        assertTrue(String.valueOf(booking(2004)), host.await(() -> endOf(2004) <= Instant.now().getEpochSecond(), WAIT));
    }

    /**
     * The stored timestamp may be an Integer or a Long, hence the Number cast.
     */
    private long endOf(Object bookingId) {
        return ((Number) booking(bookingId).get("end_timestamp")).longValue();
    }
}
