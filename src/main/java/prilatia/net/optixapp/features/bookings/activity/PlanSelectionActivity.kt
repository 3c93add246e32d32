/*
 * Shows the member's plans in a list and returns the one they tap as the activity result. The
 * caller must send a preselected plan and may send a plan list. The view model is attached in
 * onCreate and calls back through showRefreshing, showMemberPlans or showError. showMemberPlans
 * fills the adapter with the plan list from the intent and the team size the view model supplies.
 * The view model is detached in onDestroy.
 */
package prilatia.net.optixapp.features.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.WalletAdapter
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil

class PlanSelectionActivity : GenericActivity(), PlanSelectionLifecycle.View {

    /**
     * This is set from the intent in onCreate and replaced when the user taps a selectable row.
     */
    private var selectedPlan: Allowance? = null
    private lateinit var viewModel: PlanSelectionLifecycle.ViewModel
    private lateinit var walletAdapter: WalletAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so that the base activity sees it during its own
        // creation.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plan_selection)

        // Injection must come before the view model is built, because app and userRepository are
        // lateinit and would throw if read earlier.
        appComponent.inject(this)

        // A null intent or a missing "selectedPlan" extra throws IllegalStateException. A missing
        // "planList" falls back to an empty list.
        intent?.let {
            (it.getParcelableExtra<Parcelable?>("selectedPlan") as Allowance?)?.let { p ->
                selectedPlan = p
                givenPlanList =
                    intent?.getParcelableArrayListExtra<Allowance>("planList") ?: arrayListOf()
            } ?: throw IllegalStateException("selected plan should never be null")
        } ?: throw IllegalStateException("selected plan should never be null")
        walletAdapter = WalletAdapter(this, selectedPlan)
        setupDefaultToolbar(R.string.activityPlanSelection_title)
        // The view model is created only after the adapter exists, because its callbacks write
        // into walletAdapter.
        viewModel = PlanSelectionViewModel(app, userRepository)
        val selectionListView = findViewById<ListView>(R.id.selectionListView)
        selectionListView.adapter = walletAdapter
        selectionListView.onItemClickListener =
            AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                onItemCellClicked(
                    position
                )
            }
        // Attaching starts the view model's work, and it reports back through the View callbacks
        // below.
        viewModel.onViewAttached(this)
        AmplitudeAnalytics.trackEvent(this, LogEvents.PLAN_SELECTION_LOAD_PLANS)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun showMemberPlans(teamSize: Int) {
        AmplitudeAnalytics.trackEvent(this, LogEvents.PLAN_SELECTION_LOAD_PLANS_SUCCESS)
        // The plans shown are the ones passed in by the caller, not ones loaded here. The view
        // model supplies only the team size.
        walletAdapter.updatePlanList(givenPlanList, selectedPlan, teamSize)
    }

    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) showLoadingScreen(instant) else hideLoadingScreen(instant)
    }

    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)
        AmplitudeAnalytics.trackError(this, LogEvents.PLAN_SELECTION_LOAD_PLAN_FAILED, errorInfo)
        // The only button given is cancel, which closes the activity, so a load failure cannot be
        // retried from this screen.
        ErrorInfoDialogUtil(
            this, errorInfo, null,
            ErrorInfoDialogUtil.Button(getString(R.string.apiError_Cancel), Runnable { finish() }),
            null
        )
    }

    private fun onItemCellClicked(position: Int) {
        val item = walletAdapter.getItem(position)
        // Taps on rows that are not selectable are ignored and leave the current result unchanged.
        if (!item.selectable) return
        val content = item.content as Allowance
        selectedPlan = content
        walletAdapter.setSelectedPlan(content)
        val data = Intent()
        // The result is stored under PLAN_SELECTION, and getSelectedPlan reads it with the same
        // key.
        data.putExtra(PLAN_SELECTION, selectedPlan)
        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        const val PLAN_SELECTION = "plan_selection"
        const val PLAN_SELECTION_RESULT_CODE = 2022

        @JvmStatic
        fun start(
            activity: Activity,
            requestCode: Int,
            preselectedPlan: Allowance?,
            planList: ArrayList<Allowance>?
        ) {
            val intent = Intent(activity, PlanSelectionActivity::class.java)
            intent.putExtra("selectedPlan", preselectedPlan)
            intent.putExtra("planList", planList)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun getSelectedPlan(resultIntent: Intent?): Allowance? {
            return resultIntent?.getParcelableExtra(PLAN_SELECTION)
        }
    }

    @Inject
    lateinit var app: PrilatiaApplication

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * This is the plan list copied from the intent in onCreate, and an empty list when the caller
     * sent none.
     */
    private var givenPlanList: ArrayList<Allowance> = arrayListOf()
}
