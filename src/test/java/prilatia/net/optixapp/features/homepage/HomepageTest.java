/*
 * Verifies that Home renders the groups the backend composes for the member, and that a group's
 * link and a booking card open their screens. Both tests log in and wait for the groups before
 * checking texts or clicking inside groupRecyclerView.
 */
package prilatia.net.optixapp.features.homepage;

import static org.junit.Assert.assertTrue;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.features.bookings.activity.MyBookingsActivity;

/** The Home tab: the groups the server composes for the member, and where their rows and links lead. */
public class HomepageTest extends AppTest {

    @Test
    public void homeShowsTheServersGroupsAndTheBookingsLinkOpensMyBookings() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // Waits for both a group title and a booking in it, since the groups arrive after login.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Your bookings") && screenText().contains("Swing session"), WAIT));
        assertTrue(host.describe(), screenText().contains("Book a bay") && screenText().contains("Winter hours") && screenText().contains("Wi-Fi"));
        // The All bookings link of the bookings group opens the member's full list.
        clickText(home.findViewById(R.id.groupRecyclerView), "All bookings");
        host.awaitScreen(MyBookingsActivity.class, WAIT);
    }

    @Test
    public void aBookingCardOpensTheBooking() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Swing session"), WAIT));
        // The booking card itself opens that booking's detail screen.
        clickText(home.findViewById(R.id.groupRecyclerView), "Swing session");
        host.awaitScreen(BookingDetailActivity.class, WAIT);
    }
}
