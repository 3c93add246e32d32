/*
 * Lets the user sign in by typing an email or through a social account, then moves to whichever
 * login page fits. checkEmail or a social success fills the view model's email and socialUserInfo
 * and calls checkMembership. Results come back through the LoginEmailLifecycle.View methods below,
 * each of which navigates, shows a sheet or shows an error. The view model is attached from
 * onResume to onPause, and once more in onActivityResult so that social results find a view.
 */
package prilatia.net.optixapp.features.login

import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.login.socialAuthenticators.FacebookAuthenticator
import prilatia.net.optixapp.features.login.socialAuthenticators.LinkedinAuthenticator
import prilatia.net.optixapp.features.login.socialAuthenticators.SocialCallback
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout
import javax.inject.Inject

/**
 * Sign-in by email (or a social account): checks the email's membership and opens the next login
 * page.
 */
class LoginEmailActivity : LoginFlowActivity(), LoginEmailLifecycle.View, SocialCallback {

    /**
     * All seven fields are filled by appComponent.inject in onCreate; because they are lateinit,
     * reading one any earlier throws.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var productsRepository: ProductsRepository

    /**
     * Built in onCreate from the injected objects rather than injected itself, so a recreated
     * activity gets a new view model.
     */
    private lateinit var viewModel: LoginEmailLifecycle.ViewModel
    private lateinit var emailTextFieldLayout: TextInputLayout
    private lateinit var emailTextField: TextInputEditText
    /**
     * Kept as a field because onActivityResult must forward results to this same instance; the
     * Facebook authenticator is only used for its click listener.
     */
    private lateinit var linkedinAuthenticator: LinkedinAuthenticator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the view model is built, because the view model is built from
        // the injected fields.
        appComponent.inject(this)
        setContentView(R.layout.activity_login_email)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadVenueLogo(R.id.logoImageView)

        viewModel = LoginEmailViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager)

        emailTextFieldLayout = findViewById(R.id.emailTextFieldLayout)
        emailTextField = findViewById(R.id.emailTextField)
        // A previously cached address is filled in; if there is none, the field stays empty.
        APIAuthService.getCachedEmailAddress(this)?.let { emailTextField.setText(it) }
        // Reacts to a hardware Enter key event or the keyboard's Done action. Returning false
        // leaves the event unconsumed, so default handling still runs.
        emailTextField.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
                checkEmail()
            }
            false
        }

        val continueButton = findViewById<DoneButtonLayout>(R.id.continue_button)
        continueButton.showBlackLine(false)
        continueButton.setPrimaryButtonClickListener { checkEmail() }

        // Social sign-in is offered unless the organization turned it off.
        val socialEnabled = APIVenueService.organization?.sign_in?.social ?: true
        // A null organization, sign_in or social value counts as enabled, so only an explicit
        // false hides the buttons.
        val socialLayout = findViewById<View>(R.id.social_buttons_layout)
        socialLayout.visibility = if (socialEnabled) View.VISIBLE else View.GONE
        linkedinAuthenticator = LinkedinAuthenticator(this, this)
        findViewById<Button>(R.id.facebook_button).setOnClickListener(FacebookAuthenticator(this, this).loginClickListener(venueRepository))
        findViewById<Button>(R.id.linkedin_button).setOnClickListener(linkedinAuthenticator.loginClickListener())
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result can arrive before onResume; the social login needs the view attached.
        viewModel.onViewAttached(this)
        linkedinAuthenticator.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow behaves like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun checkEmail() {
        emailTextFieldLayout.error = null
        val email = emailTextField.text?.toString()?.trim() ?: ""
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailTextFieldLayout.error = getString(R.string.loginEmailActivity_invalid_email)
            return
        }
        viewModel.email = email
        // the screens that follow before a login (request access, venue search) read it from there
        APIAuthService.setCachedEmailAddress(this, email)
        // Clearing socialUserInfo keeps an earlier social attempt from being treated as part of
        // this plain email check.
        viewModel.socialUserInfo = null
        viewModel.checkMembership()
    }

    /** "Register" on a new member sheet: continue with the email as a new user. */
    fun loginFromNewMemberBottomFragment() {
        viewModel.getNewUserInfoContainer()
    }

    fun openNewMemberInvitedBottomFragment() {
        // Both sheets receive the email that the last check used, as held by the view model.
        NewMemberInvitedBottomFragment.newInstance(viewModel.email).show(supportFragmentManager, "new_member_invited_fragment")
    }

    override fun socialLoginSuccess(userInfo: SocialLoginUserInfo) {
        // The social account's email replaces any typed one, and its userInfo is kept so
        // showNextActivity can pass it on.
        viewModel.email = userInfo.email
        viewModel.socialUserInfo = userInfo
        viewModel.checkMembership()
    }

    override fun socialLoginFailed(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun loginWithSocial() = viewModel.loginWithSocial()

    override fun getOnBoardingExtraAssets() = viewModel.getOnBoardingExtraAssets()

    override fun showFullRefreshing(refreshing: Boolean, animated: Boolean) {
        if (refreshing) showLoadingScreen(animated) else hideLoadingScreen(animated)
    }

    override fun openNewMemberBottomFragment() {
        NewMemberBottomFragment.newInstance(viewModel.email).show(supportFragmentManager, "new_member_fragment")
    }

    override fun showPasswordInputPage(email: String) {
        // The loading screen is hidden without animation before moving to the next page; the
        // navigation methods below do the same.
        hideLoadingScreen(false)
        OptixNavUtils.Login.showPasswordInputPage(this, email)
    }

    override fun openNewUserCreate(user: User) {
        hideLoadingScreen(false)
        OptixNavUtils.Login.showLoginOnboardingPage(this, user)
    }

    override fun loadVenueList(venues: List<VenueListItem>, email: String) {
        // No venues leads to the onboarding venue selector; any venues to the user's venue list.
        if (venues.isEmpty()) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true)
        } else {
            OptixNavUtils.Login.showUserVenueList(this)
        }
    }

    override fun showNextActivity(loginUserStatus: LoginUserStatus) {
        // socialUserInfo is null on the plain email path, so the next flow can tell the two paths
        // apart. The login state and the venue repository's container flag are read at the time of
        // the call.
        showNextLoginFlow(loginUserStatus, viewModel.email, viewModel.socialUserInfo, authManager.isLoggedIn, venueRepository.isOptixContainer)
    }

    override fun showOnBoardingResult(onBoardingAssets: OnBoardingAssets) {
        hideLoadingScreen(false)
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets)
    }

    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)
        // The loading screen is hidden even while paused, but the dialog needs a resumed activity,
        // so an error that arrives in the background is dropped.
        if (!isActivityResumed) {
            return
        }
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }
}
