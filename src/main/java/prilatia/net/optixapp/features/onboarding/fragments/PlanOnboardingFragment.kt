/*
 * Wizard page listing the plans and passes in the onboarding assets. onCreate reads the assets and
 * page data from the arguments set by instance. onCreateView flattens them into adapter cells,
 * with a title cell before each non-empty group. Tapping a plan or pass hands it to the container,
 * which opens its detail page with buying enabled. The actual choice is made from there.
 */
package prilatia.net.optixapp.features.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.onboarding.adapter.OnboardingAllowancePlanAdapter
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.onboarding.model.OnBoardingPageData

/**
 * Onboarding wizard page. Lists the plans and passes the member can choose from.
 */
class PlanOnboardingFragment : OnboardingNavigationFragment() {

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var productsRepository: ProductsRepository

    /**
     * Set in onCreate from the arguments; reading it before then throws.
     */
    lateinit var onBoardingAssets: OnBoardingAssets
    lateinit var onBoardingPageData: OnBoardingPageData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireContext()).inject(this)
        onBoardingAssets = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS)
            ?: throw IllegalArgumentException("No onboarding asset found")
        onBoardingPageData = requireArguments().getParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA)
            ?: throw IllegalArgumentException("No onboarding page data found")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_plan, container, false)
        // Cells go in this order: the plans title, the plans, the passes title, the passes. An
        // empty group gets no title, so 2 plans and no passes give 3 cells.
        val items = ArrayList<OnboardingAllowancePlanAdapter.CellItem>()
        if (onBoardingAssets.publicPlans.isNotEmpty()) {
            items.add(OnboardingAllowancePlanAdapter.CellSectionPlanTitleItem(getString(R.string.OnboardingPlan_plans_title)))
            onBoardingAssets.publicPlans.forEach { items.add(OnboardingAllowancePlanAdapter.CellPlanItem(it)) }
        }
        if (onBoardingAssets.allowances.isNotEmpty()) {
            items.add(OnboardingAllowancePlanAdapter.CellSectionAllowanceTitleItem(getString(R.string.OnboardingPlan_passes_title)))
            onBoardingAssets.allowances.forEach { items.add(OnboardingAllowancePlanAdapter.CellAllowanceItem(it)) }
        }
        // The empty text shows only when there are neither plans nor passes.
        view.findViewById<View>(R.id.emptyTextView).visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OnboardingAllowancePlanAdapter(requireContext(), items, null, object : OnboardingAllowancePlanAdapter.AllowancePlanAdapterActionListener {
                // The choice is confirmed on the detail page, which hands it to the container.
                override fun onPlanClicked(plan: MemberPlan) {
                    (activity as? OnboardingContainerActivity)?.nextPlanDetailFragment(plan, true, true)
                }

                // Both flags set to true; in the pass detail page the buy flag shows the select
                // button.
                override fun onAllowanceClicked(allowance: ProductItem) {
                    (activity as? OnboardingContainerActivity)?.nextAllowanceFragment(allowance, true, true)
                }
            })
        }
        return view
    }

    override fun saveInfo(closeAfter: Boolean) {
        super.saveInfo(closeAfter)
        // Nothing is chosen on the list itself; "save for later" leaves the wizard.
        if (closeAfter) activity?.finish()
    }

    companion object {
        /**
         * Stores the assets and page data under the container's keys that onCreate reads back.
         */
        @JvmStatic
        fun instance(onBoardingAssets: OnBoardingAssets, onBoardingPageData: OnBoardingPageData): PlanOnboardingFragment {
            val fragment = PlanOnboardingFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(OnboardingContainerActivity.ON_BOARDING_ASSETS, onBoardingAssets)
                putParcelable(OnboardingContainerActivity.ON_BOARDING_CURRENT_PAGE_DATA, onBoardingPageData)
            }
            return fragment
        }
    }
}
