/*
 * Collects first name, last name and password to finish signing a user up, then routes the
 * signed-in user onward. It reads a User parcel and an optional password from the launching intent
 * and validates the fields locally. It then gets a SafetyNet reCAPTCHA token and hands the data to
 * LoginOnboardingViewModel, which reports back through the LoginOnboardingLifecycle.View methods
 * below. The view model is attached in onCreate and on every onResume, and detached in onPause and
 * onDestroy.
 */
package prilatia.net.optixapp.features.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.ProductsRepository;
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository;
import prilatia.net.optixapp.api.plansRepository.PlansRepository;
import prilatia.net.optixapp.api.userRepository.UserRepository;
import prilatia.net.optixapp.api.venueRepository.VenueRepository;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.features.Features;
import prilatia.net.optixapp.features.login.model.VenueListItem;
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo;
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class LoginOnboardingActivity extends LoginBaseActivity implements LoginOnboardingLifecycle.View {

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

    private LoginOnboardingLifecycle.ViewModel viewModel;

    private TextInputEditText firstnameTextField;
    private TextInputEditText lastnameTextField;
    private TextInputLayout passwordTextFieldLayout;
    private TextInputEditText passwordTextField;

    private User user;

    private String password;

    private DoneButtonLayout doneButton;

    /**
     * True only when the intent carried a user with a positive id; it decides whether Done
     * completes an existing registration or signs up a new user.
     */
    private boolean userExisted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the view model is built below, because the repositories are
        // passed to its constructor.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_login_onboarding);

        setupDefaultToolbar(R.string.loginOnboardingActivity_toolbar);

        loadVenueLogo(R.id.logoImage);

        setAllowTermsAndConditionsCheck(false);

        final Intent intent = getIntent();

        viewModel = new LoginOnboardingViewModel(
                PrilatiaApplication.instance(this),
                venueRepository,
                userRepository,
                paymentRepository,
                plansRepository,
                productsRepository);

        viewModel.onViewAttached(this);

        firstnameTextField = findViewById(R.id.firstnameTextField);
        lastnameTextField = findViewById(R.id.lastnameTextField);
        passwordTextFieldLayout = findViewById(R.id.passwordTextFieldLayout);
        passwordTextField = findViewById(R.id.passwordTextField);

        if (intent.getExtras() != null) {
            user = intent.getExtras().getParcelable("user");
        }

        // Names are prefilled only for an existing user; an incoming user without a positive id
        // leaves both name fields empty.
        if (user != null && user.userId > 0) {

            userExisted = true;

            if (!AppUtil.isNull(user.firstname)) {
                firstnameTextField.setText(user.firstname);
            }
            if (!AppUtil.isNull(user.lastname)) {
                lastnameTextField.setText(user.lastname);
            }
        }

        if (intent.hasExtra("password")) {
            password = intent.getStringExtra("password");
            passwordTextField.setText(password);
        }

        doneButton = findViewById(R.id.done_button);
        doneButton.showBlackLine(false);

        doneButton.setPrimaryButtonClickListener(v -> donePressed());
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

    private void donePressed() {
        // reset text field colors
        firstnameTextField.getBackground().setColorFilter(null);
        lastnameTextField.getBackground().setColorFilter(null);
        passwordTextFieldLayout.setError(null);

        // check for empty names and a too short password
        boolean invalid = false;
        // Non-word characters (anything outside ASCII letters, digits and underscore) are stripped
        // first, so a name such as "- ." counts as empty.
        if (Objects.requireNonNull(firstnameTextField.getText()).toString().replaceAll("\\W", "").compareTo("") == 0) {
            firstnameTextField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            invalid = true;
        }
        if (Objects.requireNonNull(lastnameTextField.getText()).toString().replaceAll("\\W", "").compareTo("") == 0) {
            lastnameTextField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            invalid = true;
        }

        // The length test also runs on the stripped text, so only letters, digits and underscores
        // count: "ab!@#$%^&*" keeps 2 characters and fails, while "abc!12345" keeps 8 and passes.
        // The password actually sent is the unstripped text.
        if (Objects.requireNonNull(passwordTextField.getText()).toString().replaceAll("\\W", "").length() < 8) {
            passwordTextFieldLayout.setError(getString(R.string.loginOnboardingActivity_password_description));
            invalid = true;
        }

        // All three checks run before this test, so every invalid field is marked in one pass
        // rather than only the first.
        if (!invalid) {
            doneButton.showLoadingAnimation();

            user.firstname = firstnameTextField.getText().toString();
            user.lastname = lastnameTextField.getText().toString();

            password = passwordTextField.getText().toString();

            Activity this_ = this;
            // The view model is called only after a reCAPTCHA verification; a failed verification
            // stops the loading animation and shows the exception's message.
            SafetyNet.getClient(this).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                    .addOnSuccessListener(response -> {
                        String userResponseToken = response.getTokenResult();
                        if (userResponseToken == null || userResponseToken.isEmpty()) {
                            return;
                        }

                        // An existing user completes registration without the token, while a new
                        // signup passes it along.
                        if (userExisted) {
                            viewModel.completeRegistration(user.email, user.firstname, user.lastname, password);
                        } else {
                            viewModel.signupUser(user.email, user.firstname, user.lastname, password, userResponseToken);
                        }
                    })
                    .addOnFailureListener(e -> {
                        doneButton.hideLoadingAnimation();
                        Toast.makeText(this_, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    });
        }
    }

    @Override
    public void showUserVenueList(List<? extends VenueListItem> venueListItems, String email) {
        // An empty list sends the user to venue-selection onboarding; any other list leads to
        // their own venue list.
        if (venueListItems.size() == 0) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        } else {
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    @Override
    public void loggedIn(User user) {
        // Container apps load the venue list, which is answered by showUserVenueList. Network
        // venues and other venues both require open signup or a positive memberId. When neither
        // holds, the request-membership feature decides between the request-access page, which
        // also closes this screen, and a toast.
        if (venueRepository.isOptixContainer()) {
            viewModel.loadUserVenueList(user.email);
        } else if (venueRepository.isNetwork()) {
            if (Features.with(this).hasFeature("feature.open_membership_signup") || user.memberId > 0) {
                viewModel.finishNetworkLogin(user.email);
            } else {
                if (Features.with(this).hasFeature("feature.request_membership")) {
                    OptixNavUtils.Login.showRequestAccessPage(this, user.email);
                    finish();
                } else {
                    Toast.makeText(this, "Venue closed", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            if (!Features.with(this).hasFeature("feature.open_membership_signup") && user.memberId <= 0) {
                if (Features.with(this).hasFeature("feature.request_membership")) {
                    OptixNavUtils.Login.showRequestAccessPage(this, user.email);
                    finish();
                } else {
                    Toast.makeText(this, "Venue closed", Toast.LENGTH_LONG).show();
                }
            } else {
                // Same gate as the network branch, but an allowed user goes to asset preparation
                // instead of network login.
                viewModel.prepareAppAssets(user.email, false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detached again here even though onPause already did so, before the base class runs its
        // own teardown.
        viewModel.onViewDetached();

        super.onDestroy();
    }

    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {
        // Starts onboarding at page 0 with the assets the view model produced.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean primaryButtonEnabled) {
        if (refreshing) {
            doneButton.showLoadingAnimation();
        } else {
            doneButton.hideLoadingAnimation();
        }
    }

    @Override
    public void showError(ErrorInfo errorInfo) {
        // Errors arriving while the screen is not resumed are dropped without a dialog. The retry
        // action reruns donePressed, which validates the fields again and asks for a new reCAPTCHA
        // token.
        if (!isActivityResumed()) return;

        new ErrorInfoDialogUtil(
                this,
                errorInfo,
                null,
                new ErrorInfoDialogUtil.Cancel(),
                this::donePressed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        // Only touches that lift or move while an EditText has focus are checked; editors whose
        // class name starts with android.webkit. are left alone.
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            // rawX minus the view's screen x gives the offset inside the view, and adding getLeft
            // moves it into parent coordinates to match getLeft and getRight. For example, a view
            // at screen x 100 with left 20 and a touch at raw x 90 gives 90 + 20 - 100 = 10, which
            // is below 20, so the keyboard is hidden.
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideKeyboard(this);
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    public static void hideKeyboard(Activity activity) {
        // The decor view supplies the window token; with no activity, window or decor view the
        // call does nothing.
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
