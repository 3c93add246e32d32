package prilatia.net.optixapp.features.menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;

import java.util.LinkedHashSet;
import java.util.Set;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import standin.host.AndroidHost;

/** The Menu tab: the member's rows, the venue's visible app links, the way to the member's screens. */
public class MenuFragmentTest extends AppTest {

    @Test
    public void menuShowsTheMembersRowsAndTheVenuesVisibleLinks() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        AHBottomNavigation tabs = home.findViewById(R.id.navigation);
        // The last tab is the Menu.
        tabs.setCurrentItem(tabs.getItemsCount() - 1);
        host.settle(300, WAIT);
        RecyclerView menu = home.findViewById(R.id.navList);
        Set<String> rows = new LinkedHashSet<>();
        // The recycler binds only rows near the screen, so scroll in steps of 3 and collect texts;
        // the set drops repeats and keeps first-seen order.
        for (int p = 0; p < menu.getAdapter().getItemCount(); p += 3) {
            menu.scrollToPosition(p);
            host.settle(50, WAIT);
            rows.addAll(AndroidHost.texts(menu));
        }
        String all = String.join("|", rows);
        for (String row : new String[]{"Alex Morgan", "Your private details", "My bookings", "Lesson videos", "Course map",
                "Team", "Invoices", "Report an issue", "Contact host", "Settings", "Log out"}) {
            assertTrue(row + " missing in " + all, rows.contains(row));
        }
        // an app link the venue hides, and the canvas shown as a tab, are no menu rows
        assertFalse(all, rows.contains("Staff wiki"));
        assertFalse(all, rows.contains("Lessons"));
    }
}
