/*
 * Shows one resource assignment, starting from the short summary carried in the launching intent
 * and filling in full details through a view model built with the injected repositories. The
 * activity implements the view contract, so the view model reports back through showRefreshing,
 * showError and assignmentLoaded, and each of those paths can end in populate, which hands every
 * layout row to the view model to fill. The image pager is set up once from the summary's image
 * URLs. The view model is attached in onCreate and detached in onDestroy. Menu actions for
 * contacting the host or reporting an issue act only once viewModel.assignment is non-null.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import java.util.HashMap

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.ResourceAssignmentsRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.bookings.activity.ResourceDetailsActivity
import prilatia.net.optixapp.features.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.features.resourceAssignments.model.ResourceAssignmentShort
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Displays a resource assignment and allows the user to
 * - contact admin
 * - report issues
 */
class ResourceAssignmentDetailActivity : GenericActivity(), ResourceAssignmentDetailActivityLifecycle.View {
    companion object {
        /**
         * Intent key under which getStartingIntent stores the summary and onCreate reads it back,
         * so both sides must use this same constant.
         */
        const val EXTRA_RESOURCE_ASSIGNMENT_ITEM = "resource_assignment_item"

        /**
         * Builds the only intent shape onCreate can read, because onCreate casts this extra
         * without a null check.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, resourceAssignmentItem: ResourceAssignmentShort): Intent {
            val starter = Intent(context, ResourceAssignmentDetailActivity::class.java)
            starter.putExtra(EXTRA_RESOURCE_ASSIGNMENT_ITEM, resourceAssignmentItem)
            return starter
        }
    }

    @Inject
    lateinit var assignmentsRepository : ResourceAssignmentsRepository

    @Inject
    lateinit var venueRepo : VenueRepository

    private lateinit var viewModel : ResourceAssignmentDetailActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_assignment_detail)
        getAppComponent().inject(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        setupDefaultToolbar("")

        AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENT_DETAIL)
        // A missing or differently typed extra makes this non-null cast throw, so the activity
        // must be started with the intent from getStartingIntent.
        val resourceAssignmentItem = intent.getSerializableExtra(EXTRA_RESOURCE_ASSIGNMENT_ITEM)
                as ResourceAssignmentShort
        viewModel = ResourceAssignmentDetailActivityViewModel(this, resourceAssignmentItem, assignmentsRepository, venueRepo)
        viewModel.onViewAttached(this)

        val viewPager = findViewById<ViewPager>(R.id.mainImageViewPager)
        val tabIndicator = findViewById<TabLayout>(R.id.tabDots)

        // The dot indicator appears only when there is more than one image, so zero or one image
        // hides it.
        if (resourceAssignmentItem.resImgUrls.size > 1) {
            tabIndicator.visibility = View.VISIBLE
        } else {
            tabIndicator.visibility = View.GONE
        }

        // The pager and dots use the summary's image list directly and are not rebuilt when the
        // full assignment loads.
        viewPager.adapter = ResourceDetailsActivity.ImageAdapter(this, resourceAssignmentItem.resImgUrls)
        tabIndicator.setupWithViewPager(viewPager, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching here, after super.onDestroy, ends the view model's hold on this view when the
        // activity goes away.
        viewModel.onViewDetached()
    }

    override fun onStart() {
        super.onStart()
        AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENT_DETAIL_APPEAR)
        // Each return to the foreground asks for a fresh load. populate then fills the rows right
        // away from whatever the view model already holds, and assignmentLoaded fills them again
        // later.
        viewModel.loadAssignmentDetail()
        populate()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The two menus are inflated independently, so the toolbar may show neither item, either
        // one, or both.
        if (hasFeature("feature.enable_contact_admin")) {
            menuInflater.inflate(R.menu.action_menu_resource_assignment_detail_contact_admin, menu)
        }

        if (Features.with(this).hasFeature("feature.report_issues")) {
            menuInflater.inflate(R.menu.action_menu_resource_assignment_detail_report_issue, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        //contact admin
        if (menuItem.itemId == R.id.resource_assignment_detail_contact_admin) {
            // A tap before the assignment is available does nothing but still returns true, so the
            // event is consumed.
            viewModel.assignment?.also { assignment ->
                val loc = VenueLocation.getVenueLocation(assignment.resource.locationId)
                // If the assignment's locationId resolves to no VenueLocation, nothing opens and
                // no analytics event is sent.
                loc?.also {
                    val parameters = HashMap<String, String>()
                    if (loc.host == null) {
                        // The literal string "null" is recorded so the event still carries a
                        // hostId key when the location has no host.
                        parameters["hostId"] = "null"
                        Toast.makeText(this, getString(R.string.message_no_host), Toast.LENGTH_LONG).show()
                    } else {
                        parameters["hostId"] = "${loc.host.userId}"
                        OptixNavUtils.Connect.openChat(this, loc.host.userId, AppUtil.formatUserName(loc.host.name, loc.host.surname), loc.host.roundImage)
                    }
                    AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENT_DETAIL_CONTACT_ADMIN, parameters)
                }
            }
            return true
        }

        //report issue
        if (menuItem.itemId == R.id.resource_assignment_detail_report_issue) {
            // The issue flow receives both the location id and the resource's wsId from the loaded
            // assignment.
            viewModel.assignment?.also { assignment ->
                AmplitudeAnalytics.trackEvent(this, LogEvents.RESOURCE_ASSIGNMENT_DETAIL_REPORT_ISSUE)
                OptixNavUtils.ReportIssue.selectIssue(this,
                        assignment.resource.locationId,
                        assignment.resource.wsId)
            }
            return true
        }

        return super.onOptionsItemSelected(menuItem)
    }

    //region ---- UI logic --------------------------------------------------------------------------------------------

    override fun showRefreshing(refreshing: Boolean) {
        // Looked up on every call, and only its visibility is toggled.
        val progressBar = findViewById<View>(R.id.list_item_progress_bar)
        if (refreshing) {
            progressBar.visibility = View.VISIBLE
        } else {
            progressBar.visibility = View.GONE
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        if (viewModel == viewModel) {
            ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
        }
    }

    /**
     * The assignment argument is not used here; populate reads everything from the view model
     * instead.
     */
    override fun assignmentLoaded(assignment: ResourceAssignment) {
        populate()
    }

    /**
     * Every detail row uses the same child ids, titleTextView and subtitleTextView. Each lookup is
     * therefore scoped with row.findViewById, because a lookup on the whole activity would keep
     * returning the first match. The row view itself is passed along so each view model setter
     * receives the whole row as well as its text views.
     */
    private fun populate() {
        findViewById<TextView>(R.id.titleView).text = viewModel.resourceTitle()

        // The status TextView is handed straight to the view model, which sets its chip content.
        findViewById<TextView>(R.id.statusTextView).also(viewModel::setStatusChip)

        findViewById<View>(R.id.assignment_assigned_to_row).also { row ->
            viewModel.setAssignedToRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }

        findViewById<View>(R.id.assignment_dates_row).also { row ->
            viewModel.setDatesRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }

        findViewById<View>(R.id.assignment_restrictions_row).also { row ->
            viewModel.setRestrictionsRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }

        findViewById<View>(R.id.assignment_location_row).also { row ->
            viewModel.setLocationRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }

        // The cost section is a header with no subtitle, so only its title view is passed.
        findViewById<View>(R.id.assignment_cost_section).also { row ->
            viewModel.setCostSectionTitle(row,
                    row.findViewById(R.id.titleTextView))
        }

        findViewById<View>(R.id.assignment_payment_row).also { row ->
            viewModel.setPaymentRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }

        findViewById<View>(R.id.assignment_deposit_row).also { row ->
            viewModel.setDepositRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }

        findViewById<View>(R.id.assignment_payer_row).also { row ->
            viewModel.setPayerRow(row,
                    row.findViewById(R.id.titleTextView),
                    row.findViewById(R.id.subtitleTextView))
        }
    }
    //endregion
}
