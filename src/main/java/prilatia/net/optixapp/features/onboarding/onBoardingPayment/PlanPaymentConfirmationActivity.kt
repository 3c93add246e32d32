/*
 * Shows the confirmation step for subscribing to a membership plan: the plan's invoices, a summary
 * of price, due date and trial, the chosen payment method, and a button that subscribes. The
 * activity acts as a passive view. onCreate injects the repositories, builds the view model,
 * attaches itself and passes in the launching intent, then requests venue data. The view model
 * then calls back with buildInitialLayout and updatePaymentListLayout, and later with loading,
 * error or already-subscribed callbacks. When the loading animation finishes, the flow moves to
 * the next onboarding page, to a class named in the intent, or to the plans list.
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
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.DoneButtonLayout

class PlanPaymentConfirmationActivity : GenericActivity(), PlanPaymentConfirmationLifecycle.View {
    @Inject
    lateinit var venueRepository:VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var plansRepository: PlansRepository

    private lateinit var viewModel: PlanPaymentConfirmationLifecycle.ViewModel
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_payment_confirmation)
        // Injection must happen before the view model is built on the next lines, because reading
        // a lateinit repository before injection throws UninitializedPropertyAccessException.
        getAppComponent().inject(this)

        setAllowTermsAndConditionsCheck(false)

        viewModel = PlanPaymentConfirmationViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)
        // The view is attached and the intent handed over before getVenueData runs, so the view
        // model has its state and a view to call back into by the time it starts loading.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        setupDefaultToolbar(R.string.OnBoardingPlanPaymentConfirmation_toolbar)

        viewModel.getVenueData()
    }

    /**
     * This only sets up the list's layout manager; it must run before updatePaymentListLayout,
     * which reads the lateinit recyclerView assigned here.
     */
    override fun buildInitialLayout(plan:MemberPlan) {
        recyclerView = findViewById(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
    }

    override fun updatePaymentListLayout(plan:MemberPlan, invoices:List<UserSignupDraftQuery.Invoice>) {

        recyclerView.adapter = PaymentConfirmationAdapter(this, plan, null, invoices, viewModel.getOnBoardingAssets() != null)

        // firstPayment becomes true if any invoice is due today, while dueTimestamp keeps the last
        // invoice in list order that is not due today; with no invoices it stays 0, and that 0 is
        // what gets formatted when firstPayment is false.
        var firstPayment = false
        var dueTimestamp = 0
        for (invoice in invoices) {
            if (AppUtil.isToday(this, invoice.invoice_due_timestamp)) {
                firstPayment = true
            }
            else {
                dueTimestamp = invoice.invoice_due_timestamp
            }
        }

        // Falls back to "$" when either the organization or its currency symbol is null.
        val currencyCode:String = APIVenueService.organization?.currency_symbol ?: "$"
        val price = AppUtil.formatCurrency(currencyCode, plan.price.toFloat()) + " " + plan.frequencyTermsLong()

        val dueDate = if (firstPayment) "today" else AppUtil.dateStringDDDDMMMMDD(this, dueTimestamp)

        var trialInfo = ""

        // trialInfo stays empty unless free_trial_days is positive; 1 gives the singular "day",
        // and for example 7 gives "You will get 7 days worth…".
        if((plan.free_trial_days?:0) > 0)
        {
            trialInfo = if(plan.free_trial_days != null && plan.free_trial_days==1)
            {
                "You will get ${plan.free_trial_days} day worth of the allowance included in your trial."
            }
            else{
                "You will get ${plan.free_trial_days} days worth of the allowance included in your trial."
            }
        }

        val recurringAmountInfo = findViewById<TextView>(R.id.descriptionTextView)
        // Onboarding assets mean the screen is inside the onboarding flow, so the title and
        // organization logo are shown and the description is restyled; it is hidden entirely when
        // there are no invoices.
        if(viewModel.getOnBoardingAssets() != null)
        {
            findViewById<View>(R.id.titleTextView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.titleTextView).text = "You're all set!"
            val imageView = findViewById<ImageView>(R.id.imageView)
            // An empty URL is passed when the organization has no square logo.
            loadImage(imageView, APIVenueService.organization?.square_logo?.url ?: "", imageView.layoutParams.width, imageView.layoutParams.height,false, false)
            recurringAmountInfo.textSize = 14f
            recurringAmountInfo.setPadding(AppUtil.dpToPixel(16f), 0, AppUtil.dpToPixel(16f), AppUtil.dpToPixel(12f))
            if(invoices.isEmpty())
                recurringAmountInfo.visibility = View.GONE
        }
        else
        {
            findViewById<View>(R.id.titleTextView).visibility = View.GONE
            findViewById<View>(R.id.imageView).visibility = View.GONE
        }

        // The summary resource takes three format arguments in this order: price text, due date,
        // and trial text (possibly empty).
        val amountText = String.format(getString(R.string.OnBoardingPlanPaymentConfirmation_summary), price, dueDate, trialInfo)
        recurringAmountInfo.text = amountText

        val paymentMethod = viewModel.getPaymentMethod()
        var nextButton = findViewById<DoneButtonLayout>(R.id.doneButton)

        // In the trial branch the payment method row is hidden and the button is labelled as
        // starting a trial; otherwise the saved method is shown.
        if((plan.free_trial_days?:0) > 0 && !firstPayment) // nothing is due today, so the plan starts with its trial
        {
            buildPaymentMethodLayout(null)
            nextButton.showBlackLine(false)
            nextButton.enableDescription(true)
            nextButton.setDescriptionText(getString(R.string.ScheduleConfirmation_start_trial_description))
            nextButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_start_trial))
        }else{
            buildPaymentMethodLayout(paymentMethod)
            nextButton.showBlackLine(false)
            // A free plan, or payment by bank account, gets the second button label; any other
            // case gets the standard one.
            if((plan.price.toFloat() == 0f) || (paymentMethod != null && paymentMethod.paymentType == PaymentMethod.PaymentType.BANK_ACCOUNT))
                nextButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button2))
            else
                nextButton.setPrimaryActionButtonText(getString(R.string.ScheduleConfirmation_next_button))
        }

        // Both branches end in the same action, subscribing to the displayed plan through the view
        // model.
        nextButton.setPrimaryButtonClickListener {
            confirmPayment(plan)
        }
    }

    /**
     * A null method hides the row; otherwise it fills in the type icon, type name and last4 text
     * before making the row visible.
     */
    private fun buildPaymentMethodLayout(paymentMethod: PaymentMethod?) {
        val paymentMethodLayout = findViewById<LinearLayout>(R.id.selected_payment_method)
        if(paymentMethod == null)
        {
            paymentMethodLayout.visibility = View.GONE
            return
        }

        val paymentImage = paymentMethodLayout.findViewById<ImageView>(R.id.paymentImageView)
        paymentImage.setImageResource(paymentMethod.paymentMethodType.imageResourceId)
        val payTypetext = paymentMethodLayout.findViewById<TextView>(R.id.paymentNameTextView)
        payTypetext.text = paymentMethod.typeName
        val payIdText = paymentMethodLayout.findViewById<TextView>(R.id.paymentIdTextView)
        payIdText.text = paymentMethod.last4
        paymentMethodLayout.visibility = View.VISIBLE
    }

    private fun confirmPayment(plan:MemberPlan) {
        viewModel.subscribeToPlan(plan)
    }

    /**
     * The toolbar's up arrow (android.R.id.home) behaves like back; every other item is handled by
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        val itemId = item.itemId

        if (itemId == android.R.id.home) {
            onBackPressed()
            handled = true
        }
        else {
            handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    /**
     * Pairs with onViewAttached in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        viewModel.onViewDetached()
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        }
        else {
            hideLoadingScreen(animation)
        }
    }

    /**
     * General errors end this screen: the dialog's OK action closes the activity.
     */
    override fun showError(errorInfo: ErrorInfo) {
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.OkWithAction{
            close()
        }, null, null)
    }

    /**
     * Payment errors keep the screen open and offer a retry with the view model's selected plan;
     * the !! throws if that plan is null.
     */
    override fun showPaymentError(errorInfo: ErrorInfo) {
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, {
            confirmPayment(viewModel.getSelectedPlan()!!)
        })
    }

    /**
     * The dialog has only a positive button, and OK continues without buying the plan by calling
     * subscribeWithoutPlan.
     */
    override fun showHasAllowanceAlready() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("You already have a Plan or Pass")
        builder.setMessage("You are already subscribed to a Plan or Pass. Click OK to proceed to the app without purchasing this Plan.")
        builder.setPositiveButton("OK"){dialog, which ->
            viewModel.subscribeWithoutPlan()
        }
        builder.show()
    }

    /**
     * Without onboarding assets, a non-blank "load_class_when_flow_completed" extra names the
     * activity to return to, with "plan_added" set to true; if it is missing or blank, the plans
     * list is shown instead. With assets, onboarding advances with page argument 3.
     */
    override fun nextOnBoarding() {
        if(viewModel.getOnBoardingAssets() == null) {
            val reservationClass = intent.extras?.getString("load_class_when_flow_completed")
            if(reservationClass.isNullOrBlank())
            {
                close()
                OptixNavUtils.Organizations.showPlans(this)
            }
            else{
                // The class is resolved by name through reflection, so Class.forName throws
                // ClassNotFoundException if the extra is not a fully qualified class name.
                val intentBookingAccPayment = Intent(this, Class.forName(reservationClass))
                // CLEAR_TOP brings an existing instance of that activity forward and removes the
                // activities above it in the task.
                intentBookingAccPayment.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentBookingAccPayment.putExtra("plan_added", true)
                close()
                startActivity(intentBookingAccPayment)
            }
        }
        else{
            OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 3, viewModel.getOnBoardingAssets())
        }
    }

    fun close() {
        finish()
    }

    /**
     * Runs when the loading screen's animation ends; the superclass version is called with true
     * before the flow advances.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)

        // advance to next screen in flow
        nextOnBoarding()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK for request code 9 triggers a new payment attempt; any other result is
        // left to the superclass.
        if(requestCode == 9 && resultCode == Activity.RESULT_OK)
        {
            viewModel.payAfterAddingPayment()
        }
    }

    companion object {
        /**
         * Extra keys used by the starting intents below.
         */
        const val ON_BOARDING_ASSETS: String = "on_boarding_assets"
        const val SELECTED_PLAN: String = "selected_plan"

        /**
         * JvmStatic makes this overload callable from Java as a static method; the assets extra is
         * added only when it is non-null.
         */
        @JvmStatic
        fun getStartingIntent(context: Context?, onBoardingAssets: OnBoardingAssets?): Intent {
            val intent = Intent(context, PlanPaymentConfirmationActivity::class.java)
            if(onBoardingAssets != null) {
                intent.putExtra(ON_BOARDING_ASSETS, onBoardingAssets)
            }
            return intent
        }

        /**
         * The plan extra is added only when non-null, but the completion class name is always put,
         * even when it is null.
         */
        fun getStartingIntent(context: Context?, memberPlan: MemberPlan?, loadClassWhenFlowCompleted: String?): Intent {
            val intent = Intent(context, PlanPaymentConfirmationActivity::class.java)
            if (memberPlan != null) {
                intent.putExtra(SELECTED_PLAN, memberPlan)
            }
            intent.putExtra("load_class_when_flow_completed", loadClassWhenFlowCompleted)
            return intent
        }
    }
}
