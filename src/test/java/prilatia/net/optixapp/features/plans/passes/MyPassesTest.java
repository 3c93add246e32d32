/*
 * UI tests for the passes screen reached from the menu, run as two members: one with an active
 * pass and one whose pass is used up. The first test follows the allowance link to the wallets
 * screen. The second checks that the used-up pass shows only on the expired tab, and that the tab
 * survives a re-creation.
 */
package prilatia.net.optixapp.features.plans.passes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity;

/** Menu > Passes: the passes with allowance left, the used-up ones, and on to the allowance. */
public class MyPassesTest extends AppTest {

    @Test
    public void activePassIsListedAndSeeAllowanceOpensTheWallets() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Passes");
        host.awaitScreen(MyPassesActivity.class, WAIT);
        // Both the pass name and an expiry label must show.
        assertTrue(host.describe(), host.await(() -> screenText().contains("10-hour simulator pass") && screenText().contains("Expires"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "See allowance");
        host.awaitScreen(AllowanceWalletsActivity.class, WAIT);
    }

    @Test
    public void usedUpPassIsListedOnlyUnderExpired() {
        openMenuItem(logIn("bea.lindqvist@example.com", "Birdie#2024"), "Passes");
        MyPassesActivity passes = host.awaitScreen(MyPassesActivity.class, WAIT);
        // The active tab is empty, and the used-up pass is absent from it.
        assertTrue(host.describe(), host.await(() -> screenText().contains("No passes"), WAIT));
        assertFalse(screenText().contains("Day pass"));
        ((TabLayout) passes.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(host.describe(), host.await(() -> screenText().contains("Day pass") && screenText().contains("Expired "), WAIT));
        host.recreate(); // a rotation keeps the expired tab's passes
        assertTrue(host.describe(), host.await(() -> screenText().contains("Day pass") && screenText().contains("Expired "), WAIT));
    }
}
