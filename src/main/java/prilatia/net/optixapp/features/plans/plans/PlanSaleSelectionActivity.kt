/*
 * Shows the plans, and optionally the allowances (passes), that a user can pick to buy, as a
 * RecyclerView list. onCreate injects the repositories, builds the view model, attaches itself as
 * its View and initialises it from the launch intent. It then asks for plans alone or plans plus
 * allowances, depending on the "showPasses" extra. The View callbacks showPlanList and
 * showAllowancePlanList build the rows, and taps go to planClicked or allowanceClicked. A plan
 * returned as OK from the detail screen is passed back to this activity's caller, and chip taps
 * filter the adapter using the sectionChips list.
 */
package prilatia.net.optixapp.features.plans.plans

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.features.onboarding.adapter.OnboardingAllowancePlanAdapter
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.features.products.ui.ProductBuyActivity
import prilatia.net.optixapp.fragments.horizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class PlanSaleSelectionActivity : GenericActivity(), PlanSaleSelectionLifecycle.View, HorizontalChipsBarFragment.HorizontalChipsBarFragmentListener {
    private lateinit var horizontalChipsBarBgContainer: RelativeLayout
    private lateinit var horizontalChipsBarContainer: RelativeLayout
    /**
     * Filled only by showAllowancePlanList. Its index matches the chip position passed to
     * horizontalChipsBarValueChanged, so it must stay in step with what was handed to the chips
     * fragment.
     */
    private val sectionChips: ArrayList<HorizontalChipsBarFragment.ChipItemData> = ArrayList()
    private lateinit var horizontalChipsBarFragment: HorizontalChipsBarFragment
    companion object {
        // Keys and variables
        private const val EXTRA_PLANS_LIST_KEY = "selectedAccountId"

        @Suppress("unused")
        @JvmStatic
        fun getStartingIntent(context: Context, onBoardingAssets: OnBoardingAssets?, selectedAccountId: String?, showPasses: Boolean, loadClassWhenFlowCompleted: String?): Intent {
            val callingIntent = Intent(context, PlanSaleSelectionActivity::class.java)

            if (onBoardingAssets != null) {
                callingIntent.putExtra("on_boarding_assets", onBoardingAssets)
            }

            // A null or empty id is never stored, so readers fall back to "".
            if (selectedAccountId?.isNotEmpty() == true) {
                callingIntent.putExtra(EXTRA_PLANS_LIST_KEY, selectedAccountId)
            }

            // Adding logic to show passes also
            callingIntent.putExtra("showPasses", showPasses)
            // Put even when null, so readers get null for the class name.
            callingIntent.putExtra("load_class_when_flow_completed", loadClassWhenFlowCompleted)

            return callingIntent
        }
    }

    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var productsRepository: ProductsRepository

    lateinit var viewModel: PlanSaleSelectionLifecycle.ViewModel
    lateinit var recyclerView: RecyclerView
    lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_plan_sale_selection)
        // Must run before the next line, because the view model takes the lateinit repositories
        // and reading them before injection throws.
        getAppComponent().inject(this)
        viewModel = PlanSaleSelectionViewModel(plansRepository, productsRepository)
        // Attached before the load calls below so their results can be reported through this View.
        viewModel.onViewAttached(this)
        viewModel.initState(intent)

        // Missing extras count as false, which gives the plans-only list.
        if (intent.extras?.getBoolean("showPasses", false) == true) {
            viewModel.getPublicPlanAndAllowanceList()
            setupDefaultToolbar("Get allowance")
        } else {
            viewModel.getPublicPlanList()
            setupDefaultToolbar( "Select a plan")
        }

        recyclerView = findViewById(R.id.plans_list_view)

        val inflater: LayoutInflater = LayoutInflater.from(this)

        // Inflated with no parent and not added to the window here. Only
        // horizontalChipsBarBgContainer is used later, as the adapter argument in
        // showAllowancePlanList.
        val chipContainerView = inflater.inflate(R.layout.chip_container, null)
        horizontalChipsBarContainer = chipContainerView.findViewById(R.id.horizontalChipsBarContainer)
        horizontalChipsBarBgContainer = chipContainerView.findViewById(R.id.horizontalChipsBarBgContainer)

        // The cast throws if the layout holds no fragment with this id.
        val fragment: Fragment = supportFragmentManager.findFragmentById(R.id.horizontalChipsBarFragment) as Fragment
        horizontalChipsBarFragment = fragment as HorizontalChipsBarFragment
        horizontalChipsBarFragment.setListener(this)
    }

    override fun showPlanList(plans: List<MemberPlan>) {
        val items = ArrayList<OnboardingAllowancePlanAdapter.CellItem>()

        if (plans.isNotEmpty()) {
            for (plan in plans) {
                items.add(OnboardingAllowancePlanAdapter.CellPlanItem(plan))
            }
        }
        // No chips row exists in this mode, so no background container is passed.
        val adapter = OnboardingAllowancePlanAdapter(this, items, null, object : OnboardingAllowancePlanAdapter.AllowancePlanAdapterActionListener {
            override fun onAllowanceClicked(allowance: ProductItem) {

                allowanceClicked(allowance)
            }

            override fun onPlanClicked(plan: MemberPlan) {

                planClicked(plan)
            }
        })

        // Each call installs a new layout manager and adapter, replacing any earlier list.
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(32f.dpToPx(), 0))
        recyclerView.isNestedScrollingEnabled = false
    }
    private fun allowanceClicked(allowance: ProductItem) {
        // Resolves to "" when extras are null, the key is absent or the stored value is null.
        val selectedAccountId:String = if (intent.extras?.containsKey(EXTRA_PLANS_LIST_KEY) == true) intent.extras?.getString(EXTRA_PLANS_LIST_KEY, "") ?: "" else ""
        allowance.selectedAccountId = selectedAccountId
        val className: String? = intent.extras?.getString("load_class_when_flow_completed")
        startActivity(ProductBuyActivity.getStartingIntent(this, allowance, className, viewModel.onBoardingAssets, false, false))

    }

    private fun planClicked(plan: MemberPlan) {
        val parameters = HashMap<String, Any>()
        // The plan's template id is sent as the analytics "planId".
        parameters["planId"] = plan.plan_template_id
        AmplitudeAnalytics.trackEvent(this, LogEvents.PLAN_SALE_SELECTION_PLAN_SELECTED, parameters)
        val selectedAccountId:String = if (intent.extras?.containsKey(EXTRA_PLANS_LIST_KEY) == true) intent.extras?.getString(EXTRA_PLANS_LIST_KEY, "") ?: "" else ""
        plan.selectedAccountId = selectedAccountId

        val className: String? = intent.extras?.getString("load_class_when_flow_completed")
        // The boolean is true only when the view model holds onboarding assets.
        val callingIntent = PlanDetailActivity.getStartingIntent(this, plan, viewModel.onBoardingAssets != null, true, className)
        // onActivityResult matches this request code.
        startActivityForResult(callingIntent, 5761)
    }
    override fun showAllowancePlanList(allowances: List<ProductItem>, plans: List<MemberPlan>) {
        // Cleared so that a repeated call does not append a second set of chips.
        sectionChips.clear()

        val items = ArrayList<OnboardingAllowancePlanAdapter.CellItem>()

        var listeners  = horizontalChipsBarBgContainer
        // Example: with 2 allowances and 3 plans, the rows are a description, the chips row, the
        // plan title, 3 plans, the allowance title and 2 allowances, 9 in all. The chips are All
        // (selected), Plans and Passes. With only one kind there are no chips, so sectionChips
        // stays empty and chip callbacks are ignored.
        if (allowances.isNotEmpty() && plans.isNotEmpty()) {
            sectionChips.add(HorizontalChipsBarFragment.ChipItemData("All", "All", true))
            sectionChips.add(HorizontalChipsBarFragment.ChipItemData("Plans", "Plans", false))
            sectionChips.add(HorizontalChipsBarFragment.ChipItemData("Passes", "Passes", false))

            horizontalChipsBarFragment.setData(sectionChips)

            items.add(OnboardingAllowancePlanAdapter.CellCollectionDescriptionItem(getString(R.string.OnBoardingAllowancePlan_subTitle)))
            items.add(OnboardingAllowancePlanAdapter.CellChipsItem())

        } else if (allowances.isNotEmpty()) {
            items.add(OnboardingAllowancePlanAdapter.CellCollectionTitleItem(getString(R.string.OnBoardingAllowancePlan_title_only_allowance)))

        } else if (plans.isNotEmpty()) {
            items.add(OnboardingAllowancePlanAdapter.CellCollectionTitleItem(getString(R.string.OnBoardingAllowancePlan_title_only_plan)))
        }

        // Plans always come before allowances, whichever chip later filters them.
        if (plans.isNotEmpty()) {
            items.add(OnboardingAllowancePlanAdapter.CellSectionPlanTitleItem(getString(R.string.OnBoardingAllowancePlan_plan_title)))

            for (plan in plans)
                items.add(OnboardingAllowancePlanAdapter.CellPlanItem(plan))

        }

        if (allowances.isNotEmpty()) {
            items.add(OnboardingAllowancePlanAdapter.CellSectionAllowanceTitleItem(getString(R.string.OnBoardingAllowancePlan_allowance_title)))

            for (item in allowances) {
                items.add(OnboardingAllowancePlanAdapter.CellAllowanceItem(item))
            }
        }

        // The background container is passed here so the adapter can use it for the chips row.
        val adapter = OnboardingAllowancePlanAdapter(this, items, listeners, object : OnboardingAllowancePlanAdapter.AllowancePlanAdapterActionListener {
            override fun onAllowanceClicked(allowance: ProductItem) {

                allowanceClicked(allowance)
            }

            override fun onPlanClicked(plan: MemberPlan) {

                planClicked(plan)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpaceItemDecoration(32f.dpToPx(), 0))
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Attaches again on each resume, pairing with the detach in onPause, so the view model only
     * has a View while the screen is in the foreground.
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
     * The animation flag is passed through to both showing and hiding the loading screen.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // Every error is logged under the get-plans-failed event, whichever load raised it.
        AmplitudeAnalytics.trackError(this, LogEvents.PLAN_SALE_SELECTION_GET_PLANS_FAILED, errorInfo)

        // Pressing OK in the dialog closes this screen.
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.OkWithAction {
            close()
        }, null, null)
    }

    fun close() {
        finish()
    }

    override fun horizontalChipsBarValueChanged(position: Int, selected: Boolean) {
        // Positions beyond the chip list are ignored. Otherwise the tapped chip is marked selected
        // and the adapter is filtered by its id, so position 1 filters by "Plans".
        if (position < sectionChips.size) {
            horizontalChipsBarFragment.setSelected(true, position, true, true)
            val adapter = recyclerView.adapter as OnboardingAllowancePlanAdapter
            adapter.filter(sectionChips[position].id)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other results are ignored. An OK result without a plan leaves this screen open.
        if (requestCode == 5761 && resultCode == Activity.RESULT_OK) {
            val plan: MemberPlan? = data?.extras?.getParcelable("plan")
            if (plan != null) {
                val callingIntent = Intent()
                // The returned plan is passed on unchanged under the same "plan" key.
                callingIntent.putExtra("plan", plan)
                setResult(Activity.RESULT_OK, callingIntent)
                finish()
            }
        }
    }

}
