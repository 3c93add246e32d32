/*
 * Tests the survey dialog Home shows on login when user 101 is in the survey's asked_user_ids.
 * Each test adds that user to the list before logging in. Both answering with a score and feedback
 * and closing the dialog must add a survey_answers row and remove user 101 from the list.
 */
package prilatia.net.optixapp.features.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;

/** The NPS question Home asks when the venue has one open for the member: answered, or dismissed. */
public class NPSTest extends AppTest {

    @Test
    public void memberAnswersTheOpenQuestionOnHome() {
        askAlex();
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        assertTrue(host.describe(), host.await(() -> dialogText().contains("How likely are you to recommend Summit Golf School to a friend?"), WAIT));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The score is chosen by its label text inside the score layout, so "9" clicks the view
        // labelled 9.
        clickText(dialog.findViewById(R.id.scoreLayout), "9");
        ((EditText) dialog.findViewById(R.id.feedbackEditText)).setText("Great coaches");
        click(dialog.findViewById(R.id.submitButton));

        assertTrue(host.await(() -> !answers().isEmpty(), WAIT));
        assertEquals(9L, answers().get(0).get("rating"));
        assertEquals("Great coaches", answers().get(0).get("feedback"));
        assertTrue(host.await(() -> "Thank you for your feedback!".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // Answering removes user 101 from the asked list.
        assertTrue(asked().isEmpty());
    }

    @Test
    public void closingTheQuestionDismissesIt() {
        askAlex();
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        assertTrue(host.describe(), host.await(() -> dialogText().contains("recommend"), WAIT));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.closeButton));
        assertTrue(host.await(() -> !answers().isEmpty(), WAIT));
        // Closing stores a row marked dismissed with no rating, so a dismissal still leaves a
        // record.
        assertEquals(true, answers().get(0).get("dismissed"));
        assertEquals(null, answers().get(0).get("rating"));
        assertTrue(asked().isEmpty());
    }

    private void askAlex() {
        // Writes user 101 into the survey's asked list directly in backend state; it must run
        // before logIn so Home finds it.
        asked().add(101L);
    }

    @SuppressWarnings("unchecked")
    private List<Object> asked() {
        return (List<Object>) backend.state().find("surveys", "question_id", "nps-2025").get("asked_user_ids");
    }

    private List<Map<String, Object>> answers() {
        return backend.state().table("survey_answers");
    }
}
