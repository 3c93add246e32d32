/*
 * Loads a provider's sign-in page into a JavaScript-enabled WebView and checks each navigation. A
 * URL whose scheme equals the application id ends the screen with a result, and any other URL is
 * left for the WebView to load. Callers launch it with start, passing a request code and provider
 * name such as linkedIn() returns, get the outcome in onActivityResult under that request code,
 * and read the details with getResultData. The provider extra sets both the suffix of the sign-in
 * URL's state and the provider id stored in the result.
 */
package prilatia.net.optixapp.features.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import prilatia.net.optixapp.BuildConfig
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import javax.inject.Inject

/**
 * Runs a provider's OAuth sign-in in a WebView. The sign-in page ends by redirecting to
 * `<application id>://OAuthLoginWebviewActivity?...` with the user's details (or `error`), which
 * are handed back as a [SocialLoginUserInfo] (RESULT_OK) or as [RESULT_ERROR].
 */
class OAuthLoginWebviewActivity : GenericActivity() {

    /**
     * Read only by signInUrl, to choose the URL path and the state value.
     */
    @Inject lateinit var venueRepo: VenueRepository

    /**
     * Empty when the intent has no provider extra; such a result is then tagged FACEBOOK, since
     * only "linkedin" maps to LINKEDIN.
     */
    private var provider: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before loadUrl below, because signInUrl reads venueRepo.
        appComponent.inject(this)
        setContentView(R.layout.activity_oauth_login_webview)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")

        provider = intent.getStringExtra(EXTRA_PROVIDER) ?: ""

        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.javaScriptEnabled = true
        // Both overloads are overridden so redirects are caught whether the WebView calls the
        // WebResourceRequest variant (API 24 and later) or the deprecated string one; both go
        // through handleRedirect.
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleRedirect(request.url)

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                handleRedirect(Uri.parse(url))
        }
        webView.loadUrl(signInUrl())
    }

    /**
     * Example: with neither isOptixContainer nor isNetwork set, venueId 42 and provider
     * "linkedin", the URL is WEB_HOST/api/auth/web/social?state=42:linkedin. If either flag is
     * set, a fixed state replaces the venue id, and isOptixContainer also switches the path to
     * anonsocial.
     */
    private fun signInUrl(): String {
        val state = if (venueRepo.isOptixContainer || venueRepo.isNetwork) "24713" else venueRepo.venueId.toString()
        val path = if (venueRepo.isOptixContainer) "anonsocial" else "social"
        return "${BuildConfig.WEB_HOST}/api/auth/web/$path?state=$state:$provider"
    }

    /**
     * Returning false lets the WebView load any other URL itself; for the app's own scheme it sets
     * a result, finishes and returns true, so the WebView never tries to load the custom-scheme
     * URL.
     */
    private fun handleRedirect(uri: Uri): Boolean {
        if (uri.scheme != BuildConfig.APPLICATION_ID) return false
        // A redirect without social_id counts as failure even when no error parameter is present,
        // so an OK result always carries a social id.
        if (uri.getQueryParameter("error") != null || uri.getQueryParameter("social_id") == null) {
            setResult(RESULT_ERROR)
        } else {
            // The other query parameters may be absent, and getQueryParameter then passes null for
            // them.
            val userInfo = SocialLoginUserInfo(
                if (provider == PROVIDER_LINKEDIN) SocialLoginUserInfo.ProviderId.LINKEDIN else SocialLoginUserInfo.ProviderId.FACEBOOK,
                uri.getQueryParameter("social_id"),
                uri.getQueryParameter("email"),
                uri.getQueryParameter("firstname"),
                uri.getQueryParameter("lastname"),
                uri.getQueryParameter("city"),
                uri.getQueryParameter("country"),
                uri.getQueryParameter("title"),
                uri.getQueryParameter("picture_url"))
            // getResultData reads this back under the same EXTRA_USER_INFO key.
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_USER_INFO, userInfo))
        }
        finish()
        return true
    }

    /**
     * RESULT_ERROR (-100) differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a caller can
     * tell a failed sign-in from the user leaving with back, which finishes without setting a
     * result.
     */
    companion object {
        /** Result code of a failed sign-in. */
        const val RESULT_ERROR = -100
        /**
         * Written by start and read in onCreate.
         */
        private const val EXTRA_PROVIDER = "provider"
        private const val EXTRA_USER_INFO = "social_user_info"
        /**
         * The only provider value handleRedirect maps to LINKEDIN; any other value becomes
         * FACEBOOK.
         */
        private const val PROVIDER_LINKEDIN = "linkedin"

        /** Request code and provider name of the LinkedIn sign-in. */
        @JvmStatic
        fun linkedIn(): Pair<Int, String> = Pair(3121, PROVIDER_LINKEDIN)

        /**
         * The pair's first value becomes the request code and its second the provider extra;
         * linkedIn() gives request code 3121 and provider "linkedin".
         */
        @JvmStatic
        fun start(activity: Activity, provider: Pair<Int, String>) {
            val intent = Intent(activity, OAuthLoginWebviewActivity::class.java)
            intent.putExtra(EXTRA_PROVIDER, provider.second)
            activity.startActivityForResult(intent, provider.first)
        }

        /**
         * Null when data is null or lacks the extra, as after a RESULT_ERROR finish, which sets no
         * intent.
         */
        @JvmStatic
        fun getResultData(data: Intent?): SocialLoginUserInfo? = data?.getParcelableExtra(EXTRA_USER_INFO)
    }
}
