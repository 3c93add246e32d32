/*
 * Shows an organization's custom terms page in a web view and records acceptance. The page address
 * is built from the workspace host plus the venue id passed in the launching intent. Pressing the
 * done button logs an analytics event, sets an OK result on this activity or on its parent, starts
 * the agreement sync and closes the screen.
 */
package prilatia.net.optixapp.activities.termsAndStatuses;

import android.content.Intent;
import android.os.Bundle;

import prilatia.net.optixapp.BuildConfig;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.widgets.DoneButtonLayout;
import prilatia.net.optixapp.widgets.OptixWebViewFragment;

public class CustomTermsActivity extends GenericActivity {
    public static final int CUSTOM_TERMS_RESULT = 4356;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_terms);
        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar("Organization Terms");

        // If there is no intent, a fixed venue id is used; an intent without a "venueId" extra
        // yields -1, which is still put into the query string.
        int venueId = (getIntent() != null) ? getIntent().getIntExtra("venueId", -1) : 24713;
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so adding again would stack a duplicate web view.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, OptixWebViewFragment.instance(BuildConfig.WORKSPACE_WEB_HOST + "/api/notifications/public_custom_terms?venue_id=" + venueId))
                    .commit();
        }

        ((DoneButtonLayout) findViewById(R.id.doneButton)).setPrimaryButtonClickListener(v -> {
            AmplitudeAnalytics.trackEvent(this, LogEvents.CUSTOM_TERMS_ACCEPTED_TERMS);
            //Set result for parent activity
            Intent result = new Intent();
            // When this activity is embedded in a parent activity, the result goes to the parent
            // so the caller that launched the parent receives it.
            if (getParent() == null)
                setResult(RESULT_OK, result);
            else
                getParent().setResult(RESULT_OK, result);
            // The sync is started before finish() so it is already under way when the activity
            // closes.
            AgreeToCustomTermsService.sync(this);
            finish();
        });
    }
}
