package standin.host;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for Play services' part of a reCAPTCHA check (SafetyNet), which this machine has no Play
 * services to answer: the check succeeds at once with a plain token of the stand-in. Robolectric puts it
 * in place of SafetyNetClient.verifyWithRecaptcha (robolectric.properties names it among the shadows).
 */
@Implements(value = SafetyNetClient.class, isInAndroidSdk = false)
public class RecaptchaStandIn {

    public static final String TOKEN = "stand-in-recaptcha-token";

    /**
     * The site key is ignored and every call succeeds with the same token.
     */
    @Implementation
    protected Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
        SafetyNetApi.RecaptchaTokenResponse response = new SafetyNetApi.RecaptchaTokenResponse();
        response.setResult(new SafetyNetApi.RecaptchaTokenResult() {
            @Override
            public String getTokenResult() {
                return TOKEN;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
        return Tasks.forResult(response);
    }
}
