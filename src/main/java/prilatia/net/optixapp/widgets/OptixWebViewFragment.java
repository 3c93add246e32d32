/*
 * Shows web content in a WebView. The factory methods store arguments in a Bundle that choose what
 * to show: a plain URL, inline HTML with a base URL, a payment-form URL, or a canvas URL where a
 * native progress bar covers the view until the page reports it has loaded. onCreateView inflates
 * the layout and installs the shared client, settings and "Android" JavaScript bridge;
 * onActivityCreated then reads the arguments and starts the load, so it relies on those views
 * already existing. The inner client sends mailto, tel and external links to other apps and logs
 * load failures. Two bridge classes turn messages from page script into navigation, loading-state
 * changes, calls to a registered listener, or closing the host after a payment result, sharing the
 * fields url, nativeLoading and onboarding with the fragment.
 */
package prilatia.net.optixapp.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.features.canvas.ui.CanvasExtensionsKt;
import prilatia.net.optixapp.features.onboarding.fragments.SpreedlyWebViewOnboardingFragment;
import prilatia.net.optixapp.features.payments.ui.SpreedlyWebViewActivity;
import prilatia.net.optixapp.fragments.GenericFragment;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;

/**
 * Which content is shown depends only on the argument keys set by the factory method used, so
 * create instances through these methods rather than the constructor.
 */
public class OptixWebViewFragment extends GenericFragment {

    /**
     * Assigned in onCreateView and used by later methods such as evaluateJavaScript and
     * setBackWithinWebView, so those do nothing useful, or fail, before the view exists.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Read from the arguments in onCreateView and copied into the client once, when
     * setupWithDefaults runs.
     */
    private boolean openLinksInBrowser = false;

    /**
     * Receives bridge calls that the fragment does not handle itself, as the raw JSON text the
     * page sent.
     */
    public interface JavascriptFuncCallback {
        void onJavascriptFuncInvoked(String args);
        void onJavascriptFuncInvocationError();
    }

    /**
     * Stays null until setCallback is called; invokeCallback silently drops messages while it is
     * null.
     */
    private JavascriptFuncCallback callback = null;
    /**
     * When true, onPageFinished leaves the progress bar visible, and the page must hide it through
     * the bridge.
     */
    private boolean nativeLoading = false;
    /**
     * Set only on the payment path; when true, the parent fragment is cast to the onboarding
     * fragment type, so it must be that type.
     */
    private boolean onboarding = false;
    /**
     * Holds the address of the content loaded in onActivityCreated and is sent with every
     * analytics event from the inner classes; it stays empty until then.
     */
    String url = "";

    /**
     * Same as the two-argument form with openLinksInBrowser false, so links open inside this view.
     */
    public static OptixWebViewFragment instance (String url)
    {
        return instance(url, false);
    }

