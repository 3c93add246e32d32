/*
 * Shows resource assignments in two tabs, Active and Past, each backed by its own view model, with
 * both sharing one RecyclerView. The field viewModel points at the model for the selected tab, and
 * every view callback checks the sender against it, so results from the hidden tab are dropped.
 * Switching tabs builds a new adapter over the chosen model's displayList and refreshes that
 * model. Rows holding a progress bar drive paging when they attach. When the list is empty, a
 * fragment is placed in a full-size container, and its button opens a chat with the host of the
 * selected venue.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.ResourceAssignmentsRepository
import prilatia.net.optixapp.features.resourceAssignments.adapter.ResourceAssignmentsAdapter
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class ResourceAssignmentsActivity: GenericActivity(), ResourceAssignmentsActivityLifecycle.View,
    ResourceAssignmentsAdapter.ResourceAssignmentsAdapterActionListener,
    EmptyStateFragment.EmptyStateButtonClickListener
{
    // MARK: - Properties
    private lateinit var viewModel: ResourceAssignmentsActivityViewModel
    // Built with true (active mode) in onCreate, while pastViewModel is built with false; both
    // stay alive for the activity's whole life.
    private lateinit var activeViewModel: ResourceAssignmentsActivityViewModel
    private lateinit var pastViewModel: ResourceAssignmentsActivityViewModel

    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ResourceAssignmentsAdapter
    private lateinit var messageFragmentLayout: RelativeLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    // MARK: - Injected
    @Inject
    lateinit var assignmentsRepository: ResourceAssignmentsRepository

    // MARK: - Activity Lifecycle
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_assignments)
        // Must run before the view models are built below, because they take the injected
        // assignmentsRepository.
        appComponent.inject(this)
        AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENTS_LIST)
        setupDefaultToolbar(getString(R.string.resource_assignments_title))

        // The tabs.
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.resource_assignments_tab_active_title)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.resource_assignments_tab_past_title)))
        tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) { }
            override fun onTabUnselected(tab: TabLayout.Tab) { }
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs were added Active first, so position 0 picks the active model and any other
                // position picks the past one.
                viewModel = (if (tab.position == 0) activeViewModel else pastViewModel)
                // The adapter is rebuilt first so the list shows the chosen model's displayList,
                // and then that model reloads.
                updateAdapter()
                viewModel.refreshData()
            }
        })

        // Empty fragment layout.
        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)
        messageFragmentLayout.visibility = View.GONE

        // Recycler view.
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.addOnChildAttachStateChangeListener(
            object: RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    // Only the loading footer row has a progressBar, so ordinary rows return null
                    // and are ignored here.
                    val progressBar = view.findViewById<ProgressBar?>(R.id.progressBar)
                    if (progressBar != null) {
                        // Attaching the footer means the user scrolled to the end: it asks for the
                        // next page if more exists, and otherwise hides the spinner while keeping
                        // its space.
                        if (viewModel.canLoadMoreData()) {
                            progressBar.visibility = View.VISIBLE
                            viewModel.loadMoreData()
                        }
                        else {
                            progressBar.visibility = View.INVISIBLE
                        }
                    }
                }
                override fun onChildViewDetachedFromWindow(view: View) { }
            })

        // The layout manager.
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The view models.
        activeViewModel = ResourceAssignmentsActivityViewModel(this, true, assignmentsRepository)
        // Both models report to this activity from the start, so the hidden tab's callbacks still
        // arrive and are filtered by the identity checks below.
        activeViewModel.onViewAttached(this)
        pastViewModel = ResourceAssignmentsActivityViewModel(this, false, assignmentsRepository)
        pastViewModel.onViewAttached(this)
        // The tab listener fires only on later tab changes, so the initial model and adapter are
        // set here directly; no row can attach before this adapter exists.
        viewModel = activeViewModel
        updateAdapter()

        // Pull-to-refresh.
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Pull-to-refresh reloads only the model of the tab currently shown.
        swipeRefreshLayout.setOnRefreshListener { viewModel.refreshData() }
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Both are detached because both were attached in onCreate, whichever tab was showing.
        activeViewModel.onViewDetached()
        pastViewModel.onViewDetached()
    }

    override fun onStart()
    {
        super.onStart()
        AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENTS_LIST_APPEAR)

        // Data is fetched on start only when the current list is empty, so returning from a detail
        // screen keeps the rows already loaded.
        if (viewModel.displayList.size == 0) {
            viewModel.refreshData()
        }
    }

    // MARK: - View Callbacks
    override fun showRefreshing(viewModel: ResourceAssignmentsActivityViewModel, refreshing: Boolean, animation: Boolean)
    {
        // The same identity check guards each callback: a model whose tab is not selected cannot
        // change the spinner, dialogs or list.
        if (viewModel == this.viewModel) {
            swipeRefreshLayout.isRefreshing = refreshing
        }
    }

    override fun showError(viewModel: ResourceAssignmentsActivityViewModel, errorInfo: ErrorInfo)
    {
        if (viewModel == this.viewModel) {
            AmplitudeAnalytics.trackError(this, LogEvents.RESOURCE_ASSIGNMENTS_LIST_DID_FAIL_FETCH, errorInfo)
            // The retry action uses the parameter, which shadows the field, so it reloads the
            // model that reported the error.
            ErrorInfoDialogUtil(this, errorInfo, null, null) { viewModel.refreshData() }
        }
    }

    override fun assignmentsTotalChanged(viewModel: ResourceAssignmentsActivityViewModel)
    {
        if (viewModel == this.viewModel) {
            // An ErrorInfo is built only to carry the new-assignments message through the shared
            // dialog, whose Refresh button reloads the current model.
            val info = ErrorInfo(
                ErrorOrigin.CUSTOM,
                getString(R.string.resource_assignments_new_assignments_available),
                "",
                null, null, null,
                "Resource Assignments Activity",
                null, null, null
            )

            ErrorInfoDialogUtil(
                this,
                info,
                ErrorInfoDialogUtil.Button(
                    getString(R.string.apiError_Refresh),
                    Runnable { viewModel.refreshData() }
                ),
                null,
                null
            )
        }
    }

    override fun dataLoaded(viewModel: ResourceAssignmentsActivityViewModel)
    {
        if (viewModel == this.viewModel) {
            // The adapter was built over this model's displayList, so a full notify is enough and
            // no new adapter is needed.
            recyclerViewAdapter.notifyDataSetChanged()
        }
    }

   private fun updateAdapter()
   {
       if (viewModel == this.viewModel) {
           recyclerViewAdapter = ResourceAssignmentsAdapter(
               this,
               this.viewModel.displayList,
               this
           )

           recyclerView.adapter = recyclerViewAdapter
           // The empty state follows the model's total rather than displayList.size.
           showEmptyState(this.viewModel, this.viewModel.total == 0)
       }
   }

   override fun showEmptyState(viewModel: ResourceAssignmentsActivityViewModel, show: Boolean)
   {
       if (viewModel == this.viewModel) {
           if (show)
           {
               val title = if (viewModel.activeMode) {
                   getString(R.string.resource_assignments_active_empty_state_title)
               } else {
                   getString(R.string.resource_assignments_past_empty_state_title)
               }

               // When the feature is off, the button title is an empty string.
               val btnTitle = if (hasFeature("feature.enable_contact_admin")) {
                     getString(R.string.resource_assignments_empty_state_action_button)
                } else {
                   ""
               }

               // Create placeholder fragment.
               val messageFragment = EmptyStateFragment.newInstance(
                   title,
                   getString(R.string.resource_assignments_empty_state_detail),
                   R.drawable.assignment_empty_state,
                   btnTitle)

               // Swap empty fragment.
               val transaction = supportFragmentManager.beginTransaction()
               // replace swaps out any earlier empty-state fragment, so repeated calls do not
               // stack fragments.
               transaction.replace(R.id.fullsize_message_fragment, messageFragment)
               messageFragment.itemClickListener = this
               // commit throws IllegalStateException if it runs after the activity saved its
               // state, for example when a load finishes while the activity is stopped; a toast is
               // shown instead of crashing.
               try {
                   transaction.commit()
               }
               catch (e: java.lang.IllegalStateException) {
                   Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
               }

               // The container is shown even if the commit failed.
               messageFragmentLayout.visibility = View.VISIBLE
           }
           else {
               // INVISIBLE keeps the container's layout space, unlike the GONE it starts with.
               messageFragmentLayout.visibility = View.INVISIBLE
           }

           // The options menu is rebuilt after each empty-state change.
           invalidateOptionsMenu()        }
   }

    override fun onItemClicked( assignmentId: String )
    {
        // The lookup searches only the current tab's model; if the id is not found, the click does
        // nothing.
        val assignment = viewModel.getItemForAssignmentId( assignmentId )
        if ( assignment != null ) {
            val event = HashMap<String,String>()
            // The logged value is the assignment's toString(), not the assignmentId string.
            event["assignmentId"] = assignment.toString()
            AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENTS_LIST_SELECT_ASSIGNMENT, event)
            startActivity(ResourceAssignmentDetailActivity.getStartingIntent(this, assignment))
        }
    }

    override fun buttonClicked()
    {
        // With no selected venue location, the button does nothing and logs no event.
        val selectedLocation = VenueLocation.getSelectedVenueLocation(this)
        if (selectedLocation != null)
        {
            val event = HashMap<String,String>()
            // A missing host logs hostId "null" and shows a toast; otherwise the chat opens with
            // the host's id, formatted name and round image.
            if (selectedLocation.host == null) {
                event["hostId"] = "null"
                Toast.makeText(this,
                    "This organization has not set their organization host",
                    Toast.LENGTH_LONG)
                    .show()
            }
            else {
                event["hostId"] = selectedLocation.host.userId.toString()
                OptixNavUtils.Connect.openChat(
                    this,
                    selectedLocation.host.userId,
                    AppUtil.formatUserName(selectedLocation.host.name, selectedLocation.host.surname),
                    selectedLocation.host.roundImage)
            }

            // The event is logged in both host branches, with the hostId chosen above.
            AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENTS_LIST_PLACEHOLDER_PRESSED_CONTACT_ADMIN, event)
        }
    }
}
