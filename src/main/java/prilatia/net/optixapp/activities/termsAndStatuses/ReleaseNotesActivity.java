/*
 * Hosts the release notes fragment under an empty-titled toolbar, with neither venue info nor the
 * terms check required. The static start method reads a per-version "shown" flag from shared
 * preferences and checks two feature flags.
 */
package prilatia.net.optixapp.activities.termsAndStatuses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.fragments.SingleReleaseNotesFragment;

public class ReleaseNotesActivity extends GenericActivity {

    public static final String RELEASE_VERSION_CODE = "4.2";

    public static void start(Context context) {
        SharedPreferences settings = context.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE);
        // The key includes the version, e.g. "release_notes_shown_4.2", so the flag is tracked
        // separately for each release and defaults to false.
        boolean alreadyDisplayed = settings.getBoolean("release_notes_shown_" + RELEASE_VERSION_CODE, false);

        boolean hasAnyFeature = false;
        // Becomes true when "feature.comment_to_post" is absent or "feature.post_to_feed" is
        // present.
        hasAnyFeature |= !Features.with(context).hasFeature("feature.comment_to_post") ||
                Features.with(context).hasFeature("feature.post_to_feed");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate, so they are already in place when the base
        // class's onCreate runs.
        requireVenueInfo = false;
        setAllowTermsAndConditionsCheck(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_notes);

        setupDefaultToolbar("");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, SingleReleaseNotesFragment.instance())
                    .commit();
        }
    }
}
