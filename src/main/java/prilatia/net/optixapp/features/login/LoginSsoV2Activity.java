/*
 * Runs single sign-on in a Custom Tab browser, using the URL passed in the url extra, and logs in
 * with the token the browser sends back. loadLoginPage binds to the first installed browser that
 * supports Custom Tabs and launches the URL once the service connects. The result comes back as a
 * new intent whose data URI carries token, user_id, error and message query parameters, which
 * onNewIntent stores. onPostResume then chooses between an error dialog, a login through
 * APIAuthService, or closing the screen. A successful login either restarts the app at
 * MainActivity in container mode, or starts sync and on-boarding through the view model.
 */
package prilatia.net.optixapp.features.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin;

public class LoginSsoV2Activity extends LoginBaseActivity implements APIAuthService.APIAuthService_Login, LoginSsoLifecycle.View {

    @Inject VenueRepository venueRepository;
    @Inject UserRepository userRepository;
    @Inject PaymentRepository paymentRepository;
    @Inject PlansRepository plansRepository;
    @Inject ProductsRepository productsRepository;

    private LoginSsoLifecycle.ViewModel viewModel;

    /**
     * These are set only once the Custom Tabs service connects. The retry in onPostResume reuses
     * customTabsIntent rather than binding again.
     */
    private CustomTabsClient client = null;
    private CustomTabsIntent.Builder builder = null;
    private CustomTabsIntent customTabsIntent = null;
    /**
     * This is true from launching the tab until the next onPostResume. It tells apart a return
     * from the tab with no result from a plain resume.
     */
    private Boolean customTabsLaunched = false;
    private String urlStr = "";
    /**
     * These four fields hold the result read in onNewIntent. They are cleared before each tab
     * launch so an old result is not acted on twice.
     */
    private String accessToken = null;
    private String userIdStr = null;
    private String error = null;
    private String message = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android delivers onNewIntent before the activity resumes, so these values are in place
        // when onPostResume reads them.
        accessToken = intent.getData().getQueryParameter("token");
        userIdStr = intent.getData().getQueryParameter("user_id");
        error = intent.getData().getQueryParameter("error");
        message = intent.getData().getQueryParameter("message");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);

        setContentView(R.layout.activity_login_sso_v2);

        urlStr = getIntent().getStringExtra("url");
        // For a missing or empty URL an error dialog is shown and onCreate returns here, so none
        // of the setup below runs.
        if ((urlStr == null) || (urlStr.isEmpty()) || (Uri.parse(urlStr) == null)) {
            ErrorInfoDialogUtil.Button button = new ErrorInfoDialogUtil.Button(getString(R.string.apiError_Cancel), this::finish);
            ErrorInfo errorInfo = new ErrorInfo(ErrorOrigin.CUSTOM, "Unable to Load", "Unable to load page from the provided URL.", null, urlStr,null, null, null,null,null);
            new ErrorInfoDialogUtil(this, errorInfo, null, button, () -> {
                loadLoginPage();
            });
            urlStr = "";
            return;
        }

        // show loading screen immediately
        showLoadingScreen();

        setAllowTermsAndConditionsCheck(false);

        // hide the screen title
        setupDefaultToolbar("");
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        // The venue logo is hidden while the tab is open and shown again once a valid user id
        // arrives.
        findViewById(R.id.venueLogoImageView).setVisibility(View.INVISIBLE);
        loadVenueLogo(R.id.venueLogoImageView);

        // Setup the view model
        viewModel = new LoginSsoViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository, productsRepository);
        viewModel.onViewAttached(this);

        loadLoginPage();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The code -1 means no result, 0 means a failed result and a positive number is a user id.
        // For example error=denied with no token gives 0, and a dialog titled "denied".
        int userId = -1;
        if (((error != null) && (!error.isEmpty())) || ((message != null) && (!message.isEmpty())))
            userId = 0;

        // A token with a parsable user_id overrides the error code. For example token=abc with
        // user_id=42 gives 42, while user_id=x1 throws and gives 0, and user_id=0 also lands in
        // the error dialog.
        if ((accessToken != null) && (!accessToken.isEmpty()) && (userIdStr != null) && (!userIdStr.isEmpty())) {
            try {
                userId = Integer.parseInt(userIdStr);
            } catch (java.lang.NumberFormatException exception) {
                // an unparsable id counts as an invalid user
                userId = 0;
            }
        }

        if (userId == 0) {
            ErrorInfoDialogUtil.Button button = new ErrorInfoDialogUtil.Button(getString(R.string.apiError_Cancel), this::finish);
            String titleStr = "Invalid User";
            String messageStr = "Unable to validate your account";
            if ((error != null) && (!error.isEmpty()))
                titleStr = error;
            if ((message != null) && (!message.isEmpty()))
                messageStr = message;
            ErrorInfo errorInfo = new ErrorInfo(ErrorOrigin.CUSTOM, titleStr, messageStr, null, null,null, "LoginSsoV2Activity", null,null,null);
            LoginSsoV2Activity self = this;
            // Retry clears the stored result and relaunches the tab with the existing
            // customTabsIntent and urlStr.
            new ErrorInfoDialogUtil(this, errorInfo, null, button, () -> {
                accessToken = null;
                userIdStr = null;
                error = null;
                message = null;
                customTabsIntent.launchUrl(self, Uri.parse(urlStr));
                customTabsLaunched = true;
            });
        } else if (userId > 0) {
            LoginSsoV2Activity self = this;
            int finalUserId = userId;
            // The messaging token is saved only when the task succeeds, but the SSO user request
            // is sent either way.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener((Task<String> task) -> {
                if (task.isSuccessful() && (task.getResult() != null)) {
                    PersistenceUtil.setFireBaseToken(self, task.getResult());
                }
                APIAuthService authService = new APIAuthService(self);
                // accessToken is read when the listener runs, not when the request starts.
                authService.getSsoLoggedInUser(accessToken, finalUserId, self);
            });

            findViewById(R.id.venueLogoImageView).setVisibility(View.VISIBLE);
            loadVenueLogo(R.id.venueLogoImageView);
        } else if (customTabsLaunched) {
            finish();
        }

        // The flag is reset so a later resume without a new launch does not close the screen.
        customTabsLaunched = false;
    }

    private void loadLoginPage() {
        // If no installed browser supports Custom Tabs, nothing is launched and no loading screen
        // is shown.
        ArrayList<ResolveInfo> resolveInfos = getCustomTabsPackages(this);
        if (resolveInfos.size() > 0) {
            showLoadingScreen();

            final LoginSsoV2Activity self = this;

            CustomTabsServiceConnection mConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                    // The previous result is cleared right before each launch.
                    accessToken = null;
                    userIdStr = null;
                    error = null;
                    message = null;
                    client = customTabsClient;
                    // The warmup flags argument is 0, meaning no options.
                    client.warmup(0L);
                    builder = new CustomTabsIntent.Builder(null);
                    customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(self, Uri.parse(urlStr));
                    customTabsLaunched = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            };
            // The first supporting package returned by the package query is the one bound.
            CustomTabsClient.bindCustomTabsService(this, resolveInfos.get(0).activityInfo.packageName, mConnection);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //#region APIAuthService_Login

    @Override
    public void apiAuthService_LoginSuccess(User user) {
        // In container mode the app restarts at MainActivity in a fresh task, skipping sync and
        // on-boarding.
        if (venueRepository.isOptixContainer()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // Start these services immediately
            SyncManager.syncAllNow(this);

            viewModel.prepareAppAssets();
        }
    }

    @Override
    public void apiAuthService_LoginFailed(ErrorInfo errorInfo) {
        hideLoadingScreen(false);
        ErrorInfoDialogUtil.Button button = new ErrorInfoDialogUtil.Button(getString(R.string.apiError_Cancel), this::finish);
        // Retry runs loadLoginPage, which binds the Custom Tabs service and launches the URL
        // again.
        new ErrorInfoDialogUtil(this, errorInfo, null, button, this::loadLoginPage);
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

    private static ArrayList<ResolveInfo> getCustomTabsPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        // A browsable VIEW intent for an https URI with an empty scheme-specific part matches the
        // browsers installed for web links.
        Intent activityIntent = new Intent().setAction("android.intent.action.VIEW").addCategory("android.intent.category.BROWSABLE").setData(Uri.fromParts("https", "", (String) null));
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();

        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            // Only browsers that also expose the Custom Tabs service action for their package are
            // kept.
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }
        return packagesSupportingCustomTabs;
    }
}
