package prilatia.net.optixapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.termsAndStatuses.TermsUpdateActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.doorAccess.DoorAccessService;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.features.login.LoginEmailActivity;
import prilatia.net.optixapp.features.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.geofence.GeoFenceInitializer;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.AnalyticsActivity;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;

/**
 * Base of the app's screens: injection, the default toolbar, the loading overlay, the terms check,
 * logout and venue switching.
 */
public class GenericActivity extends AnalyticsActivity {

    @Inject public OptixDb optixDb;
    @Inject public PersistenceUtil persistenceUtil;
    @Inject public VenueRepository venueRepository;

    /**
     * Set before super.onCreate by screens that cannot work without the organization loaded; when
     * it is missing (the process was restarted) the app starts again from MainActivity.
     */
    protected boolean requireVenueInfo = false;

    protected Toolbar toolbar;

    private boolean allowTermsAndConditionsCheck = true;
    private String originalClassName;
    private boolean activityResumed = false;
    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three injected fields stay null until this line, including during super.onCreate.
        getAppComponent().inject(this);

        // restartApp only calls finish(), so the rest of this onCreate and the subclass's onCreate
        // still run, with organization still null.
        if (requireVenueInfo && APIVenueService.organization == null) {
            restartApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityResumed = true;

        // Runs on every resume, so the terms screen keeps coming back while the stored version is
        // out of date. A screen that must not be covered by it turns this off with
        // setAllowTermsAndConditionsCheck(false) before onResume.
        if (allowTermsAndConditionsCheck && APIAuthService.getAuthenticatedUser(this) != null
                && PersistenceUtil.isOnBoardingDone(this)
                && TermsUpdateActivity.shouldDisplayUpdate(PersistenceUtil.getAcceptedTermsAndConditionsVersion(this))) {
            OptixNavUtils.Misc.openUpdatedTermsAndConditionsScreen(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityResumed = false;
    }

    public AppComponent getAppComponent() {
        return PrilatiaApplication.appComponent(this);
    }

    public boolean isActivityResumed() {
        return activityResumed;
    }

    /**
     * Lets a screen show a dialog from a callback that arrives while it is not marked resumed.
     */
    public void forceActivityResume() {
        activityResumed = true;
    }

    public boolean getAllowTermsAndConditionsCheck() {
        return allowTermsAndConditionsCheck;
    }

    public void setAllowTermsAndConditionsCheck(boolean allowTermsAndConditionsCheck) {
        this.allowTermsAndConditionsCheck = allowTermsAndConditionsCheck;
    }

    public String getOriginalClassName() {
        return originalClassName;
    }

    public void setOriginalClassName(String originalClassName) {
        this.originalClassName = originalClassName;
    }

    public boolean hasFeature(String feature) {
        return Features.with(this).hasFeature(feature);
    }

    // Toolbar

    public void setupDefaultToolbar(@StringRes int title) {
        setupDefaultToolbar(getString(title));
    }

    /**
     * Uses the layout's own toolbar (id toolbar) when it has one and the window has no action bar,
     * then shows the title, with an up arrow unless this screen is the first of its task.
     */
    public void setupDefaultToolbar(String title) {
        toolbar = findViewById(R.id.toolbar);
        // AppCompat throws when setSupportActionBar is given a toolbar while the window theme
        // already supplies an action bar.
        if (toolbar != null && getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            // The first screen of a task has nothing behind it, so it gets no up arrow.
            actionBar.setDisplayHomeAsUpEnabled(!isTaskRoot());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow behaves as back and returns to the previous screen, whatever parent the
        // manifest names.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Loading screen

    public void showLoadingScreen() {
        showLoadingScreen(true);
    }

    /**
     * Covers the screen with a progress indicator that also blocks touches.
     */
    public void showLoadingScreen(boolean animated) {
        if (loadingView == null) {
            FrameLayout overlay = new FrameLayout(this);
            overlay.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            // Clickable and focusable so taps and key focus do not reach the views beneath.
            overlay.setClickable(true);
            overlay.setFocusable(true);
            ProgressBar progressBar = new ProgressBar(this);
            overlay.addView(progressBar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The overlay goes into the window's content frame, so it covers any layout without
            // the layout declaring it. It is built once and reused until removed.
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadingView = overlay;
        }
        // withEndAction runs only when an animation ends, not when it is cancelled. Cancelling a
        // pending fade-out stops it from removing the overlay just shown again.
        loadingView.animate().cancel();
        // Views added to the content frame after the overlay would otherwise be drawn above it.
        loadingView.bringToFront();
        if (animated) {
            // Starting from 0 makes every animated show fade in over 200 ms, even when the overlay
            // is already visible.
            loadingView.setAlpha(0f);
            loadingView.animate().alpha(1f).setDuration(200);
        } else {
            loadingView.setAlpha(1f);
        }
    }

    /**
     * Without animation the overlay just goes. With animation it fades out and then
     * loadingScreenAnimationCompleted() runs, which screens override to move on after a
     * successful action.
     */
    public void hideLoadingScreen(boolean animated) {
        // Null when the overlay was never shown or has already been removed.
        if (loadingView == null) return;
        loadingView.animate().cancel();
        if (animated) {
            // Once faded out, the overlay stays in place, transparent but still catching touches,
            // until loadingScreenAnimationCompleted removes it.
            loadingView.animate().alpha(0f).setDuration(300).withEndAction(() -> {
                // The fade can end after the screen has started finishing; the callback is skipped
                // then.
                if (!isFinishing() && !isDestroyed()) {
                    loadingScreenAnimationCompleted();
                }
            });
        } else {
            // An unanimated hide never calls loadingScreenAnimationCompleted.
            removeLoadingView();
        }
    }

    protected void loadingScreenAnimationCompleted() {
        loadingScreenAnimationCompleted(false);
    }

    /**
     * @param keepLoadingScreen true when the screen is about to be left, so the (faded) overlay
     *                          keeps blocking touches until it goes.
     */
    protected void loadingScreenAnimationCompleted(boolean keepLoadingScreen) {
        if (!keepLoadingScreen) {
            removeLoadingView();
        }
    }

    private void removeLoadingView() {
        if (loadingView != null) {
            ViewGroup parent = (ViewGroup) loadingView.getParent();
            if (parent != null) parent.removeView(loadingView);
            // Reset so the next show builds a fresh overlay.
            loadingView = null;
        }
    }

    // Session

    /**
     * Tells the backend the session ends, then clears it locally whatever the answer.
     */
    public void logout() {
        showLoadingScreen();
        new APIAuthService(this).logout(this, new APIAuthService.APIAuthService_Logout() {
            @Override
            public void apiAuthService_LogoutSuccess(boolean success) {
                AmplitudeAnalytics.trackEvent(GenericActivity.this, LogEvents.LOGOUT_SUCCESS);
                finishLogout();
            }

            @Override
            public void apiAuthService_LogoutFailed(ErrorInfo errorInfo) {
                AmplitudeAnalytics.trackError(GenericActivity.this, LogEvents.LOGOUT_FAILED, errorInfo, getClass().getSimpleName());
                // Failure ends the same way as success, so the device is signed out even when the
                // server call fails.
                finishLogout();
            }
        });
    }

    /**
     * Clears the signed-in user's data and background work, then opens the login: the choice of
     * single sign-on or email when the loaded organization offers single sign-on, else the email login.
     */
    public void finishLogout() {
        persistenceUtil.flush();
        optixDb.clearAll();
        LocationMachine.shutdown(this);
        GeoFenceInitializer.release(this);
        DoorAccessService.Companion.logout();
        NotificationManagerCompat.from(this).cancelAll();
        // Unanimated, so no screen's loadingScreenAnimationCompleted override runs during logout.
        hideLoadingScreen(false);

        Intent intent = new Intent(this, APIVenueService.organization != null && APIVenueService.organization.getSign_in() != null
                && APIVenueService.organization.getSign_in().getSso() != null ? LoginMethodSelectionActivity.class : LoginEmailActivity.class);
        // Clearing the task leaves no signed-in screen to go back to.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the list of the user's organizations; the current one is kept as the one to go back
     * to until another is chosen.
     */
    public void switchVenue() {
        // Saved before the list opens so the current organization is still known while the user
        // chooses.
        PersistenceUtil.setSwitchingVenueId(this, venueRepository.getVenueId(), venueRepository.getOrganizationUuid());
        OptixNavUtils.Login.showUserVenueList(this);
    }

    private void restartApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // Same flags as logout: the app starts again from MainActivity with an empty back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
