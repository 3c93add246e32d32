package prilatia.net.optixapp.features.plans.passes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.plans.allowance.AllowanceWalletsActivity;
import standin.host.AndroidHost;

/** Menu > Passes: the passes with allowance left, the used-up ones, and on to the allowance. */
public class MyPassesTest extends AppTest {

    private boolean shows(String text) {
        return String.join("\n", AndroidHost.texts(host.current().getWindow().getDecorView())).contains(text);
    }

    @Test
    public void activePassIsListedAndSeeAllowanceOpensTheWallets() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Passes");
        host.awaitScreen(MyPassesActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> shows("10-hour simulator pass") && shows("Expires"), WAIT));
        clickText(host.current().getWindow().getDecorView(), "See allowance");
        host.awaitScreen(AllowanceWalletsActivity.class, WAIT);
    }

    @Test
    public void usedUpPassIsListedOnlyUnderExpired() {
        openMenuItem(logIn("bea.lindqvist@example.com", "Birdie#2024"), "Passes");
        MyPassesActivity passes = host.awaitScreen(MyPassesActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> shows("No passes"), WAIT));
        assertFalse(shows("Day pass"));
        ((TabLayout) passes.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(host.describe(), host.await(() -> shows("Day pass") && shows("Expired "), WAIT));
    }
}
