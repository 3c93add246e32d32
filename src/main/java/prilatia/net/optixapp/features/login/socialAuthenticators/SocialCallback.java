package prilatia.net.optixapp.features.login.socialAuthenticators;

import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;

/**
 * Receives the outcome of a social sign-in.
 */
public interface SocialCallback {
    /**
     * The outcome of a single sign-in, success or failure.
     */
    void socialLoginSuccess(SocialLoginUserInfo userInfo);

    /**
     * message is what the authenticator passed to logInFailed.
     */
    void socialLoginFailed(String message);
}
