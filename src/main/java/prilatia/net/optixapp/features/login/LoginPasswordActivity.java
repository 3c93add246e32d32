/*
 * Handles the password step of sign-in: it takes the email from the launching intent, reads the
 * typed password and calls APIAuthService.login, and receives the result through the
 * APIAuthService_Login callbacks. On success the email and user id go to LoginPasswordViewModel.
 * The view model reports back through the LoginPasswordLifecycle.View methods to open the venue
 * list, the onboarding pages, a request-access page or an error dialog. It is attached in onCreate
 * and each onResume and detached in onPause.
 */
package prilatia.net.optixapp.features.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.utilities.analytics.LogEvents;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.utilities.errorHandling.ErrorType;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class LoginPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_Login, LoginPasswordLifecycle.View {

    /**
     * Survives recreation through onSaveInstanceState; password does not.
     */
    private String email;
    private String password;
    @Inject
    VenueRepository venueRepository;

    @Inject
    UserRepository userRepository;
    @Inject
    PaymentRepository paymentRepository;

    @Inject
    PlansRepository plansRepository;
    @Inject
    ProductsRepository productsRepository;
    private LoginPasswordLifecycle.ViewModel viewModel;

    private TextInputLayout passwordTextFieldLayout;
    private APIAuthService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the view model is built below, otherwise the repositories
        // passed to it would still be null.
        getAppComponent().inject(this);
        service = new APIAuthService(this);
        setContentView(R.layout.activity_login_password);
        viewModel = new LoginPasswordViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository, productsRepository);
        viewModel.onViewAttached(this);

        setAllowTermsAndConditionsCheck(false);

        setupDefaultToolbar("");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        loadVenueLogo(R.id.logoImageView);
        // Null if the launcher set no "email" extra; after a restore, onRestoreInstanceState later
        // replaces it with the saved value.
        email = intent.getStringExtra("email");

        passwordTextFieldLayout = findViewById(R.id.passwordTextFieldLayout);

        // Handle 'return' key press (i.e: DONE/IME_ACTION_DONE) on keyboards
        TextInputEditText passwordTextField = findViewById(R.id.passwordTextField);
        passwordTextField.setText(password);
        passwordTextField.setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, so either a key event carrying Enter or the keyboard's
            // Done action starts login. Returning false leaves the event unconsumed so the default
            // handling still runs.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                login(this);
            }
            return false;
        });

        DoneButtonLayout loginButtonLayout = findViewById(R.id.login_button);
        loginButtonLayout.showBlackLine(false);
        loginButtonLayout.setPrimaryButtonClickListener(v -> login(this));


        Button forgotPasswordButton = findViewById(R.id.forgot_password_button);
        forgotPasswordButton.setOnClickListener(view -> {
            passwordTextFieldLayout.setError(null);
            // Keeps the typed password before leaving and forwards the email under the same
            // "email" key this activity reads. requireNonNull throws if the field has no Editable.
            password = Objects.requireNonNull(passwordTextField.getText()).toString();
            Intent forgotPasswordIntent = new Intent(forgotPasswordButton.getContext(), LoginForgotPasswordActivity.class);
            forgotPasswordIntent.putExtra("email", email);
            startActivity(forgotPasswordIntent);
        });


    }

    /**
     * Clears the previous inline error, reads the current password and shows the loading screen
     * before the request. The outcome arrives later in apiAuthService_LoginSuccess or
     * apiAuthService_LoginFailed; every caller here passes this as the activity.
     */
    public void login(final LoginPasswordActivity activity) {
        passwordTextFieldLayout.setError(null);
        password = ((EditText) findViewById(R.id.passwordTextField)).getText().toString();
        showLoadingScreen();
        service.login(this, email, password, activity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", email);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        email = savedInstanceState.getString("email");
    }

    @Override
    public void showUserVenueList(List<VenueListItem> productList, String productDetailsTargetScreen) {
        // With no venues the onboarding venue selector opens with true passed; with one or more,
        // the venue list page opens.
        if (productList.size() == 0) { //No venues to select
            OptixNavUtils.Login.showVenueSelectorOnboarding(this,true);
        } else {
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    @Override
    public void apiAuthService_LoginSuccess(User loggedInUser) {
        // The loading screen shown by login stays visible here; the view model's later callbacks
        // decide where to go.
        viewModel.getUserDetails(loggedInUser.email, loggedInUser.userId);
        AmplitudeAnalytics.trackEvent(this, LogEvents.LOGIN_SUCCESS);
    }

    @Override
    public void apiAuthService_LoginFailed(ErrorInfo errorInfo) {

        AmplitudeAnalytics.trackError(this, LogEvents.LOGIN_ERROR, errorInfo, this.getClass().getSimpleName());

        // Error code 402 puts the message under the password field, a BUSY error puts its title
        // there, and anything else opens a modal dialog. In all three cases the loading screen is
        // then hidden.
        if (errorInfo.getErrorCode() == 402) {
            passwordTextFieldLayout.setError(errorInfo.getMessage());
        } else if (errorInfo.getErrorType() == ErrorType.BUSY) {
            passwordTextFieldLayout.setError(errorInfo.getTitle());
        } else {
            new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(),  null, null);
        }

        hideLoadingScreen(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    public void nextActivity(OnBoardingAssets data) {
        // Opens onboarding with 0 and the assets the view model supplied, then hides the loading
        // screen left over from login.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this,
                0, data);
        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean cancelable) {
        if (refreshing) {
            showLoadingScreen(cancelable);
        } else {
            hideLoadingScreen(cancelable);
        }
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Skips the dialog while the activity is not resumed, such as after onPause has detached
        // the view model.
        if (!isActivityResumed()) {
            return;
        }
        // The last argument re-runs the details request for the stored authenticated user, and
        // does nothing if none is stored.
        new ErrorInfoDialogUtil(this, errorInfo, new ErrorInfoDialogUtil.Ok(),  null, () -> {
            User loggedInUser = APIAuthService.getAuthenticatedUser(this);
            if (loggedInUser != null){
                viewModel.getUserDetails(loggedInUser.email, loggedInUser.userId);
            }
        });
    }

    @Override
    public void openRequestAccess(String venueName) {
        OptixNavUtils.Login.showRequestAccessPage(this, venueName);
    }


}
