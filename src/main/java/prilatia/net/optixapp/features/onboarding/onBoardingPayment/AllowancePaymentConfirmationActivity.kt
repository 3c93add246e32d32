/*
 * Shows the screen that confirms buying an allowance, either as an onboarding step or on its own.
 * onCreate builds the view model by hand from the injected repositories, attaches itself as its
 * view, passes it the intent and asks for venue data. The view model then calls back into
 * buildInitialLayout, updatePaymentListLayout, the error dialogs and showRefreshing. The primary
 * button starts subscribeToPass, and when the loading screen animation completes, nextOnBoarding
 * moves on. Whether getOnBoardingAssets returns null decides both the layout and where navigation
 * goes next.
 */
package prilatia.net.optixapp.features.onboarding.onBoardingPayment

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.PaymentConfirmationAdapter
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.DoneButtonLayout

class AllowancePaymentConfirmationActivity : GenericActivity(), AllowancePaymentConfirmationLifecycle.View {
    /**
     * Built in onCreate rather than injected, so any callback that reads it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AllowancePaymentConfirmationLifecycle.ViewModel

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var productsRepository: ProductsRepository

    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plan_payment_confirmation)
        // Injection has to run before the view model is built, because its constructor reads the
        // lateinit repository fields below.
        getAppComponent().inject(this)
        setAllowTermsAndConditionsCheck(false)
        val repositories = PrilatiaApplication.instance(this)
        viewModel = AllowancePaymentConfirmationViewModel(repositories, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
        // The view is attached before initState and getVenueData run, so any callbacks they
        // trigger already reach this activity.
        viewModel.onViewAttached(this)

        viewModel.initState(intent)
        setupDefaultToolbar(R.string.OnBoardingPlanPaymentConfirmation_toolbar)

        viewModel.getVenueData()
    }

    /**
     * Only sets up a vertical list here and leaves the allowance unused; recyclerView is assigned
     * here, so this must run before updatePaymentListLayout reads it.
     */
    override fun buildInitialLayout(allowance: ProductItem) {
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
    }

