/*
 * Shows the privacy policy in a web view loaded from a fixed address, with the
 * terms-and-conditions check turned off for this screen.
 */
package prilatia.net.optixapp.activities.termsAndStatuses;

import android.os.Bundle;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.widgets.OptixWebViewFragment;

public class PrivacyPolicyActivity extends GenericActivity {
    /**
     * The "webview=1" query parameter is part of the address the web view loads.
     */
    public static final String PRIVACY_POLICY_LINK = "https://login.workspace.example/privacy?webview=1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar(R.string.drawer_item_privacy_policy);

        // The fragment is added only on first creation; on recreation the restored fragment is
        // reused, which avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, OptixWebViewFragment.instance(PRIVACY_POLICY_LINK))
                    .commit();
        }
    }
}
