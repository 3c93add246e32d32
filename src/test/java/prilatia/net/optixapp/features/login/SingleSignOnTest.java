/*
 * Checks single sign-on from the method screen to Home and its alternatives. signOn taps the SSO
 * button, completes sign-in on whichever screen the venue's settings select, accepts the terms and
 * confirms that the app's token belongs to the member. Other tests change the home organization's
 * sign-in settings first, to reach the web view or a refusal, or to turn social sign-in off.
 */
package prilatia.net.optixapp.features.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import java.util.Map;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;

/** Single sign-on at the venue's sign-in service, in a Custom Tab or in the app's web view, on to Home. */
public class SingleSignOnTest extends AppTest {

    /**
     * The screen class says which flow the venue's settings should open, a Custom Tab or the web
     * view.
     */
    private HomeActivity signOn(Class<? extends Activity> screen) {
        host.launchApp();
        host.awaitScreen(LoginMethodSelectionActivity.class, WAIT).findViewById(R.id.sso_button).performClick();
        passOnboarding(host.awaitScreen(screen, WAIT));
        HomeActivity home = acceptTermsToHome();
        // The token the app stored must resolve on the backend to the member's account.
        assertEquals(MEMBER_EMAIL, backend.state().userOfToken(APIAuthService.getAccessToken(home)).get("email"));
        return home;
    }

    @Test
    public void signOnInACustomTabLogsTheMemberInToHome() {
        signOn(LoginSsoV2Activity.class);
    }

    @Test
    public void aCustomTabRefusalShowsTheProvidersMessage() {
        // The sign-in service now returns an identity that is not a member of the venue, so
        // sign-in is refused.
        backend.state().settings().put("sso_identity", "robin.hale@example.com");
        host.launchApp();
        host.awaitScreen(LoginMethodSelectionActivity.class, WAIT).findViewById(R.id.sso_button).performClick();
        host.awaitScreen(LoginSsoV2Activity.class, WAIT);
        assertTrue(host.describe(), host.await(() -> dialogText().contains("Your single sign-on account is not a member of"), WAIT));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signOnInTheWebViewLogsTheMemberInToHome() {
        Map<String, Object> signIn = (Map<String, Object>) backend.state().homeOrganization().get("sign_in");
        ((Map<String, Object>) signIn.get("sso")).put("use_android_safe_browser", false);
        signOn(LoginSsoActivity.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aVenueWithEmailButNoSocialSignInStillOffersTheEmailSignIn() {
        ((Map<String, Object>) backend.state().homeOrganization().get("sign_in")).put("social", false);
        host.launchApp();
        assertTrue(host.describe(), host.awaitScreen(LoginMethodSelectionActivity.class, WAIT).findViewById(R.id.no_sso_button).isShown());
        continueWithEmail(MEMBER_EMAIL);
        host.awaitScreen(LoginPasswordActivity.class, WAIT);
    }
}
