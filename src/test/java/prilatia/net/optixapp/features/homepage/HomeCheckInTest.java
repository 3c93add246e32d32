/*
 * Checks Home's check-in action end to end: it clicks Check in and then Check out in Home's group
 * list, waits for each confirmation toast, and verifies the checkins table after each step. One
 * stored check-in is opened at location 1, Summit Downtown, and then closed.
 */
package prilatia.net.optixapp.features.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;

/** Home's check-in action: it checks the member in at the selected location, and then out again. */
public class HomeCheckInTest extends AppTest {

    @Test
    public void memberChecksInAndOutFromHome() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // Read again after each click to confirm what the server recorded.
        List<Map<String, Object>> checkins = backend.state().table("checkins");
        assertTrue(host.describe(), host.await(() -> screenText().contains("Check in"), WAIT));
        // The click is limited to groupRecyclerView, so a matching text elsewhere on Home can't be
        // hit.
        clickText(home.findViewById(R.id.groupRecyclerView), "Check in");
        assertTrue(host.describe(), host.await(() -> "You are checked in at Summit Downtown.".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // Exactly one check-in, at location 1.
        assertEquals(1, checkins.size());
        assertEquals("1", String.valueOf(checkins.get(0).get("location_id")));

        // The same action now offers Check out once the check-in has been recorded.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Check out"), WAIT));
        clickText(home.findViewById(R.id.groupRecyclerView), "Check out");
        assertTrue(host.describe(), host.await(() -> "You are checked out of Summit Downtown.".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // Checking out closes that same row by setting end_timestamp, rather than adding a second
        // row.
        assertTrue(String.valueOf(checkins), checkins.size() == 1 && checkins.get(0).get("end_timestamp") != null);
    }
}
