/*
 * Collects a first and last name and, once the view model calls back, sends them with the email
 * extra and a SafetyNet reCAPTCHA token through APIAuthService. sendRequest only validates the
 * fields and hands off to viewModel.sendRequest; the View callback requestAccess does the check
 * and the network call, and the service answers through the APIAuthService_RequestAccess
 * callbacks. On success a main-thread Handler starts pollMembership, which repeats
 * checkMembership(true) until cancelTimer. showDialog reacts to a membership result, and
 * continuing from the approved dialog leads through getUserMemberId towards nextActivity and the
 * onboarding pages.
 */
package prilatia.net.optixapp.features.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.material.textfield.TextInputEditText
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.DoneButtonLayout
import javax.inject.Inject

/**
 * Asks the venue for access with the user's name. Once sent, the screen checks every
 * [POLL_INTERVAL_MS] whether the request was approved and then continues into the app.
 */
class RequestAccessActivity : LoginBaseActivity(), RequestAccessLifecycle.View, APIAuthService.APIAuthService_RequestAccess {

    /**
     * These five repositories are used here only as constructor arguments of
     * RequestAccessViewModel in onCreate.
     */
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var productsRepository: ProductsRepository

    private lateinit var viewModel: RequestAccessLifecycle.ViewModel
    private lateinit var firstnameTextField: TextInputEditText
    private lateinit var lastnameTextField: TextInputEditText
    private lateinit var requestButton: DoneButtonLayout
    /**
     * From the "email" intent extra, empty when missing; shown on screen, sent with the request
     * and put into the dialog texts.
     */
    private var email: String = ""
    /**
     * Bound to the main looper, so each poll calls the view model on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards startTimer, so a success callback followed by a pending dialog does not start a
     * second poll chain that would double the check rate.
     */
    private var polling = false
    /**
     * Re-posts itself after every run, so once started it fires every POLL_INTERVAL_MS until
     * cancelTimer removes it; the true argument is the onlyShowApproved flag.
     */
    private val pollMembership = object : Runnable {
        override fun run() {
            viewModel.checkMembership(true)
            handler.postDelayed(this, POLL_INTERVAL_MS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent.inject(this)
        setContentView(R.layout.activity_request_access)
        allowTermsAndConditionsCheck = false
        setupDefaultToolbar("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loadVenueLogo(R.id.logoImageView)

        email = intent.getStringExtra("email") ?: ""
        viewModel = RequestAccessViewModel(PrilatiaApplication.instance(this), intent, venueRepository, userRepository,
                paymentRepository, plansRepository, productsRepository)

        firstnameTextField = findViewById(R.id.firstnameTextField)
        lastnameTextField = findViewById(R.id.lastnameTextField)
        requestButton = findViewById(R.id.request_button)
        requestButton.setPrimaryButtonClickListener { sendRequest() }
        // Stays hidden until showDescription, which runs after a request succeeds.
        findViewById<View>(R.id.descriptionTextView).visibility = View.GONE
        findViewById<TextView>(R.id.emailTextView).text = email
    }

    /**
     * Paired with onViewDetached in onPause; the attach repeats on every resume, including the
     * first one after onCreate has built the view model.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    /**
     * Removing the pending poll keeps the main-looper handler, which outlives this screen, from
     * running checkMembership for a destroyed activity.
     */
    override fun onDestroy() {
        cancelTimer()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both fields are checked before the early return, so every empty field gets its error at once
     * and a filled one clears an earlier error. Example: first "Ann" and last "  " marks only the
     * last name and sends nothing.
     */
    private fun sendRequest() {
        val firstname = firstnameTextField.text?.toString()?.trim() ?: ""
        val lastname = lastnameTextField.text?.toString()?.trim() ?: ""
        firstnameTextField.error = if (firstname.isEmpty()) getString(R.string.requestAccessActivity_field_required) else null
        lastnameTextField.error = if (lastname.isEmpty()) getString(R.string.requestAccessActivity_field_required) else null
        if (firstname.isEmpty() || lastname.isEmpty()) return
        // The spinner started here is stopped on every path that ends a request in this class: an
        // empty token, a reCAPTCHA failure, and both service callbacks.
        showButtonRefreshing(true)
        viewModel.sendRequest()
    }

    override fun showButtonRefreshing(refreshing: Boolean) {
        if (refreshing) requestButton.showLoadingAnimation() else requestButton.hideLoadingAnimation()
    }

    /**
     * The names are read from the fields again at this point and trimmed. A null or empty token
     * only stops the spinner, with no message; a reCAPTCHA failure also shows its message as a
     * toast.
     */
    override fun requestAccess() {
        SafetyNet.getClient(this).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener { response ->
                val token = response.tokenResult
                if (token.isNullOrEmpty()) {
                    showButtonRefreshing(false)
                    return@addOnSuccessListener
                }
                // This activity is its own callback, so the reply arrives in
                // apiAuthService_RequestAccessSuccess or apiAuthService_RequestAccessFailed.
                APIAuthService(this).requestAccess(email, firstnameTextField.text.toString().trim(),
                        lastnameTextField.text.toString().trim(), token, this)
            }
            .addOnFailureListener {
                showButtonRefreshing(false)
                Toast.makeText(this, it.localizedMessage, Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Success reveals the description and starts polling; the polling guard makes a repeated
     * success harmless.
     */
    override fun apiAuthService_RequestAccessSuccess() {
        showButtonRefreshing(false)
        showDescription()
        startTimer()
    }

    override fun apiAuthService_RequestAccessFailed(errorInfo: ErrorInfo) {
        showButtonRefreshing(false)
        showError(errorInfo)
    }

    /**
     * approved is tested before blocked, so if both were set the approved dialog wins; any other
     * case, all flags false included, shows the pending text and starts polling again. Only the
     * approved dialog's button does work, asking the view model for the member id of the given
     * email; the blocked dialog starts no polling.
     */
    override fun showDialog(approved: Boolean, notYet: Boolean, blocked: Boolean, email: String) {
        val dialogCreator = Dialogs.DialogCreator(this)
        when {
            approved -> {
                dialogCreator.alert(getString(R.string.requestAccessActivity_approved_title),
                        getString(R.string.requestAccessActivity_approved_description))
                dialogCreator.withPositive(getString(R.string.requestAccessActivity_continue)) { _, _ -> viewModel.getUserMemberId(email) }
            }
            blocked -> {
                dialogCreator.alert(getString(R.string.requestAccessActivity_blocked_title),
                        getString(R.string.requestAccessActivity_blocked_description, email))
                dialogCreator.withOk { _, _ -> }
            }
            else -> {
                dialogCreator.alert(getString(R.string.requestAccessActivity_pending_title),
                        getString(R.string.requestAccessActivity_pending_description, email))
                dialogCreator.withOk { _, _ -> }
                // A no-op while already polling, so a pending result received during a poll keeps
                // a single chain.
                startTimer()
            }
        }
        dialogCreator.show()
    }

    override fun showDescription() {
        findViewById<View>(R.id.descriptionTextView).visibility = View.VISIBLE
    }

    /**
     * The first check waits a full interval: a success at t=0 polls at 30 s, 60 s and onwards.
     */
    private fun startTimer() {
        if (polling) return
        polling = true
        handler.postDelayed(pollMembership, POLL_INTERVAL_MS)
    }

    /**
     * Part of the View interface as well as being called from onDestroy; clearing the flag lets a
     * later startTimer schedule again.
     */
    override fun cancelTimer() {
        polling = false
        handler.removeCallbacks(pollMembership)
    }

    override fun showRefreshing(refreshing: Boolean, cancelable: Boolean) {
        if (refreshing) showLoadingScreen(cancelable) else hideLoadingScreen(cancelable)
    }

    override fun nextActivity(onBoardingAssets: OnBoardingAssets) {
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets)
        hideLoadingScreen(false)
    }

    /**
     * The loading screen is always hidden, but the dialog appears only while the activity is
     * resumed, so an error arriving in the background shows nothing.
     */
    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)
        if (!isActivityResumed) {
            return
        }
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
    }

    companion object {
        /**
         * Delay before the first membership check and between later checks: 30 seconds.
         */
        private const val POLL_INTERVAL_MS = 30_000L
    }
}
