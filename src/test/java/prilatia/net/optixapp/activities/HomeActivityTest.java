/*
 * Drives the home screen after a login against the test backend: it reads the bottom navigation's
 * titles, selects each tab and checks the page and screen title it shows, then recreates the
 * activity and checks the tabs come back with no error dialog. The second test checks that a
 * scheduled job is pending after login, and that once the member's backend row is removed and the
 * status check runs, the app shows the inactive-membership dialog and returns to the login
 * choices.
 */
package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.features.connect.ui.ConnectFragment;
import prilatia.net.optixapp.features.feed.FeedFragment;
import prilatia.net.optixapp.features.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.features.menu.MenuFragment;
import prilatia.net.optixapp.services.MemberStatusCheckService;
import prilatia.net.optixapp.services.ScheduledJobs;

/** Home: the tabs of the venue and the background work it starts. */
public class HomeActivityTest extends AppTest {

    @Test
    public void homeShowsTheVenuesTabsAndEachTabItsPage() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        AHBottomNavigation tabs = home.findViewById(R.id.navigation);
        // The tabs may be added after the activity starts, so the test waits for all five before
        // reading titles.
        host.await(() -> tabs.getItemsCount() == 5, WAIT);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getItemsCount(); i++) titles.add(tabs.getItem(i).getTitle(home));
        assertEquals(List.of("Home", "Lessons", "Feed", "Community", "Menu"), titles);

        List<Class<?>> pages = List.of(HomepageFragment.class, CanvasTabFragment.class, FeedFragment.class,
                ConnectFragment.class, MenuFragment.class);
        TextView title = home.findViewById(R.id.titleTextView);
        // Walks the tabs from last to first, so the final selection is the first tab, which is the
        // page expected after the recreate.
        for (int i = tabs.getItemsCount() - 1; i >= 0; i--) {
            tabs.setCurrentItem(i);
            // Lets pending work run before the fragment container is read.
            host.settle(400, WAIT);
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(titles.get(i) + ": " + shown, pages.get(i).isInstance(shown));
            assertEquals(titles.get(i), title.getText().toString());
        }

        // recreated, as on a rotation: the venue's tabs and the page shown come back, with no error
        HomeActivity turned = (HomeActivity) host.recreate();
        AHBottomNavigation turnedTabs = turned.findViewById(R.id.navigation);
        assertTrue(host.describe(), host.await(() -> turnedTabs.getItemsCount() == 5, WAIT));
        host.settle(400, WAIT);
        assertEquals("", dialogText());
        assertTrue(pages.get(0).isInstance(turned.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
    }

    @Test
    public void homeStartsTheBackgroundChecksAndAMemberTheVenueRemovedIsSignedOut() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        assertNotNull(ScheduledJobs.pending(1100));
        // Removing the member's row from the backend is what makes the next status check treat the
        // membership as inactive.
        backend.state().table("members").removeIf(m -> ((Number) m.get("user_id")).longValue() == 101);
        // Runs the check service directly rather than waiting for the scheduler to fire it.
        ScheduledJobs.run(MemberStatusCheckService.class, 1107);
        assertTrue(host.describe(), host.await(() -> dialogText().contains("Your membership is not active."), WAIT));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        host.awaitScreen(LoginMethodSelectionActivity.class, WAIT);
    }
}
