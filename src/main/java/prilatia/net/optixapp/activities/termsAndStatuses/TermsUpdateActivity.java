/*
 * Blocking screen shown when the user's accepted terms version is older than CURRENT_VERSION.
 * shouldDisplayUpdate decides whether it is needed. The layout is built in code with an accept
 * button and a "disagree and log out" action. Accepting calls the user API, and on success stores
 * CURRENT_VERSION locally, logs it and finishes. Failure shows an error dialog and keeps the
 * screen. Back is ignored, so accepting or logging out are the only ways to leave.
 */
package prilatia.net.optixapp.activities.termsAndStatuses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.features.login.TermsUtil;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.widgets.InfoMessageLayout;

public class TermsUpdateActivity extends GenericActivity implements View.OnClickListener {

    /**
     * Raising this number makes every user whose stored version is lower see the screen again.
     */
    public static final int CURRENT_VERSION = 5;

    private static final String primaryText = "Protecting your privacy";
    private static final String primaryActionText = "ACCEPT AND CONTINUE";
    private static final String primaryActionDesc = "Disagree and log out";

    /**
     * These deep-link URIs share the app scheme and use a "type" query parameter to choose which
     * terms page opens.
     */
    public static final String PATH_TOS = "prilatia.net.optixapp.summitgolfschool" + "://" + "TermsOfServiceActivity" + "?type=" + "optix";
    public static final String PATH_PRIVACY = "prilatia.net.optixapp.summitgolfschool" + "://" + "PrivacyPolicyActivity";
    public static final String PATH_VENUE_TOS = "prilatia.net.optixapp.summitgolfschool" + "://" + "TermsOfServiceActivity" + "?type=" + "venue";
    public static final String PATH_CONTAINER_TOS = "prilatia.net.optixapp.summitgolfschool" + "://" + "TermsOfServiceActivity" + "?type=" + "only_optix";

    /**
     * Evaluated once, when the class is initialised, and then reused by every instance.
     */
    private static final String secondaryText = TermsUtil.getUpdateTermsText();

    private APIUserService apiUserService;
    private InfoMessageLayout layout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a non-activity context such as
     * the application context.
     */
    public static Intent getStartingIntent(@NonNull Context context){
        Intent intent = new Intent(context, TermsUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Example: "4" gives 5 > 4 and returns true, while "5" or "6" return false. Null or
     * non-numeric input makes parseInt throw, so the default true is kept and the update is shown.
     */
    public static boolean shouldDisplayUpdate(String acceptedVersion){
        boolean displayUpdate = true;
        try {
            int version = Integer.parseInt(acceptedVersion);
            displayUpdate = CURRENT_VERSION > version;
        } catch (Exception e) { }
        return displayUpdate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The secondary button is wired to this activity too; onClick tells the two apart by view
        // id.
        layout = new InfoMessageLayout(this, primaryText, secondaryText, primaryActionText, primaryActionDesc);
        layout.setPrimaryButtonClickListener(this);
        layout.setSecondaryButtonClickListener(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        setContentView(layout);
        apiUserService = new APIUserService(getApplicationContext());

        setupDefaultToolbar("");
        setAllowTermsAndConditionsCheck(false);

    }

    @Override
    public void onClick(View widget) {

        // The loading animation is shown right after the request is issued, and both callbacks
        // hide it.
        if (widget.getId() == R.id.primaryActionButton){
            apiUserService.agreeWithTermsAndConditions(new APIUserService.APIUserService_AgreeTos() {
                @Override
                public void apiUserService_AgreeTosSuccess() {
                    HashMap<String,String> data = new HashMap<>();
                    data.put("version", String.valueOf(CURRENT_VERSION));
                    AmplitudeAnalytics.trackEvent(TermsUpdateActivity.this, LogEvents.TERMS_UPDATE_ACCEPTED_TERMS,data);
                    // The accepted version is saved before finish(), so the next
                    // shouldDisplayUpdate check with the stored value returns false.
                    PersistenceUtil.setAcceptedTermsAndConditionsVersion(TermsUpdateActivity.this, String.valueOf(CURRENT_VERSION));
                    layout.primaryActionButton.hideLoadingAnimation();
                    finish();//finish activity as the version has been accepted
                }

                @Override
                public void apiUserService_AgreeTosFailed(ErrorInfo errorInfo) {
                    AmplitudeAnalytics.trackError(TermsUpdateActivity.this, LogEvents.TERMS_UPDATE_NOT_ACCEPTED_TERMS, errorInfo, getClass().getSimpleName());

                    layout.primaryActionButton.hideLoadingAnimation();
                    // The activity stays open after a failure, so the user can retry or log out.
                    new ErrorInfoDialogUtil(TermsUpdateActivity.this, errorInfo,
                            new ErrorInfoDialogUtil.Ok(),
                            null,
                            null);
                }
            });
            layout.primaryActionButton.showLoadingAnimation();
        }

        // This id belongs to the "Disagree and log out" action, which logs the user out instead of
        // accepting.
        if (widget.getId() == R.id.primaryActionText){
            logout();
        }
    }

    @Override
    public void onBackPressed() {
        //At this moment, back is not allowed before accepting terms
        //doing nothing gives feedback to user that back button is not possible
    }


}
