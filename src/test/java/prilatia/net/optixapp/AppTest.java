package prilatia.net.optixapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.features.login.LoginEmailActivity;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.features.login.LoginPasswordActivity;
import standin.backend.StandInBackend;
import standin.host.AndroidHost;
import standin.host.StartApp;

/**
 * Base of the tests that drive the app as it joins itself: the Application from the manifest, its Dagger
 * graph, the real repositories, the stand-in backend (reset to its seed before each test) and a host that
 * starts the activities the app asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String MEMBER_EMAIL = "alex.morgan@example.com";
    public static final String MEMBER_PASSWORD = "Fairway#2024";
    protected static final long WAIT = 20000;

    protected final AndroidHost host = new AndroidHost();
    protected StandInBackend backend;

    @Before
    public void freshWorld() {
        SystemClock.setCurrentTimeMillis(StartApp.NOW);
        backend = StandInBackend.shared();
        backend.reset();
    }

    /** Launches the app as a new install and logs in through the login screens; returns Home. */
    protected HomeActivity logIn(String email, String password) {
        host.launchApp();
        LoginPasswordActivity passwordScreen = typeEmail(email);
        type(passwordScreen, R.id.passwordTextField, password);
        click(passwordScreen.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));
        return host.awaitScreen(HomeActivity.class, WAIT);
    }

    /** From the first login screen: the email login, the email typed, on to the password screen. */
    protected LoginPasswordActivity typeEmail(String email) {
        LoginMethodSelectionActivity methods = host.awaitScreen(LoginMethodSelectionActivity.class, WAIT);
        click(methods.findViewById(R.id.no_sso_button));
        LoginEmailActivity emailScreen = host.awaitScreen(LoginEmailActivity.class, WAIT);
        type(emailScreen, R.id.emailTextField, email);
        click(emailScreen.findViewById(R.id.continue_button).findViewById(R.id.primaryActionButton));
        return host.awaitScreen(LoginPasswordActivity.class, WAIT);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(View view) {
        view.performClick();
        host.settle(200, WAIT);
    }

    /** Clicks the shown view (or its nearest clickable parent) whose text is exactly {@code text}. */
    protected void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" on " + host.describe());
        while (!found.isClickable() && found.getParent() instanceof View) found = (View) found.getParent();
        click(found);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts of the dialog on screen, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? String.join("\n", AndroidHost.texts(dialog.getWindow().getDecorView())) : "";
    }
}
