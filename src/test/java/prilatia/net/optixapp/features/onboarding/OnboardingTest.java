/*
 * Walks a member with an empty profile through onboarding and checks the result both on screen and
 * in the backend's user and member rows. logInToOverview steps through every screen between
 * sign-in and the sections overview. From there, each section's wizard is driven page by page:
 * page waits for a title, fill types values into fields matched by their hints, next presses the
 * page's button and waits for a change, and pickPhoto feeds a generated image back as a gallery
 * result. checks reads the two section check marks, public first, and is called again after each
 * section returns to the overview.
 */
package prilatia.net.optixapp.features.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.teams.ui.FlexSearchActivity;
import standin.host.AndroidHost;

/** The onboarding of a member whose profile is still empty: the sections overview and the wizard pages. */
public class OnboardingTest extends AppTest {

    @Test
    public void aNewMemberFillsTheProfileSectionsPageByPageAndTheOverviewChecksEach() {
        OnboardingSectionsOverviewActivity overview = logInToOverview("chris.okafor@example.com", "Eagle#2024");
        // Both sections start unchecked because the profile is still empty.
        assertEquals(List.of(false, false), checks(overview));

        // public profile: details, skills and photo, each its own page
        click(overview.findViewById(R.id.OnboardingSectionsOverview_publicProfileSectionContinueButton));
        Activity wizard = page("Your public profile");
        fill(wizard, Map.of("Position", "Club fitter", "Company", "Fitting Lab", "About", "Irons and wedges."));
        next(wizard);
        page("Your skills");
        click(wizard.findViewById(R.id.editSkillsButton));
        FlexSearchActivity skills = host.awaitScreen(FlexSearchActivity.class, WAIT);
        type(skills, R.id.input_new_item_edit_text, "Putting");
        host.await(() -> AndroidHost.texts(skills.findViewById(R.id.suggestionflexboxLayout)).contains("Putting"), WAIT);
        // Picking the suggestion adds the skill; the wait above ensures the suggestion exists
        // before it is clicked.
        clickText(skills.findViewById(R.id.suggestionflexboxLayout), "Putting");
        click(skills.findViewById(R.id.save_button));
        assertTrue(host.describe(), host.await(() -> screenText().contains("Putting"), WAIT));
        // recreate hands back a new activity instance, so wizard has to be reassigned; the old
        // reference would point at a destroyed activity.
        wizard = host.recreate(); // a rotation keeps the page, its skills and the wizard's buttons
        assertTrue(host.describe(), host.await(() -> screenText().contains("Putting"), WAIT));
        next(wizard);
        page("Your photo");
        pickPhoto(wizard);
        next(wizard);
        page("Your private details");
        // This last page is finished with its own save button rather than next, and saving returns
        // to the overview.
        click(wizard.findViewById(R.id.saveButton));

        host.awaitScreen(OnboardingSectionsOverviewActivity.class, WAIT);
        // Only the public section is checked now, giving [true, false].
        assertTrue(host.describe(), host.await(() -> checks(overview).equals(List.of(true, false)), WAIT));
        Map<String, Object> chris = backend.state().find("users", "user_id", 103);
        // Joining every stored field into one string lets a single assert report all of them at
        // once; the skills list prints as [Putting] and the image map has to report has_image
        // true.
        assertEquals("Club fitter|Fitting Lab|Irons and wedges.|[Putting]|true", chris.get("title") + "|" + chris.get("company") + "|"
                + chris.get("bio") + "|" + chris.get("skills") + "|" + ((Map<?, ?>) chris.get("image")).get("has_image"));

        // private details: phone and home location
        click(overview.findViewById(R.id.OnboardingSectionsOverview_privateProfileSectionContinueButton));
        page("Your private details");
        // The private section opens a new wizard activity, so wizard is reassigned from the
        // current screen before next is called on it.
        next(wizard = host.current());
        // The next page carries the same title, which is why the phone field is filled only after
        // this second wait.
        page("Your private details");
        fill(wizard, Map.of("Phone", "3035550103"));
        next(wizard);
        page("Your home location");
        clickText(wizard.findViewById(R.id.inputContainer), "Summit Lakeside");
        next(wizard);

        host.awaitScreen(OnboardingSectionsOverviewActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> checks(overview).equals(List.of(true, true)), WAIT));
        assertEquals("You are all set", ((TextView) overview.findViewById(R.id.OnboardingSectionsOverview_title)).getText().toString());
        // The location picked by its text is stored as primary_location_id 2 on the member row;
        // Number.longValue accepts either integer type.
        assertEquals(2L, ((Number) backend.state().find("members", "user_id", 103).get("primary_location_id")).longValue());
    }

    /** Logs in on a new install and passes the onboarding up to the sections overview. */
    private OnboardingSectionsOverviewActivity logInToOverview(String email, String password) {
        // Each iteration waits for the screen to change from the one just handled, then acts on
        // the new one, and the loop stops once the sections overview is showing.
        for (Activity screen = signIn(email, password); !(screen instanceof OnboardingSectionsOverviewActivity); ) {
            // A final copy of the current screen is needed because the lambda cannot capture the
            // loop variable.
            Activity left = screen;
            assertTrue(host.describe(), host.await(() -> host.current() != left, WAIT));
            screen = host.current();
            if (screen instanceof OnboardingLocationActivity) {
                // The location screen is skipped through manual entry instead of its done button.
                click(screen.findViewById(R.id.manualTextView));
            } else if (!(screen instanceof OnboardingSectionsOverviewActivity)) {
                click(screen.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
                // Grants whatever the screen requested after its button is pressed, so a
                // permission prompt does not stall the loop.
                allowRequestedPermissions(screen);
            }
        }
        OnboardingSectionsOverviewActivity overview = host.awaitScreen(OnboardingSectionsOverviewActivity.class, WAIT);
        // Lets the overview finish laying out before its check marks are read.
        host.settle(300, WAIT);
        return overview;
    }

    /** Whether the public and the private profile sections show their check mark. */
    private static List<Boolean> checks(Activity overview) {
        // Order is public then private, matching the List.of(...) values the test compares
        // against.
        return List.of(overview.findViewById(R.id.OnboardingSectionsOverview_publicProfileSectionCheckmark).getVisibility() == View.VISIBLE,
                overview.findViewById(R.id.OnboardingSectionsOverview_privateProfileSectionCheckmark).getVisibility() == View.VISIBLE);
    }

    /** Waits for the wizard page showing {@code text}. */
    private Activity page(String text) {
        OnboardingContainerActivity wizard = host.awaitScreen(OnboardingContainerActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains(text), WAIT));
        return wizard;
    }

    private void next(Activity wizard) {
        // A snapshot of the container's texts is taken before the click so the change can be
        // detected afterwards.
        List<String> before = AndroidHost.texts(wizard.findViewById(R.id.fragment_container));
        View shown = wizard.findViewById(R.id.fragment_container);
        click(shown.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
        // This waits until either another activity is current or the container shows different
        // texts. Its result is not checked, so a page that never changes is caught by the caller's
        // next page() call.
        host.await(() -> host.current() != wizard || !AndroidHost.texts(wizard.findViewById(R.id.fragment_container)).equals(before), WAIT);
    }

    /** Types into the fields of a details page, found by their hints. */
    private static void fill(Activity wizard, Map<String, String> values) {
        androidx.recyclerview.widget.RecyclerView list = wizard.findViewById(R.id.recyclerView);
        // Only rows the RecyclerView currently has as children are visited, and hints with no
        // entry in values are left untouched.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextInputLayout field = list.getChildAt(i).findViewById(R.id.textFieldLayout);
            String value = values.get(String.valueOf(field.getHint()));
            if (value != null) field.getEditText().setText(value);
        }
    }

    /** The member picks a picture in the gallery the photo page opened. */
    private void pickPhoto(Activity wizard) {
        click(wizard.findViewById(R.id.pickPhotoButton));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes a 16 by 16 ARGB bitmap as PNG bytes so the app has a real image to decode.
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registers those bytes under the URI, so the app reading that URI through its content
        // resolver gets this image.
        shadowOf(wizard.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Robolectric matches this GET_CONTENT intent to the one the activity started and delivers
        // RESULT_OK with the picked URI, as if the gallery had returned it.
        shadowOf(wizard).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
        host.settle(500, WAIT);
    }
}
