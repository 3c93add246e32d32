/*
 * Shows the organization's single sign-on page in a WebView and turns the page's final response
 * into a login. The sign-in settings in APIVenueService.organization supply the SSO URL and decide
 * whether the toolbar shows a close button. When a page on either of two result hosts finishes
 * loading, the WebView is hidden and a JavaScript call hands the text of the page's first pre
 * element to the ResponseViewer bridge. The bridge passes it, on the UI thread, to APIAuthService
 * for parsing, and the outcome returns through the APIAuthService_Login callbacks. A successful
 * login starts sync and asks the view model for app assets, which it reports back through the
 * LoginSsoLifecycle.View methods; page and login errors show a dialog whose retry reloads the SSO
 * page.
 */
package prilatia.net.optixapp.features.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;

public class LoginSsoActivity extends GenericActivity implements APIAuthService.APIAuthService_Login, LoginSsoLifecycle.View {

    /**
     * These fields are filled by getAppComponent().inject at the start of onCreate and are passed
     * on to the view model.
     */
    @Inject VenueRepository venueRepository;
    @Inject UserRepository userRepository;
    @Inject PaymentRepository paymentRepository;
    @Inject PlansRepository plansRepository;
    @Inject ProductsRepository productsRepository;

    private WebView webView;
    private LoginSsoLifecycle.ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before the view model is built further down, or the repositories
        // passed to it would still be null.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_login_sso);

        // show loading screen immediately
        showLoadingScreen();

        setAllowTermsAndConditionsCheck(false);

        // hide the screen title
        setupDefaultToolbar("");

        String titleText = "";
        // The close icon and title appear only when the organization also enables email or social
        // sign-in.
        if (APIVenueService.organization != null && APIVenueService.organization.getSign_in() != null &&
                (APIVenueService.organization.getSign_in().getEmail() || APIVenueService.organization.getSign_in().getSocial())) {

            // add an X instead of back button.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_dark);
            titleText = getString(R.string.loginSsoActivity_title);
        }

        // set up the default toolbar
        setupDefaultToolbar(titleText);

        // if we don't have an X to cancel the screen, remove the toolbar
        if (toolbar != null && (APIVenueService.organization == null || APIVenueService.organization.getSign_in() == null ||
                (!APIVenueService.organization.getSign_in().getEmail() && !APIVenueService.organization.getSign_in().getSocial()))) {
            // This condition is the exact negation of the one above, so the toolbar is hidden in
            // every case that did not get the close icon.
            toolbar.setVisibility(View.GONE);
        }

        // Setup the view model
        viewModel = new LoginSsoViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository, productsRepository);
        // Attaching the activity lets the view model call showRefreshing, showError and
        // nextActivity on it.
        viewModel.onViewAttached(this);

        // The anonymous WebViewClient below has its own this, so the activity is kept in self for
        // the dialogs it opens.
        final LoginSsoActivity self = this;
        // Set up the webview
        webView = findViewById (R.id.webview);
        webView.setWebViewClient(new WebViewClient() {

            // Both overloads do the same thing and return the superclass result, so the WebView
            // still loads every URL itself. Hiding the view for the two result hosts keeps the raw
            // response page out of sight while the loading screen shows.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("sso-portal.example/") || url.contains("sso-partner.example/"))
                    webView.setVisibility(View.GONE);
                showLoadingScreen(true);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains("sso-portal.example/") || url.contains("sso-partner.example/"))
                    webView.setVisibility(View.GONE);
                showLoadingScreen(true);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The loading screen is hidden after every finished page, including the result
                // pages.
                hideLoadingScreen(false);

                if (url.contains("sso-portal.example/") || url.contains("sso-partner.example/")) {
                    webView.setVisibility(View.GONE);
                    // The script calls ResponseViewer.showHTML with the inner HTML of the first
                    // pre element, so the result page must carry its response in one.
                    webView.loadUrl("javascript:ResponseViewer.showHTML(document.getElementsByTagName('pre')[0].innerHTML);");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                // Failures of sub-resources such as images are ignored, and only a failed main
                // page interrupts the flow.
                if (!req.isForMainFrame()) return;
                hideLoadingScreen(false);
                webView.setVisibility(View.GONE);
                ErrorInfo errorInfo = new ErrorInfo(ErrorOrigin.CUSTOM, rerr.toString(), "", null, null, null, null, null, null, null);
                // Cancel closes the activity, and the retry action runs loadLoginPage again.
                new ErrorInfoDialogUtil(self, errorInfo, null, new ErrorInfoDialogUtil.Button(LoginSsoActivity.this.getString(R.string.apiError_Cancel), self::finish), () -> {
                    loadLoginPage();
                });
            }
        });
        // JavaScript must be enabled for the javascript: URL in onPageFinished and for the bridge
        // to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setBuiltInZoomControls(false);
        MyJavaScriptInterface myWebView = new MyJavaScriptInterface(this);
        // The name registered here must match the ResponseViewer object called by the script in
        // onPageFinished.
        webView.addJavascriptInterface(myWebView, "ResponseViewer");
        loadLoginPage();
    }

    /**
     * The loading screen is shown first. If the organization has no SSO settings, no URL is loaded
     * and the loading screen stays up.
     */
    private void loadLoginPage() {
        showLoadingScreen();
        if (APIVenueService.organization != null && APIVenueService.organization.getSign_in() != null && APIVenueService.organization.getSign_in().getSso() != null)
            webView.loadUrl(APIVenueService.organization.getSign_in().getSso().getUrl());
    }

    /**
     * The class is static and holds the activity through an explicit field, so showHTML can report
     * the parsed login to it.
     */
    private static class MyJavaScriptInterface {
        final LoginSsoActivity caller;
        MyJavaScriptInterface(LoginSsoActivity caller) {
            this.caller = caller;
        }

        // The JSON shown in the SSO result page's <pre> is parsed as a login response.
        @JavascriptInterface
        public void showHTML(String html) {
            // Methods marked with JavascriptInterface run on a WebView thread, not the main
            // thread, so parsing and its callbacks are posted to the UI thread. The activity is
            // passed as the APIAuthService_Login listener.
            caller.runOnUiThread(() -> new APIAuthService(caller).parseSsoLoginResponse(html, caller));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button, shown as an X when enabled, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //#region APIAuthService_Login

    @Override
    public void apiAuthService_LoginSuccess(User user) {

        // Start these services immediately
        SyncManager.syncAllNow(this);

        // The next screen is opened later, once the view model calls nextActivity.
        viewModel.prepareAppAssets();
    }

    @Override
    public void apiAuthService_LoginFailed(ErrorInfo errorInfo) {
        hideLoadingScreen(false);
        webView.setVisibility(View.GONE);
        // Retry calls loadLoginPage, which loads the SSO URL from the start again.
        new ErrorInfoDialogUtil(this, errorInfo,null, new ErrorInfoDialogUtil.Button(LoginSsoActivity.this.getString(R.string.apiError_Cancel), this::finish), this::loadLoginPage);
    }

    //#endregion

    //#region LoginSsoLifecycle.View

    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {

        // Take the user to the on-boarding page
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);

        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean isRefreshing, boolean animated) {
        // Show / hide the loading screen
        if (isRefreshing) showLoadingScreen(animated); else hideLoadingScreen(animated);
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // An error that arrives while the activity is not resumed gets no dialog.
        if (!isActivityResumed()) return;
        // Retry asks the view model to fetch the extra on-boarding assets again.
        new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(),null,() -> viewModel.getOnBoardingExtraAssets());
    }

    //#endregion
}
