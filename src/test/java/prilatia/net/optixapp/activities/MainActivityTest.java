/*
 * Covers the way into the app end to end through the shared host: a fresh launch lands on the
 * login choices showing the venue's name, a login stores an access token, a wrong password keeps
 * the password screen with the backend's error, an account with older accepted terms is sent
 * through the terms update, a second launch skips login, and logging out from the menu clears the
 * session.
 */
package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import prilatia.net.optixapp.AppTest;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.termsAndStatuses.TermsUpdateActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.features.login.LoginPasswordActivity;
import standin.host.AndroidHost;

/** The way in: launch, log in, launch again, log out. */
public class MainActivityTest extends AppTest {

    @Test
    public void newInstallOpensTheLogin() {
        host.launchApp();
        LoginMethodSelectionActivity login = host.awaitScreen(LoginMethodSelectionActivity.class, WAIT);
        // The login screen's visible texts, joined, must include the venue's name.
        assertTrue(host.describe(), String.join(" ", AndroidHost.texts(login.getWindow().getDecorView())).contains("Summit Golf School"));
    }

    @Test
    public void memberLogsInToHome() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        assertTrue(APIAuthService.getAccessToken(host.current()) != null);
    }

    @Test
    public void wrongPasswordShowsTheBackendsErrorAndStays() {
        host.launchApp();
        LoginPasswordActivity passwordScreen = typeEmail(MEMBER_EMAIL);
        type(passwordScreen, R.id.passwordTextField, "not-the-password");
        click(passwordScreen.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));
        assertTrue(host.describe(), host.await(() -> dialogText().contains("The email or password is incorrect."), WAIT));
        // The password screen stays current, so the failed login started no navigation.
        assertEquals(passwordScreen, host.current());
    }

    @Test
    public void olderAcceptedTermsAskForTheNewOnesAfterLogin() {
        host.launchApp();
        LoginPasswordActivity passwordScreen = typeEmail("chris.okafor@example.com");
        type(passwordScreen, R.id.passwordTextField, "Eagle#2024");
        click(passwordScreen.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));
        // Onboarding steps are passed once before the terms screen appears and again after the
        // terms are accepted, before Home.
        passOnboarding(passwordScreen);
        TermsUpdateActivity terms = host.awaitScreen(TermsUpdateActivity.class, WAIT);
        click(terms.findViewById(R.id.primaryActionButton));
        passOnboarding(terms);
        host.awaitScreen(HomeActivity.class, WAIT);
        // Accepting stores the current terms version on the user's backend row.
        assertEquals("5", backend.state().userByEmail("chris.okafor@example.com").get("terms_version"));
    }

    @Test
    public void launchWhileLoggedInGoesStraightHome() {
        logIn(MEMBER_EMAIL, MEMBER_PASSWORD);
        // A new host launches the app again on the stored session, as a cold start would.
        AndroidHost again = new AndroidHost();
        again.launchApp();
        again.awaitScreen(HomeActivity.class, WAIT);
    }

    @Test
    public void logoutFromTheMenuReturnsToLoginAndClearsTheSession() {
        openMenuItem(logIn(MEMBER_EMAIL, MEMBER_PASSWORD), host.current().getString(R.string.drawer_item_logout));
        host.awaitScreen(LoginMethodSelectionActivity.class, WAIT);
        assertFalse(APIAuthService.isLoggedIn(host.current()));
    }
}
