/*
 * Finds the link span in the login screen's footer whose text is the terms label, clicks it, and
 * waits until the terms screen renders the venue's terms text in a WebView.
 */
package prilatia.net.optixapp.activities.termsAndStatuses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;

/** The Terms of Service link under the login choices opens the terms: the venue's (plain text) and the software's. */
public class TermsOfServiceTest extends AppTest {

    /**
     * Searches the view tree depth first for a WebView whose last data loaded with a base URL
     * contains the text; a WebView loaded only by URL does not count.
     */
    private static boolean showsData(View v, String text) {
        if (v instanceof WebView) {
            return shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null
                    && shadowOf((WebView) v).getLastLoadDataWithBaseURL().data.contains(text);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsData(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void termsLinkOnTheLoginOpensTheTermsWithTheVenuesText() {
        host.launchApp();
        TextView terms = host.awaitScreen(LoginMethodSelectionActivity.class, WAIT).findViewById(R.id.terms_textview);
        Spanned text = (Spanned) terms.getText();
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            // Only the span covering exactly that label is clicked; other links in the same text
            // are left alone.
            if ("Terms of Service".contentEquals(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)))) link.onClick(terms);
        }
        TermsOfServiceActivity screen = host.awaitScreen(TermsOfServiceActivity.class, WAIT);
        // The terms text may reach the WebView after the screen opens, so the check is polled.
        assertTrue(host.describe(), host.await(() -> showsData(screen.getWindow().getDecorView(), "Members keep the bays tidy"), WAIT));
    }
}
