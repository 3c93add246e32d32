/*
 * Checks switching location and a location's profile through visible text. The first test opens
 * the location picker, backs out, opens it again and selects the second location's card. Home must
 * then store location id 2, show that location's name in its header and reload its content. The
 * second test opens location 1's profile directly and matches names, amenities, address and the
 * opening hours in day order against the joined screen text.
 */
package prilatia.net.optixapp.venue.venueLocation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import standin.host.AndroidHost;

/** The venue's locations: switching the location from Home, and a location's profile. */
public class VenueLocationTest extends AppTest {

    @Test
    public void memberSwitchesToTheOtherLocationOnTheMapAndHomeReloadsForIt() {
        // a member whose first login passes the sections overview; she looks at the locations once before switching
        HomeActivity home = logIn("bea.lindqvist@example.com", "Birdie#2024");
        click(home.findViewById(R.id.venueNameTextView));
        host.awaitScreen(VenueLocationSelectionActivity.class, WAIT);
        // The first visit is closed with back, so the switch happens on the second opening of the
        // picker.
        host.back();
        host.awaitScreen(HomeActivity.class, WAIT);
        click(home.findViewById(R.id.venueNameTextView));
        VenueLocationSelectionActivity selection = host.awaitScreen(VenueLocationSelectionActivity.class, WAIT);
        RecyclerView cards = selection.findViewById(R.id.locationsRecyclerView);
        assertTrue(host.describe(), host.await(() -> AndroidHost.texts(cards).contains("Summit Lakeside"), WAIT));
        // Only laid-out cards are searched; the card whose texts include the target name has its
        // select button clicked.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (AndroidHost.texts(cards.getChildAt(i)).contains("Summit Lakeside")) click(cards.getChildAt(i).findViewById(R.id.selectButton));
        }
        host.awaitScreen(HomeActivity.class, WAIT);
        // The choice is stored, so it can be read from persistence without going through the UI.
        assertEquals(2, PersistenceUtil.getSelectedVenueLocationId(home));
        assertTrue(host.describe(), host.await(() -> "Summit Lakeside".contentEquals(((TextView) home.findViewById(R.id.venueNameTextView)).getText()), WAIT));
        assertTrue(host.describe(), host.await(() -> screenText().contains("Book a bay"), WAIT));
    }

    @Test
    public void locationProfileShowsTheLocationAndItsHost() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        OptixNavUtils.Venue.showVenueLocationProfile(home, 1);
        VenueLocationProfileActivity profile = host.awaitScreen(VenueLocationProfileActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> texts().contains("Dana Reyes"), WAIT));
        // Joining with "|" keeps each view's text separate, so the hours check below matches day
        // and time as neighbouring views in that order.
        String all = String.join("|", texts());
        assertTrue(all, all.contains("Summit Downtown") && all.contains("Four simulator bays") && all.contains("Wi-Fi")
                && all.contains("1701 Wynkoop St, Denver, CO 80202"));
        // the seed's hours: weekdays 7 to 9, the weekend 8 to 6
        assertTrue(all, all.contains("Sunday|8:00 AM - 6:00 PM|Monday|7:00 AM - 9:00 PM|Tuesday")
                && all.contains("Friday|7:00 AM - 9:00 PM|Saturday|8:00 AM - 6:00 PM"));
    }

    private java.util.List<String> texts() {
        // All texts in the current window, in the order AndroidHost.texts gives them.
        return AndroidHost.texts(host.current().getWindow().getDecorView());
    }
}
