/*
 * Runs the LinkedIn web login through OAuthLoginWebviewActivity and reports the outcome through
 * the inherited loggedIn and logInFailed. The click listener only launches the web view, so the
 * outcome is handled only when onActivityResult is called with that view's result.
 */
package prilatia.net.optixapp.features.login.socialAuthenticators;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.features.login.OAuthLoginWebviewActivity;

public class LinkedinAuthenticator extends SocialAuthenticator {
    public LinkedinAuthenticator(Activity context, SocialCallback callback) {
        super(context, callback);
    }

    public View.OnClickListener loginClickListener() {
        return (v) -> OAuthLoginWebviewActivity.start(activity, OAuthLoginWebviewActivity.linkedIn());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is ignored when its request code differs from the first value of the LinkedIn
        // pair, or when its result code is anything other than -100, cancel or OK. A cancel
        // reports nothing.
        if (requestCode == OAuthLoginWebviewActivity.linkedIn().getFirst())
            // -100 is the error result of the login web view
            if (resultCode == -100)
                logInFailed(activity.getString(R.string.LoginOAuth_linkedin_failed));
            else if (resultCode == Activity.RESULT_CANCELED) {
            } else if (resultCode == Activity.RESULT_OK) {
                // The parsed user info is stored in the inherited field before success is
                // reported.
                retrievedUserInfo = OAuthLoginWebviewActivity.getResultData(data);
                loggedIn(retrievedUserInfo);
            }
    }
}