    public  static OptixWebViewFragment instance (String url, Boolean openLinksInBrowser)
    {
        Bundle args = new Bundle();
        args.putString("url", url);
        // Stored as 1 or 0 and compared with 1 in onCreateView; the other factories leave the key
        // out, so getInt returns 0 and links stay in-app. The Boolean must be non-null, because
        // the ternary unboxes it.
        args.putInt("openLinksInBrowser", openLinksInBrowser ? 1 : 0);
        OptixWebViewFragment f = new OptixWebViewFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Uses no "url" key, so onActivityCreated takes the data branch; baseUrl resolves relative
     * links inside the HTML.
     */
    public static OptixWebViewFragment instance (String baseUrl, String data)
    {
        Bundle args = new Bundle();
        args.putString("baseUrl", baseUrl);
        args.putString("data", data);
        OptixWebViewFragment f = new OptixWebViewFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * The URL goes under its own key so onActivityCreated picks the payment branch, which installs
     * the payment bridge.
     */
    public static OptixWebViewFragment spreedlyInstance (String spreedlyUrl)
    {
        Bundle args = new Bundle();
        args.putString("spreedlyUrl", spreedlyUrl);

        OptixWebViewFragment f = new OptixWebViewFragment();
        f.setArguments(args);
        return f;
    }


    public static OptixWebViewFragment spreedlyInstanceOnboarding (String spreedlyUrl)
    {
        Bundle args = new Bundle();
        args.putString("spreedlyUrl", spreedlyUrl);
        // Read with a default of false, so only this factory turns on the onboarding callbacks to
        // the parent fragment.
        args.putBoolean("onboarding",true);

        OptixWebViewFragment f = new OptixWebViewFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * With nativeLoading true the WebView starts hidden and appears only when the page sends
     * canvasFinishLoading.
     */
    public static OptixWebViewFragment canvasInstance(String url, boolean nativeLoading) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("nativeLoading", nativeLoading);
        OptixWebViewFragment f = new OptixWebViewFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching; the container only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_webview,container, false);
        webView = rootView.findViewById(R.id.contentWebView);
        progressBar = rootView.findViewById(R.id.progressBar);
        // Assumes arguments are set, which every factory method does.
        if (getArguments().getInt("openLinksInBrowser") == 1) {
            openLinksInBrowser = true;
        }

        // Must come after the flag above, because setupWithDefaults copies openLinksInBrowser into
        // the client. It also has to finish before onActivityCreated loads anything, so the client
        // and bridge are in place for the first page.
        setupWithDefaults(webView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = getArguments();

        // The keys are checked in order, so "url" wins over the payment key, which wins over
        // "data" if a bundle ever held more than one.
        if (hasArgs(args, "url")) {
            url = args.getString("url");
            webView.loadUrl(url);

            // Keep track of whether we are showing a loading screen, or showing the web view loading
            nativeLoading = args.getBoolean("nativeLoading");

            // Only the WebView is hidden; the progress bar shown by onPageStarted stays up until
            // the page signals that it has finished.
            if (nativeLoading) {
                webView.setVisibility(View.GONE);
            }

            // Analytics runs only while the fragment is attached, because trackEvent needs a
            // Context.
            if (this.getContext() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                params.put("type", "Generic Url");
                params.put("nativeLoading", nativeLoading+"");
                // Carries the same value as "nativeLoading".
                params.put("canvas", nativeLoading+"");
                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_SCREEN, params);
            }

        } else if (hasArgs(args, "spreedlyUrl")) {
            url = args.getString("spreedlyUrl");
            onboarding = args.getBoolean("onboarding",false);
            // This replaces the default "Android" bridge with the payment bridge. It runs before
            // loadUrl because an injected object becomes visible to script only from the next page
            // load.
            setupWithSpreedly(webView);
            webView.loadUrl(url);
            if (this.getContext() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                params.put("type", "Spreedly Url");
                params.put("onboarding", onboarding+"");
                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_SCREEN, params);
            }

        } else if (hasArgs(args, "data")) {
            // The base URL is kept in url so analytics and error events report it;
            // loadDataWithBaseURL falls back to about:blank when it is null.
            url = args.getString("baseUrl");
            String data = args.getString("data");
            webView.loadDataWithBaseURL(url, data, "text/html", "utf-8", null);

            if (this.getContext() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                params.put("type", "Generic Url");
                params.put("data", data);
                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_SCREEN, params);
            }

        }
    }

    /**
     * True only when the bundle exists and the key maps to a non-null string, so keys holding
     * other types or missing keys both count as absent.
     */
    private boolean hasArgs(Bundle args, String key) {
        return args != null && args.getString(key, null) != null;
    }

    /**
     * Its own openLinksInBrowser is a copy made in setupWithDefaults, so later changes to the
     * fragment field do not reach it.
     */
    private final class OptixWebViewClient extends WebViewClient {

        boolean openLinksInBrowser = false;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A load with an empty URL does not show the bar.
            if (!TextUtils.isEmpty(url)) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // In native-loading mode the bar stays visible, and in onboarding mode the parent is
            // not told the view is ready; the page's bridge messages take over both.
            if (!nativeLoading) {
                progressBar.setVisibility(View.GONE);
                if (onboarding && getParentFragment() != null) ((SpreedlyWebViewOnboardingFragment) getParentFragment()).setWebviewReady(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Runs for every navigation the page starts. Every path returns true, so the WebView
            // never continues a navigation on its own.
            String url = request.getUrl().toString();
            // Mail links go to an email app as a send intent built from the parsed fields, then
            // the page is reloaded so the view stays where it was.
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);

                Intent i = newEmailIntent(mt.getTo(), mt
                        .getSubject(), mt.getBody(), mt.getCc());
                startActivity(i);
                view.reload();
                return true;
            } else if (url.startsWith("tel:")) {
                Intent i = new Intent(Intent.ACTION_DIAL, Uri
                        .parse(url));
                startActivity(i);
                view.reload();
                return true;
            } else if (openLinksInBrowser) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url));
                startActivity(i);
                return true;
            } else if(url.contains("fb://") && getContext() != null){

                boolean isFacebook = OptixNavUtils.Misc.checkFacebook(getContext());
                if (isFacebook) {

                    getActivity().finish();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getContext().startActivity(intent);

                }

            } else {
                // Returning true cancels the WebView's own load, so the URL is loaded again here
                // by its string.
                view.loadUrl(url);
                return true;
            }
            return true;
        }

        private Intent newEmailIntent(String address, String subject, String body, String cc) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // EXTRA_EMAIL expects an array, so the single address is wrapped in a one-element
            // array.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_CC, cc);
            // The message/rfc822 type limits the chooser to apps that handle email.
            intent.setType("message/rfc822");
            return intent;
        }


        /**
         * Can be called for any resource the page loads, not only the main document. The event
         * records the fragment's url field, not the failing request's URL, together with the error
         * object's string form.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            if (OptixWebViewFragment.this.getContext() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                params.put("type", "onReceivedError");
                params.put("error", error.toString());
                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_SCREEN_LOAD_FAILED, params);
            }

        }

        /**
         * Called for responses with an HTTP error status, which also covers subresources, and
         * logged with the fragment's url like the other failure events.
         */
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            if (OptixWebViewFragment.this.getContext() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                params.put("type", "onReceivedHttpError");
                params.put("error", errorResponse.toString());
                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_SCREEN_LOAD_FAILED, params);
            }

        }

        /**
         * Records an SSL failure as a load-failed analytics event.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            if (OptixWebViewFragment.this.getContext() != null) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("url", url);
                params.put("type", "onReceivedSslError");
                params.put("error", error.toString());
                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_SCREEN_LOAD_FAILED, params);
            }

        }
    }

    /**
     * Caching is turned off so each load fetches from the network, and JavaScript is enabled so
     * the "Android" bridge object can be called by the page as window.Android.
     */
    private void setupWithDefaults(WebView view) {
        OptixWebViewClient wvc = new OptixWebViewClient();
        wvc.openLinksInBrowser = openLinksInBrowser;
        view.setWebViewClient(wvc);
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setSaveFormData(true);
        // The handler keeps the Context that exists when onCreateView runs and uses it for its
        // Toasts.
        view.addJavascriptInterface(new OptixWebViewFragment.JavaScriptHandler(getContext()), "Android");
        setBackWithinWebView();
    }

    /**
     * Runs after setupWithDefaults, so the client, cache and JavaScript settings stay in effect.
     * Adding an interface under the existing name "Android" replaces the default bridge.
     */
    private void setupWithSpreedly(WebView view) {
        view.getSettings().setSupportZoom(false);
        view.addJavascriptInterface(new SpreedlyJavaScriptHandler(getContext()), "Android");
    }

    /**
     * Back presses go back through the WebView history first; once there is none, the listener
     * returns false and the host handles back. It does nothing when called before the view exists.
     */
    public void setBackWithinWebView() {
        if (this.webView == null) {
            return;
        }
        this.webView.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down is consumed, so key-up events still reach other handlers.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                WebView webView = (WebView) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                        break;
                }
            }
          return false;
        });
    }

    /**
     * WebView calls these annotated methods on its own background thread, not the main thread,
     * which is why the view changes below are posted to the main looper.
     */
    public class JavaScriptHandler {

        final Context mContext;

        private JavaScriptHandler(Context context) {
            this.mContext = context;
        }

        // Called from the page's JavaScript with a JSON object holding a "command"
        @JavascriptInterface
        public void canvasCommand(String args) {

            // A message without "command" gives an empty string, which falls through to
            // invokeCallback with the raw JSON.
            try {
                JSONObject params = new JSONObject(args);
                final String command = params.optString("command", "");

                if (getContext() != null) {
                    HashMap<String, String> event_params = new HashMap<String, String>();
                    event_params.put("url", url);
                    event_params.put("command", command);
                    AmplitudeAnalytics.trackEvent(getContext(), LogEvents.CANVAS_SCREEN_WEB_VIEW_COMMAND,  event_params);
                }

                // "close" asks the canvas helper to close the host activity, and only while the
                // fragment is attached to one.
                if (command.equals("close")) {
                    if (getActivity() != null) {
                        CanvasExtensionsKt.customCloseFromServer(getActivity());
                    }
                } else if (command.equals("canvasFinishLoading")) {
                    showWebView();
                } else {
                    invokeCallback(args);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String errorMsg = getString(R.string.Webview_fragment_generic_callback_failure);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

                if (getContext() != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("url", url);
                    AmplitudeAnalytics.trackEvent(getContext(), LogEvents.CANVAS_SCREEN_ERROR, params);
                }

            }
        }

        // Called from the page's JavaScript with a JSON object holding a "command"; unknown commands are ignored
        @JavascriptInterface
        public void optixWebviewCallback(String args) {

            // A null message only shows the generic failure Toast; no analytics event is sent.
            if (args == null) {
                String errorMsg = getString(R.string.Webview_fragment_generic_callback_failure);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            } else {

                try {
                    JSONObject params = new JSONObject(args);
                    final String command = params.optString("command", ""); // Used for direct callbacks from within WebView

                    switch (command) {
                        case "openUrlInBrowser": {
                            // The link is read from a nested "payload" object's "url" key and
                            // opened in an external app.
                            JSONObject payload = params.optJSONObject("payload");
                            // This local url shadows the fragment field, so analytics keep the
                            // page address.
                            final String url = payload.optString("url");

                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(browserIntent);
                            break;
                        }
                        case "close":
                            if (getActivity() != null) {
                                CanvasExtensionsKt.customCloseFromServer(getActivity());
                            }
                            break;
                        case "canvasFinishLoading":
                            showWebView();
                            break;
                        // This command reads the package name from the top-level "url" key, not
                        // from a payload.
                        case "android_package": {
                            final String packageName = params.optString("url", "");
                            openGooglePlayStore(packageName);
                            break;
                        }
                        // "startLoading" sets nativeLoading, so later onPageFinished calls leave
                        // the bar alone. "finishLoading" hides the bar but leaves nativeLoading
                        // true.
                        case "startLoading":
                            showNativeLoading();
                            break;
                        case "finishLoading":
                            hideNativeLoading();
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorMsg = getString(R.string.Webview_fragment_generic_callback_failure);
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                }

            }
        }

        /**
         * Passes the raw message straight to the registered callback.
         */
        @JavascriptInterface
        public void loginAs(String args) {
            invokeCallback(args);
        }

        /**
         * A null message turns into the error callback; either way nothing happens without a
         * callback. This runs on the bridge thread, so the listener is called off the main thread.
         */
        private void invokeCallback(String args) {
            if(args == null) {
                if(callback != null) {
                    callback.onJavascriptFuncInvocationError();
                }
            }
            else {
                if(callback != null) {
                    callback.onJavascriptFuncInvoked(args);
                }
            }
        }

        private void openGooglePlayStore(String packageName) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }

        /**
         * Ends the native loading screen by showing the view and hiding the bar, but leaves
         * nativeLoading unchanged.
         */
        private void showWebView() {
            new Handler(Looper.getMainLooper()).post(() -> {
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            });
        }

        private void showNativeLoading() {
            new Handler(Looper.getMainLooper()).post(() -> {
                // The flag is set inside the posted runnable, so it changes on the main thread,
                // where onPageFinished reads it.
                nativeLoading = true;
                progressBar.setVisibility(View.VISIBLE);
            });
        }

        private void hideNativeLoading() {
            new Handler(Looper.getMainLooper()).post(() -> progressBar.setVisibility(View.GONE));
        }

    }

    /**
     * Receives the payment page's outcome messages and either finishes the host activity or
     * reports to the onboarding parent.
     */
    public class SpreedlyJavaScriptHandler {

        final Context mContext;

        private SpreedlyJavaScriptHandler(Context context) {
            this.mContext = context;
        }

        @JavascriptInterface
        public void addPaymentMethodCallbackSuccess(String args) {

            Log.i("evaluateJavaScript", "addPaymentMethodCallbackSuccess: " +args);

            // A null message is treated as a plain success: event, success Toast, then the
            // onboarding parent or finish.
            if (args == null) {
                if (getContext() != null) {
                    AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_SUCCESS);
                }
                String message = getString(R.string.SpreedlyWebview_payment_method_added_successfully);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                if (onboarding && getParentFragment() != null) {
                    ((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
                } else {
                    finish();
                }
            } else {
                try {
                    JSONObject params = new JSONObject(args);
                    // Missing keys default to verified and credit card, so "{}" is a credit-card
                    // success, and {"is_verified":0} with no type_id also succeeds without showing
                    // the dialog.
                    int is_verified = params.optInt("is_verified", 1);
                    int type_id = params.optInt("type_id", PaymentMethod.PaymentType.CREDIT_CARD.toInt());

                    // A credit card counts as added no matter what is_verified says.
                    if (type_id == PaymentMethod.PaymentType.CREDIT_CARD.toInt()) {
                        if (getContext() != null) {
                            AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_SUCCESS);
                        }
                        String message = getString(R.string.SpreedlyWebview_payment_method_added_successfully);
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                        if (onboarding && getParentFragment() != null) {
                            ((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
                        } else {
                            finish();
                        }

                    } else {
                        // For other payment types, only is_verified equal to 0 shows the
                        // unverified dialog; any other value logs a verified-success event and
                        // finishes.
                        if (is_verified == 0) {
                            showUnverifiedDialog();
                        } else {
                            if (getContext() != null) {
                                AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VERIFIED_SUCCESS);
                            }
                            String message = getString(R.string.SpreedlyWebview_payment_method_added_successfully);
                            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                            if (onboarding && getParentFragment() != null) {
                                ((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
                            } else {
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON still ends the flow the same way as a success, but with no
                    // Toast or analytics event.
                    e.printStackTrace();
                    if (onboarding && getParentFragment() != null) {
                        ((SpreedlyWebViewOnboardingFragment) getParentFragment()).finishedAddingPaymentMethod();
                    } else {
                        finish();
                    }
                }
            }
        }

        /**
         * Reports a failed add; the onboarding parent is told first, whatever the message holds.
         */
        @JavascriptInterface
        public void addPaymentMethodCallbackFailure(String args) {

            Log.i("evaluateJavaScript", "addPaymentMethodCallbackFailure: " +args);

            if (onboarding && getParentFragment() != null) ((SpreedlyWebViewOnboardingFragment)getParentFragment()).failedAddingPaymentMethod();
            if (args == null) {
                if (getContext() != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("url", url);
                    AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_FAILED, params);
                }
                String errorMsg = getString(R.string.SpreedlyWebview_payment_method_added_failure);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            } else {

                try {
                    JSONObject params = new JSONObject(args);
                    // The Toast shows the page's "error" text, which is empty when that key is
                    // missing.
                    String errorMsg = params.optString("error", "");
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

                    if (getContext() != null) {
                        HashMap<String, String> eventParams = new HashMap<String, String>();
                        eventParams.put("url", url);
                        eventParams.put("error", errorMsg);
                        AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_FAILED, eventParams);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorMsg = getString(R.string.SpreedlyWebview_payment_method_added_failure);
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    if (getContext() != null) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("url", url);
                        AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_METHOD_ADD_FAILED, params);
                    }
                }

            }
        }

        /**
         * Same flow as addPaymentMethodCallbackFailure, but with the validation-failure event and
         * message.
         */
        @JavascriptInterface
        public void addPaymentMethodCallbackValidationFailure(String args) {

            Log.i("evaluateJavaScript", "addPaymentMethodCallbackValidationFailure: " +args);

            if (onboarding && getParentFragment() != null) ((SpreedlyWebViewOnboardingFragment)getParentFragment()).failedAddingPaymentMethod();
            if (args == null) {
                if (getContext() != null) {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("url", url);
                    AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VALIDATION_FAILED, params);
                }
                String errorMsg = getString(R.string.SpreedlyWebview_payment_method_added_validation_failure);
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
            } else {

                try {
                    JSONObject params = new JSONObject(args);
                    String errorMsg = params.optString("error", "");
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();

                    if (getContext() != null) {
                        HashMap<String, String> eventParams = new HashMap<String, String>();
                        eventParams.put("url", url);
                        eventParams.put("error", errorMsg);
                        AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VALIDATION_FAILED, eventParams);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    String errorMsg = getString(R.string.SpreedlyWebview_payment_method_added_validation_failure);
                    Toast.makeText(mContext, errorMsg, Toast.LENGTH_LONG).show();
                    if (getContext() != null) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("url", url);
                        AmplitudeAnalytics.trackEvent(getContext(), LogEvents.OPTIX_WEBVIEW_FRAGMENT_PAYMENT_VALIDATION_FAILED, params);
                    }
                }

            }
        }

        /**
         * Returns without showing anything when detached. The dialog cannot be cancelled, so only
         * OK dismisses it, and OK finishes the host.
         */
        private void showUnverifiedDialog () {

            if (getContext() == null) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setCancelable(false);
            builder.setMessage(getString(R.string.SpreedlyWebview_payment_method_unverified))
                    .setCancelable(false)
                    .setPositiveButton("OK", (dialog, id) -> {
                        finish();
                    });

            AlertDialog alert = builder.create();
            alert.show();

        }

        /**
         * A payment host activity gets setResultAndFinish, which lets it set its result before
         * closing; any other host is simply finished.
         */
        private void finish () {
            if (getActivity() instanceof SpreedlyWebViewActivity) ((SpreedlyWebViewActivity)getActivity()).setResultAndFinish();
            else getActivity().finish();
        }

    }

    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setCallback(JavascriptFuncCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs the script in the page that is currently loaded and logs its result, which arrives as a
     * JSON-encoded string. WebView requires this to be called on the main thread and after
     * onCreateView.
     */
    public void evaluateJavaScript(String script) {
        webView.evaluateJavascript(script, value -> {
            Log.i("evaluateJavaScript", "evaluateJavaScript: " + value);
        });
    }

}
