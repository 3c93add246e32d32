/*
 * Edits the logged-in member's profile through the app's screens and confirms each change in the
 * backend's user 101 or member 5001 row. Text fields are changed through the app's edit dialog,
 * which answerTextDialog fills and confirms; the home location is changed through a list dialog;
 * the photo goes through the gallery and a crop screen. myProfile is the shared route from the
 * menu to the profile editor.
 */
package prilatia.net.optixapp.features.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.shared.FullscreenImageActivity;

/** The member's profile: viewing it from the menu, editing the public profile and the private details. */
public class ProfileTest extends AppTest {

    @Test
    public void memberOpensTheirProfileAndRenamesThemself() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Alex Morgan");
        UserProfileViewActivity profile = host.awaitScreen(UserProfileViewActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("Head coach") && screenText().contains("Fairway Coaching Co."), WAIT));

        // From the member's own profile view, this button leads to the profile editor.
        click(profile.findViewById(R.id.start_chat_button));
        MyProfileActivity edit = host.awaitScreen(MyProfileActivity.class, WAIT);
        click(edit.findViewById(R.id.firstNameCell));
        answerTextDialog("Alexandra");
        // The edit is saved to the backend before the test navigates back.
        assertTrue(host.describe(), host.await(() -> "Alexandra".equals(user(101).get("name")), WAIT));

        host.back();
        host.awaitScreen(UserProfileViewActivity.class, WAIT);
        TextView name = profile.findViewById(R.id.nameTextView);
        // The view shows first and last name together, so the new first name appears as a two-word
        // name.
        assertTrue(host.describe(), host.await(() -> "Alexandra Morgan".contentEquals(name.getText()), WAIT));
    }

    @Test
    public void memberChangesPhoneAndHomeLocationInPrivateDetails() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Your private details");
        MyPrivateDetailActivity details = host.awaitScreen(MyPrivateDetailActivity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> screenText().contains("+1 303 555 0101"), WAIT));

        clickText(details.findViewById(R.id.profileOptionsListView), "+1 303 555 0101");
        answerTextDialog("+1 303 555 0199");
        assertTrue(host.describe(), host.await(() -> "+1 303 555 0199".equals(user(101).get("phone")), WAIT));

        clickText(details.findViewById(R.id.profileOptionsListView), "Summit Downtown");
        // Lets the location dialog lay out its list, since getChildAt below needs its rows to be
        // built.
        host.settle(300, WAIT);
        android.widget.ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialogListView);
        // Clicks position 1 with id 1, the second location in the list, and the OK button then
        // saves it.
        options.performItemClick(options.getChildAt(1), 1, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialogOKButton));
        // The chosen location is stored as primary_location_id 2, compared as a string so the
        // number type does not matter.
        assertTrue(host.describe(), host.await(() -> "2".equals(String.valueOf(backend.state().find("members", "member_id", 5001).get("primary_location_id"))), WAIT));
        assertTrue(host.describe(), host.await(() -> screenText().contains("Summit Lakeside"), WAIT));
    }

    @Test
    public void memberEditsTheirPositionAndAbout() {
        MyProfileActivity edit = myProfile();
        clickText(edit.findViewById(R.id.profileOptionsListView), "Head coach");
        answerTextDialog("Director of coaching");
        assertTrue(host.describe(), host.await(() -> "Director of coaching".equals(user(101).get("title")), WAIT));
        clickText(edit.findViewById(R.id.profileOptionsListView), "PGA coach, loves short-game drills.");
        answerTextDialog("Runs the Saturday junior clinic.");
        assertTrue(host.describe(), host.await(() -> "Runs the Saturday junior clinic.".equals(user(101).get("bio")), WAIT));
    }

    @Test
    public void memberCropsAndUploadsANewProfilePhoto() throws Exception {
        MyProfileActivity edit = myProfile();
        click(edit.findViewById(R.id.photoImageView));
        pickPhotoFromGallery(edit);
        FullscreenImageActivity crop = host.awaitScreen(FullscreenImageActivity.class, WAIT);
        click(crop.findViewById(R.id.doneButton));
        // The stored image URL has to contain the user's own large image path once the crop is
        // confirmed.
        assertTrue(host.describe(), host.await(() -> String.valueOf(user(101).get("image")).contains("/web/images/users/101/large.png"), WAIT));
    }

    /** The member's own profile, opened from the menu, in its editor. */
    private MyProfileActivity myProfile() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Alex Morgan");
        UserProfileViewActivity profile = host.awaitScreen(UserProfileViewActivity.class, WAIT);
        click(profile.findViewById(R.id.start_chat_button));
        MyProfileActivity edit = host.awaitScreen(MyProfileActivity.class, WAIT);
        // Waiting for the position text ensures the editor's rows are loaded before callers click
        // them.
        assertTrue(host.describe(), host.await(() -> screenText().contains("Head coach"), WAIT));
        return edit;
    }

    private void answerTextDialog(String text) {
        // Each text edit opens a new dialog, so the latest one is the one just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.dialogEditTextView);
        field.setText(text);
        click(dialog.findViewById(R.id.dialogOKButton));
    }

    private Map<String, Object> user(long id) {
        return backend.state().user(id);
    }
}
