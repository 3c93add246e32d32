/*
 * Checks the assignments screen by its visible text. The first tab shows the active assignment and
 * hides the past one, and the second tab does the reverse. A row opens a detail screen with price,
 * holder, location and deposit. A second member with nothing active sees the empty state, whose
 * contact button opens a chat with the host.
 */
package prilatia.net.optixapp.features.resourceAssignments;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.connect.chat.ChatActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.features.resourceAssignments.ui.ResourceAssignmentsActivity;

/** Menu > Assignments: the member's assignments, active and past, and one assignment's details. */
public class ResourceAssignmentsTest extends AppTest {

    @Test
    public void activeAndPastTabsSplitTheAssignmentsAndARowOpensItsDetails() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Assignments");
        ResourceAssignmentsActivity list = host.awaitScreen(ResourceAssignmentsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Locker 12"), WAIT));
        // This check runs right after the await, so the past entry must be absent even once the
        // list has loaded.
        assertFalse(host.describe(), screenText().contains("Board room"));

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(host.describe(), host.await(() -> screenText().contains("Board room"), WAIT));
        assertFalse(host.describe(), screenText().contains("Locker 12"));
        assertTrue(host.describe(), screenText().contains("Mondays 9am - 12pm"));

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Waits for the active list again and settles a full second so the rows are laid out
        // before clickText searches them. The await's result is not asserted.
        host.await(() -> screenText().contains("Locker 12"), WAIT);
        host.settle(1000, WAIT);
        clickText(list.findViewById(R.id.recyclerView), "Locker 12");
        host.awaitScreen(ResourceAssignmentDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("$20.00 per month"), WAIT));
        String details = screenText();
        assertTrue(details, details.contains("Alex Morgan") && details.contains("Downtown") && details.contains("Deposit"));
    }

    @Test
    public void memberWithNoActiveAssignmentSeesTheEmptyStateAndCanContactTheHost() {
        openMenuItem(logIn("bea.lindqvist@example.com", "Birdie#2024"), "Assignments");
        host.awaitScreen(ResourceAssignmentsActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("No active assignments"), WAIT));
        // The button is searched across the whole window of the current activity rather than
        // inside one list.
        clickText(host.current().getWindow().getDecorView(), "Contact admin");
        host.awaitScreen(ChatActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Dana Reyes"), WAIT));
    }
}
