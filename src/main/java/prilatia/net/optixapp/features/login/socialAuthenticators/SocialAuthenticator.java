package prilatia.net.optixapp.features.login.socialAuthenticators;

import android.app.Activity;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

/**
 * Base of the social sign-in buttons: runs a provider's sign-in from the activity and reports the
 * result to the callback.
 */
public abstract class SocialAuthenticator {
    protected final Activity activity;
    private final SocialCallback callback;
    /**
     * Filled by subclasses with what the provider returned.
     */
    protected SocialLoginUserInfo retrievedUserInfo;

    public SocialAuthenticator(Activity activity, SocialCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * Each call reaches the callback, so a subclass should report once per sign-in.
     */
    protected void loggedIn(SocialLoginUserInfo userInfo) {
        callback.socialLoginSuccess(userInfo);
    }

    protected void logInFailed(String message) {
        callback.socialLoginFailed(message);
    }
}
