/*
 * Checks the settings screen against the fake backend. On opening, each switch must show the
 * stored member and user records, and a click must write the change back. The password form must
 * reject mismatched fields on the form and a wrong current password from the backend, and accept a
 * correct one. Switch state is read from each cell's inner switchButton, and notification settings
 * are read as a map keyed by string ids on user 101.
 */
package prilatia.net.optixapp.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/** Settings: the notification switches and the directory listing as the backend holds them, and the password change. */
public class SettingsActivityTest extends AppTest {

    @Test
    public void switchesShowAndSaveTheMembersSettings() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Settings");
        SettingsActivity settings = host.awaitScreen(SettingsActivity.class, WAIT);
        SwitchCompat reminders = cellSwitch(settings, R.id.bookingReminderPushNotificationCell);
        SwitchCompat ending = cellSwitch(settings, R.id.bookingEndingPushNotificationCell);
        SwitchCompat directory = cellSwitch(settings, R.id.listOnDirectoryCell);
        // The switches are read only after a settle, giving the screen time to show the stored
        // values.
        host.settle(300, WAIT);
        assertTrue(reminders.isChecked());
        assertFalse(ending.isChecked()); // the seed has "Booking ending soon" off for Alex
        assertTrue(directory.isChecked());

        click(reminders);
        click(directory);
        // Two clicks flip two settings, and each write is awaited because saving is asynchronous.
        // The notification entry must become a Long 0, and the directory flag is compared as text,
        // so a stored number or string both pass.
        assertTrue(host.await(() -> Long.valueOf(0).equals(notifications().get("24")), WAIT));
        assertTrue(host.await(() -> "0".equals(String.valueOf(backend.state().find("members", "member_id", 5001).get("list_on_directory"))), WAIT));
        // An entry that was not clicked keeps its value of 1, so a click changes only its own
        // setting.
        assertEquals(1L, notifications().get("19"));
    }

    @Test
    public void passwordChangeChecksTheFieldsAndTheCurrentPassword() {
        HomeActivity home = logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        openMenuItem(home, "Settings");
        SettingsActivity settings = host.awaitScreen(SettingsActivity.class, WAIT);
        // the cell opens the screen on a touch
        settings.findViewById(R.id.passwordChangeCell).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        host.settle(200, WAIT);
        ChangePasswordActivity change = host.awaitScreen(ChangePasswordActivity.class, WAIT);

        fill(change, "Fairway#2024", "Greens#2025", "Greens#2026");
        // A new password that differs from the confirmation is flagged on the confirm field's
        // layout with the mismatch string.
        assertEquals(change.getString(R.string.changePassword_mismatch),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) change.findViewById(R.id.confirmPasswordTextFieldLayout)).getError()));

        fill(change, "not-my-password", "Greens#2025", "Greens#2025");
        assertTrue(host.describe(), host.await(() -> dialogText().contains("Your current password is incorrect."), WAIT));
        // A rejected change leaves the stored password as it was.
        assertEquals(MEMBER_PASSWORD, backend.state().user(101).get("password"));

        // The same form is reused; fill overwrites all three fields before pressing save again.
        fill(change, MEMBER_PASSWORD, "Greens#2025", "Greens#2025");
        host.awaitScreen(SettingsActivity.class, WAIT);
        // Only the correct current password returns to settings with the new password stored.
        assertEquals("Greens#2025", backend.state().user(101).get("password"));
    }

    /**
     * Types current, new and confirm in that order, then presses the primary button inside the
     * save DoneButtonLayout.
     */
    private void fill(ChangePasswordActivity change, String current, String fresh, String confirm) {
        type(change, R.id.currentPasswordTextField, current);
        type(change, R.id.newPasswordTextField, fresh);
        type(change, R.id.confirmPasswordTextField, confirm);
        click(((DoneButtonLayout) change.findViewById(R.id.saveButton)).findViewById(R.id.primaryActionButton));
    }

    private static SwitchCompat cellSwitch(SettingsActivity settings, int cell) {
        View c = settings.findViewById(cell);
        return c.findViewById(R.id.switchButton);
    }

    private Map<String, Object> notifications() {
        // The backend keeps notifications as an untyped map under the user record, hence the
        // unchecked cast.
        @SuppressWarnings("unchecked") Map<String, Object> n = (Map<String, Object>) backend.state().user(101).get("notifications");
        return n;
    }
}
