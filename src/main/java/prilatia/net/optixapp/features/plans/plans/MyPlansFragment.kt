/*
 * Shows the member's plans in a pull-to-refresh list, filtered to active or expired plans by the
 * mode read from the fragment arguments, and sends taps on a plan to the plan detail screen and
 * taps on sale to the plan sale flow. The fragment builds its MyPlansViewModel in onCreate,
 * attaches itself in onResume and detaches in onPause. Every load goes through the view model,
 * which calls back showRefreshing, showMemberPlans or showError. An empty result shows a full-size
 * message over the list, and a non-empty result hides it again.
 */
package prilatia.net.optixapp.features.plans.plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.MemberPlansAdapter
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.fragments.FullsizeMessageFragment
import prilatia.net.optixapp.fragments.GenericFragment
import prilatia.net.optixapp.services.PlanAccountListService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.widgets.SpaceItemDecoration
import prilatia.net.optixapp.widgets.WarningMessageLayout

class MyPlansFragment : GenericFragment(), MyPlansLifecycle.View {
  private lateinit var viewModel: MyPlansLifecycle.ViewModel
  private lateinit var recyclerView: RecyclerView
  private var swipeRefreshLayout: SwipeRefreshLayout? = null
  /**
   * Stays Active when the fragment has no arguments; loadPlans has no branch for All, so in that
   * mode nothing is loaded and the spinner from onCreateView keeps running.
   */
  private var mode = PlanFilterMode.Active
  var currentPage = 1
  var loading = false
  private var fullsizeMessage: FullsizeMessageFragment? = null
  @Inject lateinit var userRepository: UserRepository
  @Inject lateinit var plansRepository: PlansRepository
  @Inject lateinit var app: PrilatiaApplication

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection has to come first because the view model below is built from the injected
    // repositories.
    PrilatiaApplication.appComponent(this).inject(this)

    viewModel = MyPlansViewModel(plansRepository = plansRepository, userRepository = userRepository)

    arguments?.let {
      // When arguments exist, PLAN_TYPE has to hold a PlanFilterMode, because the value is cast
      // straight to that type.
      mode = it.getSerializable(PLAN_TYPE) as PlanFilterMode
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.fragment_plan_list, container, false)

    recyclerView = view.findViewById(R.id.planListView)
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.dpToPixel(24.0f)))

    swipeRefreshLayout = view.findViewById<View>(R.id.planSwipeRefresh) as SwipeRefreshLayout
    swipeRefreshLayout?.setOnRefreshListener { loadPlans() }
    // The spinner is turned on here because the first load only starts in onResume.
    showRefreshing(true, false)

    // The message fragment is a child declared in the layout; it stays hidden until a load returns
    // no plans.
    fullsizeMessage = childFragmentManager.findFragmentById(R.id.fullsize_message_fragment) as FullsizeMessageFragment?
    fullsizeMessage?.view?.visibility = View.GONE

    return view
  }

  override fun onResume() {
    super.onResume()
    // The view is attached before loading so the view model's callbacks reach this fragment;
    // loading on every resume refreshes the list after the user comes back from the detail or sale
    // screens.
    viewModel.onViewAttached(this)

    loadPlans()
  }

  override fun onPause() {
    super.onPause()

    // Detaching clears the view model's subscriptions, so a load still running at pause never
    // calls back into this fragment.
    viewModel.onViewDetached()
  }

  override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
    swipeRefreshLayout?.isRefreshing = refreshing
  }

  /**
   * This runs on resume, on pull-to-refresh and from nowhere else, so the tab analytics event is
   * logged on each reload and not only when a tab is tapped.
   */
  private fun loadPlans() {
    val context = context ?: return

    when (mode) {
      PlanFilterMode.Active -> {
        AmplitudeAnalytics.trackEvent(context, LogEvents.PLANS_ACTIVE_TAB_TAPPED)
        viewModel.getMemberPlans(true)
      }

      PlanFilterMode.Expired -> {
        AmplitudeAnalytics.trackEvent(context, LogEvents.PLANS_EXPIRED_TAB_TAPPED)
        viewModel.getMemberPlans(false)
      }

      else -> {}
    }
  }

  override fun showMemberPlans(planList: List<MemberPlan>, publicPlanExists: Boolean) {
    // With no plans, Active mode shows a "Select a plan" button that opens the sale flow, while
    // Expired mode shows only the message.
    if (context == null || planList.isEmpty()) {
      when (mode) {
        PlanFilterMode.Active -> {
          fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_PLAN, "Select a plan") {
            planSalePicker()
          }
        }

        PlanFilterMode.Expired -> fullsizeMessage?.setType(WarningMessageLayout.MessageType.NO_EXPIRED_PLAN)

        else -> {}
      }

      fullsizeMessage?.view?.visibility = View.VISIBLE
    } else {
      fullsizeMessage?.view?.visibility = View.GONE
    }

    // A new adapter is built for every result, so each load replaces the whole list.
    val adapter = MemberPlansAdapter(context!!, planList, publicPlanExists)

    adapter.setItemClickListener(
      object : MemberPlansAdapter.PlanItemClickListener {
        override fun onPlanClicked(memberPlan: MemberPlan) {
          activity?.let {
            // The detail screen is started from the host activity, so its result goes to that
            // activity rather than to this fragment.
            it.startActivityForResult(
              PlanDetailActivity.getStartingIntent(it.baseContext, memberPlan, false, false, ""),
              5761
            )
          }
        }

        override fun onSaleClicked() {
          planSalePicker()
        }
      }
    )

    recyclerView.adapter = adapter
    adapter.notifyDataSetChanged()
  }

  fun planSalePicker() {
    // Does nothing while the fragment is detached.
    val activity = activity ?: return

    // if there exists a team to sell to, then we'll show the team picker
    // otherwise we'll go straight to the plan sale selection screen
    if (viewModel.hasAdminTeam) {
      PlanAccountListService.run(app)
    } else {
      startActivity(PlanSaleSelectionActivity.getStartingIntent(activity, null, null, false, ""))
    }
  }

  override fun showError(errorInfo: ErrorInfo) {
    // Unlike loadPlans, the retry in the dialog below reloads the same filter without logging the
    // tab event; a toast is used instead of the dialog when the host is not a GenericActivity.
    AmplitudeAnalytics.trackError(app, LogEvents.PLANS_LOAD_FAILED, errorInfo)

    val activity = activity as? GenericActivity

    if (activity != null) {
      ErrorInfoDialogUtil(activity, errorInfo, ErrorInfoDialogUtil.Ok(), null) {
        viewModel.getMemberPlans(mode == PlanFilterMode.Active)
      }
    } else {
      Toast.makeText(context!!, errorInfo.message, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * All is accepted as a mode, but neither loadPlans nor showMemberPlans has a branch for it.
   */
  enum class PlanFilterMode {
    Active,
    Expired,
    All
  }

  companion object {
    const val PLAN_TYPE = "plan_type"

    /**
     * No arguments are set here, so a fragment made this way always shows active plans.
     */
    fun newInstance(): MyPlansFragment {
      return MyPlansFragment()
    }
  }
}
