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
import prilatia.net.optixapp.activities.termsAndStatuses.TermsUpdateActivity;
import prilatia.net.optixapp.features.login.LoginEmailActivity;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.features.login.LoginOnboardingActivity;
import prilatia.net.optixapp.features.login.LoginPasswordActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingLocationActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.features.onboarding.OnboardingWelcomeActivity;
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
    /**
     * The member these credentials belong to is the one the other tests find by user_id 101 in the
     * backend's tables.
     */
    public static final String MEMBER_EMAIL = "alex.morgan@example.com";
    public static final String MEMBER_PASSWORD = "Fairway#2024";
    /**
     * The longest any wait or settle below may take before it gives up.
     */
    protected static final long WAIT = 30000;

    protected final AndroidHost host = new AndroidHost();
    protected StandInBackend backend;

    @Before
    public void freshWorld() {
        // Set before anything starts, so the app's first read of the clock already sees the test's
        // time.
        SystemClock.setCurrentTimeMillis(now());
        // Each test is a new process: the singletons that hold the last test's Application start over.
        for (Class<?> singleton : new Class<?>[]{prilatia.net.optixapp.api.APIService.class,
                prilatia.net.optixapp.venue.VenueManagerFactory.class, prilatia.net.optixapp.utilities.image.ImageLoader.class}) {
            // setStaticField throws when the class has no static field named "instance", so this
            // list has to follow any rename.
            org.robolectric.util.ReflectionHelpers.setStaticField(singleton, "instance", null);
        }
        backend = StandInBackend.shared();
        // The backend is shared across the run, so reset() is what keeps one test's writes
        // (removed members, door unlocks) out of the next.
        backend.reset();
    }

    /** The time the test starts at: StartApp's, unless a test class needs the machine's own (README, "two clocks"). */
    protected long now() {
        return StartApp.NOW;
    }

    /** Launches the app as a new install and logs in through the login and onboarding screens; returns Home. */
    protected HomeActivity logIn(String email, String password) {
        // Sign-in ends at the submitted password; the onboarding pages follow from the password
        // screen.
        passOnboarding(signIn(email, password));
        return host.awaitScreen(HomeActivity.class, WAIT);
    }

    /** Launches the app as a new install and signs in with email and password; returns the password screen. */
    protected LoginPasswordActivity signIn(String email, String password) {
        host.launchApp();
        LoginPasswordActivity passwordScreen = typeEmail(email);
        type(passwordScreen, R.id.passwordTextField, password);
        click(passwordScreen.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));
        return passwordScreen;
    }

    /**
     * The onboarding of the first login on an install, as a member passes it: welcome, location declined,
     * notifications allowed, the sections overview done (or skipped while sections are open). Returns the first screen after {@code from} that
     * is not an onboarding page.
     */
    protected Activity passOnboarding(Activity from) {
        Activity screen = from;
        // Twelve is a cap, not a count: a flow that keeps moving still ends, returning whatever
        // screen is on top.
        for (int page = 0; page < 12; page++) {
            Activity left = screen;
            // No new screen within WAIT is taken as the end of onboarding, not a failure.
            if (!host.await(() -> host.current() != left, WAIT)) return left;
            screen = host.current();
            // Checked before the done branch, which would otherwise also catch the overview while
            // its skip button shows.
            if (screen instanceof OnboardingSectionsOverviewActivity && screen.findViewById(R.id.skipButton).isShown()) {
                click(screen.findViewById(R.id.skipButton));
            } else if (screen instanceof OnboardingWelcomeActivity || screen instanceof OnboardingSectionsOverviewActivity) {
                click(screen.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
            } else if (screen instanceof OnboardingLocationActivity) {
                // The manual option is how the member declines location.
                click(screen.findViewById(R.id.manualTextView));
            } else if (screen instanceof OnboardingNotificationActivity) {
                click(screen.findViewById(R.id.doneButton).findViewById(R.id.primaryActionButton));
                // The done click is what makes the screen request the permission, so it can only
                // be answered after it.
                allowRequestedPermissions(screen);
            } else {
                return screen;
            }
        }
        return screen;
    }

    /** Home, once the screens that follow a login have passed: the terms, when this install has not shown them yet. */
    protected HomeActivity acceptTermsToHome() {
        // Lets the screens after the login open before looking at which one is on top.
        host.settle(300, WAIT);
        if (host.current() instanceof TermsUpdateActivity) click(host.current().findViewById(R.id.primaryActionButton));
        // Home checks the onboarding as it opens and brings the sections overview back to a member who skipped open
        // sections; the member skips it there too, whenever the check answers
        host.await(() -> {
            if (host.current() instanceof OnboardingSectionsOverviewActivity) host.current().findViewById(R.id.skipButton).performClick();
            return host.current() instanceof HomeActivity;
        }, WAIT);
        return host.awaitScreen(HomeActivity.class, WAIT);
    }

    /** Answers the activity's last permission request as the system dialog does when the member allows. */
    protected void allowRequestedPermissions(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = org.robolectric.Shadows.shadowOf(activity).getLastRequestedPermission();
        // No request was made, so there is nothing to answer.
        if (request == null) return;
        // Granted on the Application too, so later permission checks agree with the result
        // delivered below.
        org.robolectric.Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // permission reads as allowed.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        host.settle(200, WAIT);
    }

    /** From the first login screen: the email login, the email typed, on to the password screen. */
    protected LoginPasswordActivity typeEmail(String email) {
        continueWithEmail(email);
        return host.awaitScreen(LoginPasswordActivity.class, WAIT);
    }

    /** Launches the app: an email the venue has no member for, the new member sheet's "register", on to the name and password form. */
    protected LoginOnboardingActivity registerAsNew(String email) {
        host.launchApp();
        continueWithEmail(email);
        // An unknown email brings up a sheet, not a new screen, so the wait is on the latest
        // dialog showing.
        if (!host.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT)) {
            throw new AssertionError("no new member sheet on " + host.describe());
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.registerButton));
        return host.awaitScreen(LoginOnboardingActivity.class, WAIT);
    }

    /** From the first login screen: the email login, the email typed and continued with; returns the email screen. */
    protected LoginEmailActivity continueWithEmail(String email) {
        LoginMethodSelectionActivity methods = host.awaitScreen(LoginMethodSelectionActivity.class, WAIT);
        click(methods.findViewById(R.id.no_sso_button));
        LoginEmailActivity emailScreen = host.awaitScreen(LoginEmailActivity.class, WAIT);
        type(emailScreen, R.id.emailTextField, email);
        click(emailScreen.findViewById(R.id.continue_button).findViewById(R.id.primaryActionButton));
        return emailScreen;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(View view) {
        // Every click waits for the app to settle, so the next step sees its result.
        view.performClick();
        host.settle(200, WAIT);
    }

    /** Clicks the shown view (or its nearest clickable parent) whose text is exactly {@code text}. */
    protected void clickText(View root, String text) {
        View found = find(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" on " + host.describe());
        // Climbs to the nearest clickable ancestor; when none is clickable, the topmost view
        // reached is clicked.
        while (!found.isClickable() && found.getParent() instanceof View) {
            if (found.getParent() instanceof android.widget.AdapterView) {
                // a list row: the list hands the tap to its item listener
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) found.getParent();
                int position = list.getPositionForView(found);
                list.performItemClick(found, position, list.getItemIdAtPosition(position));
                host.settle(200, WAIT);
                return;
            }
            found = (View) found.getParent();
        }
        click(found);
    }

    /** From Home: the Menu tab, then the menu row titled {@code title} (scrolled to). */
    protected void openMenuItem(HomeActivity home, String title) {
        com.aurelhubert.ahbottomnavigation.AHBottomNavigation tabs = home.findViewById(R.id.navigation);
        // The Menu tab is the last one. Its list appears only after the tab is selected, hence the
        // wait below.
        tabs.setCurrentItem(tabs.getItemsCount() - 1);
        host.await(() -> home.findViewById(R.id.navList) != null, WAIT);
        androidx.recyclerview.widget.RecyclerView menu = home.findViewById(R.id.navList);
        // Steps by three and scrolls each time, because find sees only the rows that are shown.
        // For 10 items it tries positions 0, 3, 6 and 9.
        for (int p = 0; p < menu.getAdapter().getItemCount(); p += 3) {
            menu.scrollToPosition(p);
            host.settle(50, WAIT);
            if (find(menu, title) != null) {
                clickText(menu, title);
                return;
            }
        }
        throw new AssertionError("no menu row \"" + title + "\" on " + host.describe());
    }

    /** Runs the pending one-off jobs of {@code service} that the app scheduled, as Android's JobScheduler would. */
    protected void runScheduledJobs(Class<? extends android.app.job.JobService> service) {
        android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.JOB_SCHEDULER_SERVICE);
        for (android.app.job.JobInfo job : scheduler.getAllPendingJobs()) {
            // Periodic jobs and other services' jobs stay scheduled; only one-off jobs of the
            // given service run.
            if (job.isPeriodic() || !job.getService().getClassName().equals(service.getName())) continue;
            // Taken off the pending list first, so a later call does not run the same job a second
            // time.
            scheduler.cancel(job.getId());
            // JobParameters is built through reflection; these parameter types must match a
            // constructor of the platform in use, or the call fails.
            android.app.job.JobParameters params = org.robolectric.util.ReflectionHelpers.callConstructor(android.app.job.JobParameters.class,
                    from(android.os.IBinder.class, null), from(String.class, null), from(int.class, job.getId()),
                    from(android.os.PersistableBundle.class, job.getExtras()), from(android.os.Bundle.class, new android.os.Bundle()),
                    from(android.content.ClipData.class, null), from(int.class, 0), from(boolean.class, true), from(boolean.class, false),
                    from(boolean.class, false), from(android.net.Uri[].class, null), from(String[].class, null), from(android.net.Network.class, null));
            // A new service instance is built and created for each job.
            org.robolectric.Robolectric.buildService(service).create().get().onStartJob(params);
        }
        host.settle(300, WAIT);
    }

    private static <T> org.robolectric.util.ReflectionHelpers.ClassParameter<T> from(Class<? extends T> type, T value) {
        return org.robolectric.util.ReflectionHelpers.ClassParameter.from(type, value);
    }

    private static View find(View v, String text) {
        // A view that is not shown is skipped along with all its children; the first match in
        // depth-first order wins.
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

    /**
     * The member, asked for the camera by {@code activity}'s photo button, allows it, chooses the gallery, and the
     * gallery (outside the app) hands back a picture. The phone's storage is mounted, as on a device.
     */
    protected void pickPhotoFromGallery(Activity activity) throws java.io.IOException {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The photo button's camera request is answered first; the gallery choice is looked up in
        // the dialog afterwards.
        allowRequestedPermissions(activity);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.report_issue_pick_from_gallery));
        java.io.File picture = new java.io.File(activity.getCacheDir(), "gallery.png");
        // A 64x48 solid blue PNG: small, but a real image the app can decode.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.content.Intent chooser = android.content.Intent.createChooser(
                new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("image/*"), null);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
        host.settle(300, WAIT);
    }

    /** The texts shown on the top screen, a line each. */
    protected String screenText() {
        return String.join("\n", AndroidHost.texts(host.current().getWindow().getDecorView()));
    }

    /** The texts of the dialog on screen, or "" when none shows. */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog keeps returning the last dialog after it is dismissed, so only a showing
        // one counts.
        return dialog != null && dialog.isShowing()
                ? String.join("\n", AndroidHost.texts(dialog.getWindow().getDecorView())) : "";
    }
}
