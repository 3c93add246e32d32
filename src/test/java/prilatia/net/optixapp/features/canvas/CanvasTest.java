/*
 * Checks the URL each canvas loads into its WebView. The canvas shown as a Home tab gets the
 * member's location appended as a query parameter. A canvas opened from the Menu that asks for no
 * context loads its URL unchanged in the app's own web view screen.
 */
package prilatia.net.optixapp.features.canvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.canvas.ui.CanvasWebViewActivity;

/** The organization's canvases: the one shown as a Home tab, and the ones listed in the Menu. */
public class CanvasTest extends AppTest {

    private String loadedUrl(Activity screen) {
        WebView web = screen.findViewById(R.id.contentWebView);
        // Returns null until the screen has its web view and that view has loaded a URL, which the
        // waits below poll for.
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void canvasTabLoadsItsPageWithTheMembersLocation() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        AHBottomNavigation tabs = home.findViewById(R.id.navigation);
        // Waits until the second tab exists and is the canvas tab before selecting it.
        assertTrue(host.describe(), host.await(() -> tabs.getItemsCount() > 1 && "Lessons".equals(tabs.getItem(1).getTitle(home)), WAIT));
        tabs.setCurrentItem(1);
        assertTrue(host.describe(), host.await(() -> loadedUrl(home) != null, WAIT));
        assertEquals("https://canvas.example/summit/lessons?token=&location_id=1", loadedUrl(home));
    }

    @Test
    public void menuCanvasOpensInTheAppsWebViewWithoutContextWhenItAsksForNone() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), "Swing lab");
        CanvasWebViewActivity canvas = host.awaitScreen(CanvasWebViewActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> loadedUrl(canvas) != null, WAIT));
        assertEquals("https://canvas.example/summit/swing-lab", loadedUrl(canvas));
    }
}
