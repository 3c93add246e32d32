/*
 * Drives the issue report end to end through the UI, from the menu through the issue-type grid and
 * the summary screen with its note dialog and workspace picker, then checks the row the backend
 * stored. A first submit with no option picked must leave the issues table empty, so the option is
 * tapped only after that. The summary activity stays open while the picker runs, and the same
 * instance takes the second submit.
 */
package prilatia.net.optixapp.features.reportIssue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/** Reporting an issue from the menu: type, option, note and workspace, sent to the venue. */
public class ReportIssueTest extends AppTest {

    @Test
    public void memberReportsABrokenBayWithANote() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Report an issue");
        ReportFeedbackGridActivity grid = host.awaitScreen(ReportFeedbackGridActivity.class, WAIT);
        clickText(grid.findViewById(R.id.gridView), "Facilities");
        ReportFeedbackSummaryActivity summary = host.awaitScreen(ReportFeedbackSummaryActivity.class, WAIT);

        submit(summary);
        assertTrue(backend.state().table("issues").isEmpty()); // no option picked: nothing is sent

        // The option gets raw touch events through tap rather than a click.
        tap(summary.findViewById(R.id.option1));
        click(summary.findViewById(R.id.noteBtn));
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.dialogEditTextView)).setText("The mat in bay 1 is torn.");
        click(note.findViewById(R.id.dialogOKButton));

        click(summary.findViewById(R.id.positionBtn));
        WorkspaceSelectorActivity workspaces = host.awaitScreen(WorkspaceSelectorActivity.class, WAIT);
        host.settle(300, WAIT);
        clickText(workspaces.findViewById(R.id.recyclerView), "Bay 1");
        host.awaitScreen(ReportFeedbackSummaryActivity.class, WAIT);

        submit(summary);
        // Saving is asynchronous, so the row is polled for, and host.describe() supplies the
        // failure message.
        assertTrue(host.describe(), host.await(() -> !backend.state().table("issues").isEmpty(), WAIT));
        Map<String, Object> issue = backend.state().table("issues").get(0);
        assertEquals("Facilities", issue.get("type"));
        assertEquals("Broken", issue.get("title"));
        assertEquals("The mat in bay 1 is torn.", issue.get("notes"));
        // The workspace and location ids come from the picked bay and the backend's own data, not
        // from anything typed here.
        assertEquals(31L, issue.get("workspace_id"));
        assertEquals(1L, issue.get("location_id"));
        assertEquals(5001L, issue.get("member_id"));
        // A successful submit ends back on Home.
        host.awaitScreen(HomeActivity.class, WAIT);
    }

    private void submit(ReportFeedbackSummaryActivity summary) {
        click(((DoneButtonLayout) summary.findViewById(R.id.submitButton)).findViewById(R.id.primaryActionButton));
    }

    /**
     * Sends a down at (5,5) and an up 50 ms later with the same down time, which makes one tap for
     * the view's touch handling. The 200 ms settle lets posted work run before the caller checks
     * the result.
     */
    private void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        host.settle(200, WAIT);
    }
}
