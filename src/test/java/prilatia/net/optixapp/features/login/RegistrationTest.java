/*
 * Covers joining from the email login in four cases: an invited member, a new person under the
 * open policy, a new person where the venue admits on request, and a pending member who waits for
 * approval. Tests set up the backend first, such as the registration policy or a member's status,
 * then drive the forms and check the stored user, member or access-request rows. The pending case
 * advances the main looper by 30 seconds at a time so the app's recurring checks run without real
 * waiting.
 */
package prilatia.net.optixapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;

/**
 * Joining from the email login: a member the venue invited completes the account, a new person signs
 * up, or (where the venue admits members on request) makes an account and requests access.
 */
public class RegistrationTest extends AppTest {

    /** The name and password form, filled in and sent. */
    private void fillIn(LoginOnboardingActivity form, String password) {
        type(form, R.id.firstnameTextField, "Robin");
        type(form, R.id.lastnameTextField, "Hale");
        type(form, R.id.passwordTextField, password);
        // The done button is an included layout, so the click goes to its inner
        // primaryActionButton.
        click(form.findViewById(R.id.done_button).findViewById(R.id.primaryActionButton));
    }

    @Test
    public void invitedMemberCompletesTheRegistrationAndReachesHome() {
        host.launchApp();
        continueWithEmail("sam.rivera@example.com");
        LoginOnboardingActivity form = host.awaitScreen(LoginOnboardingActivity.class, WAIT);
        // An invited member's first name is already filled in from the invitation.
        assertEquals("Sam", ((EditText) form.findViewById(R.id.firstnameTextField)).getText().toString());
        fillIn(form, "Bunker#2025");
        passOnboarding(form);
        acceptTermsToHome();
        Map<String, Object> sam = backend.state().userByEmail("sam.rivera@example.com");
        // The typed password and surname are what the backend stored for the account.
        assertEquals("Bunker#2025", sam.get("password"));
        assertEquals("Hale", sam.get("surname"));
    }

    @Test
    public void newPersonSignsUpUnderTheOpenPolicyAndReachesHome() {
        LoginOnboardingActivity form = registerAsNew("robin.hale@example.com");
        fillIn(form, "Tee-off#2025");
        passOnboarding(form);
        acceptTermsToHome();
        Map<String, Object> robin = backend.state().userByEmail("robin.hale@example.com");
        assertEquals("Tee-off#2025", robin.get("password"));
        // Signing up also created a membership in the home organization.
        assertNotNull(backend.state().member(robin.get("user_id"), backend.state().homeOrganization().get("organization_id")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newPersonRequestsAccessWhereTheVenueAdmitsOnRequest() {
        // The policy must change before registerAsNew starts the app, so the app sees REQUEST.
        Map<String, Object> features = (Map<String, Object>) backend.state().homeOrganization().get("features");
        ((Map<String, Object>) features.get("mobile")).put("user_registration_policy", "REQUEST");
        fillIn(registerAsNew("robin.hale@example.com"), "Tee-off#2025");
        RequestAccessActivity request = host.awaitScreen(RequestAccessActivity.class, WAIT);
        click(request.findViewById(R.id.request_button).findViewById(R.id.primaryActionButton));
        // An empty last name shows the Required error instead of sending a request.
        assertEquals("Required", String.valueOf(((EditText) request.findViewById(R.id.lastnameTextField)).getError()));
        type(request, R.id.firstnameTextField, "Robin");
        type(request, R.id.lastnameTextField, "Hale");
        click(request.findViewById(R.id.request_button).findViewById(R.id.primaryActionButton));
        // The request is stored with the email and the surname that were typed.
        assertTrue(host.describe(), host.await(() -> backend.state().table("access_requests").stream()
                .anyMatch(a -> "robin.hale@example.com".equals(a.get("email")) && "Hale".equals(a.get("surname"))), WAIT));
    }

    @Test
    public void requestedMemberSeesThePendingDialogAndStaysOutUntilTheVenueApproves() {
        Map<String, Object> chris = backend.state().member(backend.state().userByEmail("chris.okafor@example.com").get("user_id"),
                backend.state().homeOrganization().get("organization_id"));
        // Status 1 with a request time puts this member in the pending state before the app
        // starts.
        chris.put("member_status", 1L);
        chris.put("requested_timestamp", now() / 1000);
        host.launchApp();
        continueWithEmail("chris.okafor@example.com");
        RequestAccessActivity request = host.awaitScreen(RequestAccessActivity.class, WAIT);
        type(request, R.id.firstnameTextField, "Chris");
        type(request, R.id.lastnameTextField, "Okafor");
        click(request.findViewById(R.id.request_button).findViewById(R.id.primaryActionButton));
        assertTrue(host.describe(), host.await(() -> dialogText().contains(request.getString(R.string.requestAccessActivity_pending_title)), WAIT));
        ShadowDialog.getLatestDialog().dismiss();
        // Thirty seconds of looper time after the dismissal must not bring the pending dialog
        // back.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        host.settle(500, WAIT);
        // An empty dialogText means no dialog is showing.
        assertEquals("", dialogText());
        // Approval happens on the backend only; the next 30 seconds let the app's check find it
        // and show the approved dialog.
        chris.put("member_status", 2L);
        chris.remove("requested_timestamp");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(host.describe(), host.await(() -> dialogText().contains(request.getString(R.string.requestAccessActivity_approved_title)), WAIT));
    }
}
