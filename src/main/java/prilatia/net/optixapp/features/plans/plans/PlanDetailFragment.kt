/*
 * Shows one plan's details and lets the member subscribe, working with a PlanDetailViewModel built
 * from this fragment's arguments. The order is: onCreate injects the repositories and then creates
 * the view model; onCreateView fills the layout from the view model's plan; onResume attaches the
 * view and asks for venue locations. The view model answers through the View callbacks this class
 * implements, such as buildHostDetailLayout, openUsableUser and showPlanPaymentConfirmation.
 * Subscribing follows one of two paths. During onboarding the plan is returned at once. Otherwise
 * the account is loaded, the plan is priced, and the plan is passed on to payment.
 */
package prilatia.net.optixapp.features.plans.plans

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.fragments.OnboardingNavigationFragment
import prilatia.net.optixapp.features.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * A plan's details: price, what it includes, its extra costs and terms, and the location's host
 * to ask about it. Subscribing either signs up at once (a free plan) or hands the plan on to be
 * paid: to the next onboarding page, or back to the screen that asked for it.
 */
class PlanDetailFragment : OnboardingNavigationFragment(), PlanDetailLifecycle.View {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var plansRepository: PlansRepository

    private lateinit var viewModel: PlanDetailLifecycle.ViewModel
    private var hostLayout: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, because the view model takes the repositories
        // and uninitialized lateinit fields would throw.
        PrilatiaApplication.appComponent(this).inject(this)
        // The arguments are the bundle written by instance(): the plan, the onBoarding and buyPlan
        // flags, and the class to load afterwards.
        viewModel = PlanDetailViewModel(PrilatiaApplication.instance(activity), arguments, venueRepository, userRepository, plansRepository)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plan_detail, container, false)
        val plan = viewModel.memberPlan
        // The symbol falls back to "$" when no organization is loaded.
        val currency = APIVenueService.organization?.currency_symbol ?: "$"

        view.findViewById<TextView>(R.id.planNameTextView).text = plan.name
        // Trimming removes the trailing space when the frequency text is empty, so only the
        // formatted price remains.
        view.findViewById<TextView>(R.id.planPriceTextView).text =
            "${AppUtil.formatCurrency(currency, plan.price.toFloat())} ${plan.frequencyTermsLong()}".trim()
        view.findViewById<TextView>(R.id.planDescriptionTextView).apply {
            text = plan.description
            visibility = if (plan.description.isBlank()) View.GONE else View.VISIBLE
        }

        val extraCostRow = view.findViewById<View>(R.id.planAdditionalCostRow)
        // The row appears when either fee is positive, and it shows their sum: a set-up fee of 20
        // and a deposit of 30 show as 50 formatted in the currency.
        if (plan.set_up_fee > 0 || plan.deposit > 0) {
            extraCostRow.visibility = View.VISIBLE
            extraCostRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.plan_detail_additional_costs)
            extraCostRow.findViewById<TextView>(R.id.subtitleTextView).text =
                AppUtil.formatCurrency(currency, (plan.set_up_fee + plan.deposit).toFloat())
            extraCostRow.setOnClickListener {
                // The bottom sheet gets the two amounts separately so it can list each one.
                AdditionalCostBottomFragment.newInstance(plan.set_up_fee.toFloat(), plan.deposit.toFloat())
                    .show(childFragmentManager, "additional_cost_dialog_fragment")
            }
        } else {
            extraCostRow.visibility = View.GONE
        }

        val termsRow = view.findViewById<View>(R.id.planTermsRow)
        val terms = plan.terms
        // A null or blank terms text hides the row completely.
        if (terms.isNullOrBlank()) {
            termsRow.visibility = View.GONE
        } else {
            termsRow.findViewById<TextView>(R.id.titleTextView).setText(R.string.plan_detail_terms)
            termsRow.findViewById<TextView>(R.id.subtitleTextView).visibility = View.GONE
            // The click handler captures the non-null local terms value rather than reading
            // plan.terms again.
            termsRow.setOnClickListener { PlanAdditionalInfoActivity.start(requireActivity(), getString(R.string.plan_detail_terms), terms) }
        }

        // The host layout is kept as a field because its details arrive later through
        // buildHostDetailLayout. It stays hidden until then.
        hostLayout = view.findViewById(R.id.planHostLayout)
        hostLayout?.visibility = View.GONE

        val subscribeButton = view.findViewById<Button>(R.id.planSubscribeButton)
        // The button appears only when the caller passed buyPlan as true.
        subscribeButton.visibility = if (viewModel.buyPlan) View.VISIBLE else View.GONE
        subscribeButton.setOnClickListener {
            // During onboarding the plan is handed back unpriced. Otherwise loadAccount starts the
            // chain that leads to openUsableUser.
            if (viewModel.onBoarding) {
                returnPlan(plan)
            } else {
                viewModel.loadAccount()
            }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Attaching on resume and detaching on pause means only a visible fragment receives
        // callbacks. Venue locations are requested again on each resume.
        viewModel.onViewAttached(this)
        viewModel.getVenueLocations()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun buildHostDetailLayout(venueLocation: VenueLocation, host: VenueLocation.Host) {
        // This does nothing if the view has not been created yet.
        val layout = hostLayout ?: return
        if (host == null) return
        layout.visibility = View.VISIBLE
        val name = AppUtil.formatUserName(host.name, host.surname)
        layout.findViewById<TextView>(R.id.hostNameTextView).text = name
        layout.findViewById<TextView>(R.id.hostLocationTextView).text = venueLocation.name
        // Loads the host's round avatar at 40dp by 40dp.
        loadImage(layout.findViewById<ImageView>(R.id.hostAvatarImageView), host.roundImage,
            AppUtil.dpToPixel(40f), AppUtil.dpToPixel(40f), true, true)
        layout.findViewById<View>(R.id.hostMessageButton).setOnClickListener {
            AmplitudeAnalytics.trackEvent(requireContext(), LogEvents.PLAN_DETAIL_MESSAGE_PRESSED)
            // Opens a chat with the host's user id, and shows the same formatted name and avatar.
            OptixNavUtils.Connect.openChat(requireContext(), host.userId, name, host.roundImage)
        }
    }

    /**
     * The member's account is known: price the plan for it.
     */
    override fun openUsableUser() {
        val plan = viewModel.memberPlan
        // When a contract is selected, its account id is set on the plan before pricing; otherwise
        // the plan goes to pricing unchanged.
        viewModel.selectedContract?.let { plan.selectedAccountId = it.account.accountId }
        viewModel.getPlanPrice(plan)
    }

    override fun showErrorGetVenueLocations(error: ErrorInfo) {
        showError(error)
    }

    override fun showErrorLoadAccount(error: ErrorInfo) {
        showError(error)
    }

    override fun showErrorGetPlanPrice(error: ErrorInfo) {
        showError(error)
    }

    /**
     * The error dialog appears only when the host is a GenericActivity; otherwise the error is not
     * shown.
     */
    private fun showError(error: ErrorInfo) {
        (activity as? GenericActivity)?.let { ErrorInfoDialogUtil(it, error, ErrorInfoDialogUtil.Ok(), null, null) }
    }

    override fun showRefreshing(refreshing: Boolean, progressDialog: Boolean) {
        // When refreshing starts with progressDialog set to false, nothing is shown. Hiding passes
        // the flag on to the host.
        val host = activity as? GenericActivity ?: return
        if (refreshing) {
            if (progressDialog) host.showLoadingScreen(true)
        } else {
            host.hideLoadingScreen(progressDialog)
        }
    }

    /**
     * The plan costs something: the payment confirmation takes the payment.
     */
    override fun showPlanPaymentConfirmation(memberPlan: MemberPlan) {
        val host = activity ?: return
        // Passes the load_class_when_flow_completed argument on to the payment confirmation
        // screen.
        startActivity(PlanPaymentConfirmationActivity.getStartingIntent(host, memberPlan, arguments?.getString("load_class_when_flow_completed")))
    }

    /**
     * There are two ways to return the plan. An onboarding container stores it and moves to its
     * next page. Any other activity receives RESULT_OK with the plan under "plan" and then
     * finishes.
     */
    private fun returnPlan(plan: MemberPlan) {
        val onboarding = activity as? OnboardingContainerActivity
        if (onboarding != null) {
            onboarding.setMemberPlan(plan)
            onboarding.nextFragment()
            return
        }
        val host = activity ?: return
        host.setResult(Activity.RESULT_OK, Intent().putExtra("plan", plan))
        host.finish()
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // The parent's save runs first, and the activity closes only when closeAfter is true.
        if (closeAfter) activity?.finish()
    }

    companion object {
        @JvmStatic
        fun instance(memberPlan: MemberPlan, onBoarding: Boolean, buyPlan: Boolean, loadClassWhenFlowCompleted: String?): PlanDetailFragment {
            val fragment = PlanDetailFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("memberPlan", memberPlan)
                putBoolean("onBoarding", onBoarding)
                putBoolean("buyPlan", buyPlan)
                putString("load_class_when_flow_completed", loadClassWhenFlowCompleted)
            }
            return fragment
        }
    }
}
