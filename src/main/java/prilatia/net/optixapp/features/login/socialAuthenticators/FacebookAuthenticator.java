/*
 * Builds a click listener that opens LoginSsoV2Activity with a web login address in its "url"
 * extra. The address is chosen from the venue repository each time the view is clicked, not when
 * the listener is created.
 */
package prilatia.net.optixapp.features.login.socialAuthenticators;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.features.login.LoginSsoV2Activity;

public class FacebookAuthenticator extends SocialAuthenticator {
    public FacebookAuthenticator(Activity context, SocialCallback callback) {
        super(context, callback);
    }

    public View.OnClickListener loginClickListener(VenueRepository repository) {
        return (v) -> {
            String linkedInUrl;
            // A container repository uses the anonymous social endpoint, and a network uses the
            // social endpoint, both with the same fixed state. In any other case the repository's
            // venue id is placed before ":facebookV2" in the state parameter.
            if (repository.isOptixContainer())
                linkedInUrl = prilatia.net.optixapp.BuildConfig.WEB_HOST + "/api/auth/web/anonsocial?state=24713:facebookV2";
            else if (repository.isNetwork())
                linkedInUrl = prilatia.net.optixapp.BuildConfig.WEB_HOST + "/api/auth/web/social?state=24713:facebookV2";
            else
                linkedInUrl = prilatia.net.optixapp.BuildConfig.WEB_HOST + "/api/auth/web/social?state=" + repository.getVenueId() + ":facebookV2";
            Intent loginWebview = new Intent(activity, LoginSsoV2Activity.class);

            loginWebview.putExtra("url", linkedInUrl);

            activity.startActivity(loginWebview);
        };
    }
}
