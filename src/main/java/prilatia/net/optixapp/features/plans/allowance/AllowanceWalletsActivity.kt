/*
 * Shows the user's allowance wallets as a list, or an empty-state message when there are none, as
 * the view half of a view/view-model pair. onCreate injects the repositories, builds
 * AllowanceWalletsViewModel from the launch intent and those repositories, and sets up the list
 * and toolbar. The view model is attached in onResume and detached in onPause, so it is given this
 * activity only while it is in the foreground. The View methods updateDisplay, showRefreshing and
 * showError render whatever results are passed in. Both the empty-state button and the list's sale
 * item track a tap event and run PlanAccountListService with the application.
 */
package prilatia.net.optixapp.features.plans.allowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.PaymentFlowActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.services.PlanAccountListService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.SpaceItemDecoration

class AllowanceWalletsActivity : PaymentFlowActivity(), AllowanceWalletsLifecycle.View {

    private lateinit var viewModel : AllowanceWalletsLifecycle.ViewModel

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var app: PrilatiaApplication

    var user: User? = null

    private lateinit var allowanceListView: RecyclerView
    private lateinit var messageFragmentLayout: RelativeLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allowance_wallets)

        // Injection has to come before the view model is built below, because that reads the
        // lateinit repositories and would throw if they were still unset.
        PrilatiaApplication.appComponent(this).inject(this) // dependency injection

        viewModel = AllowanceWalletsViewModel(
                intent,
                venueRepository,
                plansRepository
        )

        user = APIAuthService.getAuthenticatedUser(this)

        allowanceListView = findViewById(R.id.plans_list_view)
        allowanceListView.layoutManager = LinearLayoutManager(this)
        // Rows are spaced 24 dp apart, converted to pixels for the decoration.
        allowanceListView.addItemDecoration(SpaceItemDecoration(AppUtil.dpToPixel(24f)))
        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)

        this.setupDefaultToolbar(getString(R.string.AllowanceWallets_toolbar))
        AmplitudeAnalytics.trackEvent(this, LogEvents.ALLOWANCE_WALLETS_SCREEN)

        this.setOriginalClassName(this.localClassName)
    }

    override fun onResume() {
        super.onResume()
        // Attaching on every resume and detaching on every pause pairs the view model's hold on
        // this view with the visible lifetime of the screen.
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun updateDisplay(
        allowanceWallets: List<AccountWalletsQuery.AccountWallet>,
        passesCollection: ProductPassesCollectionFragment?,
        havePlanTemplates: Boolean    ) {
        // Offering allowance needs the plans feature flag plus something to sell: passes with a
        // positive product count, or plan templates. For example, flag on, passesCollection null
        // and havePlanTemplates true gives true; flag off gives false whatever the rest.
        val havePlans = Features.with(this).hasFeature("feature.plans") && ((passesCollection != null && passesCollection.product_count > 0) || havePlanTemplates)
        if (allowanceWallets.isEmpty()){
            // An empty label is passed when nothing can be sold, and in that case no click
            // listener is set below.
            var buttonLabel : String = ""
            if (havePlans) {
                buttonLabel = "Get allowance"
            }
            val fragment = EmptyStateFragment
                    .newInstance("No allowance",
                            "Allowance can be used to book Resources, create Check-ins, and purchase Products.",
                            R.drawable.allowance_empty,
                            buttonLabel)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fullsize_message_fragment, fragment)
            // commit throws IllegalStateException once the activity state has been saved; catching
            // it leaves the previous fragment in place instead of crashing.
            try {
                transaction.commit()
            } catch (e: java.lang.IllegalStateException) {
                // Commit failures are ignored
            }

            // The listener is set on the fragment instance after the commit is queued, and only
            // when there is something to sell.
            if (havePlans) {
                val listener = object: EmptyStateFragment.EmptyStateButtonClickListener {
                    override fun buttonClicked() {
                        AmplitudeAnalytics.trackEvent(this@AllowanceWalletsActivity, LogEvents.ALLOWANCE_WALLETS_GET_ALLOWANCE_TAPPED)
                        PlanAccountListService.run(app)
                    }
                }
                fragment.setEmptyStateButtonClickListener(listener)
            }

            // Only one of the message container and the list is visible at a time; the else branch
            // reverses this.
            messageFragmentLayout.visibility = View.VISIBLE
            allowanceListView.visibility = View.GONE
        } else {
            messageFragmentLayout.visibility = View.GONE
            allowanceListView.visibility = View.VISIBLE

            // The adapter's flag repeats the sell condition from havePlans without the feature
            // flag check. A new adapter is built on each call, replacing the previous one.
            val adapter = AllowanceWalletsAdapter(this, allowanceWallets, ( (passesCollection != null && passesCollection.product_count > 0) || havePlanTemplates ))
            adapter.setItemClickListener(object : AllowanceWalletsAdapter.AllowanceItemClickListener {
                override fun onSaleClicked() {
                    AmplitudeAnalytics.trackEvent(this@AllowanceWalletsActivity, LogEvents.ALLOWANCE_WALLETS_GET_ALLOWANCE_TAPPED)
                    PlanAccountListService.run(app)
                }
            })
            allowanceListView.adapter = adapter
        }
    }

    /**
     * The animation flag is passed unchanged to both the show and the hide call.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            this.showLoadingScreen(animation)
        } else {
            this.hideLoadingScreen(animation)
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        // The failure is logged to analytics before the dialog is shown with a single Ok action.
        AmplitudeAnalytics.trackError(this, LogEvents.ALLOWANCE_WALLETS_LOAD_FAILED, errorInfo)
        ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok())
    }

    companion object {

        fun getStartingIntent(context: Context) : Intent {
            // No extras are added; the view model receives this intent in onCreate.
            val result = Intent(context, AllowanceWalletsActivity::class.java)
            return result
        }
    }
}
