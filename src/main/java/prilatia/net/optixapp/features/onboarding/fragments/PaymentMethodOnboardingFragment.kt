/*
 * Wizard page for choosing a payment method. The view model is built from the fragment arguments.
 * It is attached while the fragment is resumed and calls back through this View to show progress,
 * errors, toasts, the payment list and closing. updatePaymentList rebuilds the buttons. One button
 * per stored method makes that method the default. One button per method type the gateway offers
 * opens the container's add-method page, either for the member or for the team.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.features.payments.model.PaymentGateway
import javax.inject.Inject

/**
 * Onboarding wizard page for the payment method: an existing method can be made the default, or a
 * new one added through the payment form of the venue's gateway.
 */
class PaymentMethodOnboardingFragment : OnboardingNavigationFragment(), PaymentMethodOnboardingLifeCycle.View {

    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var venueRepository: VenueRepository

    /**
     * Created in onCreate from the arguments bundle that instance fills with the assets and page
     * data.
     */
    private lateinit var viewModel: PaymentMethodOnboardingLifeCycle.ViewModel
    /**
     * Null until onCreateView; updatePaymentList does nothing while it is unset.
     */
    private var paymentMethodsLayout: LinearLayout? = null
    private var emptyTextView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        viewModel = PaymentMethodOnboardingViewModel(arguments, paymentRepository, venueRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_payment_method, container, false)
        paymentMethodsLayout = view.findViewById(R.id.paymentMethodsLayout)
        emptyTextView = view.findViewById(R.id.emptyTextView)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Attaching on resume and detaching on pause limits view-model callbacks to the time this
        // page is visible.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // With closeAfter false nothing else happens here; moving on is driven by close().
        if (closeAfter) activity?.finish()
    }

    override fun showRefreshing(isRefreshing: Boolean, isWarning: Boolean) {
        (activity as? OnboardingContainerActivity)?.showRefreshing(isRefreshing, false)
    }

    override fun showError(code: Int, errorMessage: String, detail: String) {
        context?.let { Toast.makeText(it, errorMessage, Toast.LENGTH_LONG).show() }
    }

    override fun showToast(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    override fun updatePaymentList(paymentGateway: PaymentGateway?) {
        val layout = paymentMethodsLayout ?: return
        val context = layout.context
        // Removing the old buttons first lets repeated calls rebuild the list instead of appending
        // duplicates.
        layout.removeAllViews()
        val assets = viewModel.getOnBoardingAssets()

        // Stored methods: picking one makes it the default.
        assets.paymentMethodList.forEach { method ->
            layout.addView(Button(context).apply {
                text = getString(R.string.OnboardingPaymentMethod_use_existing, method.typeName, method.last4)
                // Passes the method's payment and processor ids to the view model to make it the
                // default.
                setOnClickListener { viewModel.setDefaultCard(method.paymentId, method.processorId) }
            })
        }

        // New methods go to the gateway's form: a team admin adds the team's method, anyone else
        // their own.
        val teamAdmin = assets.type == OnBoardingAssets.ON_BOARDING_TEAM_ADMIN && assets.team != null
        val gateway = paymentGateway
        // Without a gateway, or when it has no method available, only stored methods are listed.
        if (gateway != null && gateway.paymentMethodAvailable()) {
            gateway.paymentMethods.forEach { type ->
                layout.addView(Button(context).apply {
                    // Any type other than "bank_account" is labelled as a credit card.
                    text = if (type == "bank_account") getString(R.string.OnboardingPaymentMethod_add_bank_account)
                        else getString(R.string.OnboardingPaymentMethod_add_credit_card)
                    // The member and organization ids exclude each other. A team admin sends
                    // member -1 and the team's organizationId. Anyone else sends their memberId
                    // and organization -1.
                    setOnClickListener {
                        (activity as? OnboardingContainerActivity)?.nextPaymentMethodFragment(
                            if (teamAdmin) -1 else assets.memberId,
                            if (teamAdmin) assets.team!!.organizationId else -1,
                            venueRepository.venueId, type, gateway.gatewayId)
                    }
                })
            }
        }
        // The empty text shows only when neither stored methods nor add buttons were added.
        emptyTextView?.visibility = if (layout.childCount == 0) View.VISIBLE else View.GONE
    }

    override fun close() {
        (activity as? OnboardingContainerActivity)?.nextFragment()
    }

    companion object {
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): PaymentMethodOnboardingFragment {
            val fragment = PaymentMethodOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