    override fun updatePaymentListLayout(allowance: ProductItem, invoices: List<UserSignupDraftQuery.Invoice>) {
        // A new adapter replaces the old one on each call, and the last argument passes on whether
        // this is the onboarding variant.
        recyclerView.adapter = PaymentConfirmationAdapter(this@AllowancePaymentConfirmationActivity, null, allowance, invoices, viewModel.getOnBoardingAssets() != null)
        val descriptionTextView = findViewById<TextView>(R.id.descriptionTextView)

        if (viewModel.getOnBoardingAssets() == null){
            findViewById<View>(R.id.titleTextView).visibility = View.GONE
            findViewById<View>(R.id.imageView).visibility = View.GONE
        } else {
            findViewById<View>(R.id.titleTextView).visibility = View.VISIBLE
            val titleTextView = findViewById<TextView>(R.id.titleTextView)
            titleTextView.text = "You're all set!"

            val imageView = findViewById<ImageView>(R.id.imageView)
            // Falls back to an empty URL when the organization or its square logo is missing.
            loadImage(imageView, APIVenueService.organization?.square_logo?.url ?: "", imageView.layoutParams.width, imageView.layoutParams.height, false, false)
            descriptionTextView.textSize = 14f
            descriptionTextView.setPadding(AppUtil.dpToPixel(16f), 0, AppUtil.dpToPixel(16f), AppUtil.dpToPixel(12f))

            // In onboarding mode with no invoices the description is hidden, although its text is
            // still set below.
            if (invoices.isEmpty()) descriptionTextView.visibility = View.GONE
        }

        descriptionTextView.text = getString(R.string.OnBoardingPlanPaymentConfirmation_pass_summary)

        val paymentMethod = viewModel.getPaymentMethod()
        val doneButtonLayout = findViewById<DoneButtonLayout>(R.id.doneButton)
        val paymentDisplay = findViewById<LinearLayout>(R.id.selected_payment_method)

        // The payment method row appears only when there is something to pay and a method has been
        // chosen, for example one invoice with a saved card.
        if (!invoices.isEmpty() && paymentMethod != null) {
            paymentDisplay.findViewById<ImageView>(R.id.paymentImageView).setImageResource(paymentMethod.paymentMethodType.imageResourceId)
            paymentDisplay.findViewById<TextView>(R.id.paymentNameTextView).text = paymentMethod.typeName
            paymentDisplay.findViewById<TextView>(R.id.paymentIdTextView).text = paymentMethod.last4
            paymentDisplay.visibility = View.VISIBLE
        } else {
            paymentDisplay.visibility = View.GONE
        }
        doneButtonLayout.showBlackLine(false)
        // && binds tighter than ||, so a zero cost picks the second label even when a card is
        // selected, and a bank account picks it whatever the cost.
        if (allowance.cost == 0f || paymentMethod != null && paymentMethod.paymentType == PaymentMethod.PaymentType.BANK_ACCOUNT) {
            doneButtonLayout.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button2))
        } else {
            doneButtonLayout.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button))
        }
        // Every tap starts a new subscribe attempt.
        doneButtonLayout.setPrimaryButtonClickListener { this.confirmPayment() }
    }

    private fun confirmPayment() {
        viewModel.subscribeToPass()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        // The toolbar's up arrow is handled like the back button, and other items fall through to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed()
            handled = true
        }
        return handled || super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Closing the error dialog with its action also finishes this activity, so a general error
        // ends the screen.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.OkWithAction { close() }, null, null)
    }

    override fun showPaymentError(errorInfo: ErrorInfo) {
        // The last argument retries confirmPayment, so the user can resubmit after a failed
        // payment without leaving the screen.
        ErrorInfoDialogUtil(this@AllowancePaymentConfirmationActivity, errorInfo, ErrorInfoDialogUtil.Ok(), null, {
            confirmPayment()
        })
    }

    override fun showHasAllowanceAlready() {
        // The only button is OK, which carries on through subscribeWithoutPass, so no purchase is
        // made.
        val builder = AlertDialog.Builder(this)
        builder.setTitle("You already have a Plan or Pass")
        builder.setMessage("You are already subscribed to a Plan or Pass. Click OK to proceed to the app without purchasing this Pass.")
        builder.setPositiveButton("OK") { _, _ ->
            viewModel.subscribeWithoutPass()
        }
        builder.show()
    }

    override fun nextOnBoarding() {
        // Outside onboarding, the destination comes from the "load_class_when_flow_completed"
        // extra: if it is missing or blank the plans screen opens, otherwise that class is loaded
        // by name and started with CLEAR_TOP and "plan_added" set to true.
        if (viewModel.getOnBoardingAssets() == null){
            val extras = intent.extras
            val loadClass = extras?.getString("load_class_when_flow_completed")
            if (loadClass.isNullOrBlank()){
                OptixNavUtils.Organizations.showPlans(this)
            } else {
                // Class.forName throws ClassNotFoundException if the extra names no class on the
                // classpath.
                val flowClass = Class.forName(loadClass)
                val nextActivityIntent = Intent(this, flowClass)
                nextActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                nextActivityIntent.putExtra("plan_added", true)
                startActivity(nextActivityIntent)
            }
        }else {
            // 3 is the on-boarding page that follows this one
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, viewModel.getOnBoardingAssets())
        }
    }

    fun close() {
        finish()
    }

    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        // Navigation waits until the loading screen animation has finished.
        nextOnBoarding()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 9 is the request code used when a payment method has been added
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // Only a successful result retries the payment, and a cancelled add leaves the screen
            // as it was.
            viewModel.payAfterAddingPayment()
        }
    }

    companion object {
        /**
         * Extra key under which getStartingIntent stores the onboarding assets.
         */
        const val ON_BOARDING_ASSETS = "on_boarding_assets"

        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, AllowancePaymentConfirmationActivity::class.java)
            // When onBoardingAssets is null, no assets extra is added to the intent.
            onBoardingAssets?.let {
                intent.putExtra(ON_BOARDING_ASSETS, it)
            }
            return intent
        }
    }
}
