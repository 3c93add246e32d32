/*
 * Shows a team to its admin and routes every edit to TeamOverviewDetailViewModel, which loads the
 * team's detail, members and cards and calls back through the View methods. The six text fields
 * share one path. fieldCells maps each dialog type to its cell, a click opens a text dialog tagged
 * with that type, and onReturnText hands the trimmed text and the type to the view model.
 * Specialties and members are edited in other activities whose results return through
 * onActivityResult. The view model is attached on create, on resume and on each activity result,
 * and detached on pause.
 */
package prilatia.net.optixapp.features.teams.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.google.android.flexbox.FlexboxLayout
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.features.teams.model.TeamMembership
import prilatia.net.optixapp.fragments.dialogs.TextInputDialogFragment
import prilatia.net.optixapp.fragments.dialogs.createTextInputDialog
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.image.loadImage
import prilatia.net.optixapp.widgets.ChipView
import javax.inject.Inject

/**
 * A team admin's view of the team: profile fields (edited in text dialogs of types 7 to 12),
 * specialties, members, payment method, directory listing and deletion. Returns the team as
 * `team`, or as `deleted_team` once deleted.
 */
class TeamOverviewDetailActivity : GenericActivity(), TeamOverviewDetailLifecycle.View,
    TextInputDialogFragment.TextInputDialogInterface {

    /**
     * Used only to build the view model in onCreate.
     */
    @Inject lateinit var teamRepository: TeamRepository
    @Inject lateinit var paymentRepository: PaymentRepository

    private lateinit var viewModel: TeamOverviewDetailLifecycle.ViewModel
    /**
     * Bound in onCreate; setPrivacyDetails rewires its listener each time the membership arrives.
     */
    private lateinit var listOnDirectorySwitch: SwitchCompat

    /** Field cells by the dialog type that edits them. */
    private val fieldCells = mapOf(
        DIALOG_NAME to R.id.nameCell,
        DIALOG_WEBSITE to R.id.websiteCell,
        DIALOG_TWITTER to R.id.twitterCell,
        DIALOG_PROFILE to R.id.profileCell,
        DIALOG_INDUSTRY to R.id.industryCell,
        DIALOG_HEADQUARTER to R.id.headquarterCell
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        // Must run before the view model is built, since it receives the injected repositories.
        appComponent.inject(this)
        setContentView(R.layout.activity_team_overview_detail)
        setupDefaultToolbar("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Built here rather than injected. initState then reads the team from the launching intent
        // before the view is attached.
        viewModel = TeamOverviewDetailViewModel(PrilatiaApplication.instance(this), teamRepository, paymentRepository)
        viewModel.initState(intent)
        viewModel.onViewAttached(this)

        // Each field cell opens the text dialog for its own type, so one handler serves all six
        // fields.
        fieldCells.forEach { (dialogType, cellId) ->
            findViewById<View>(cellId).setOnClickListener { openFieldDialog(dialogType) }
        }
        findViewById<View>(R.id.specialtiesCell).setOnClickListener {
            // Passes the current specialties, or an empty list when there is no team. The chosen
            // list is read back in onActivityResult under FlexSearchActivity.FLEX_SEARCH_RESULT.
            OptixNavUtils.Misc.openFlexSearch(this, viewModel.getTeam()?.specialties ?: emptyList(),
                FlexSearchActivity.FLEX_SEARCH_TYPE_TEAM_SPECIALTY)
        }
        findViewById<View>(R.id.membersCell).setOnClickListener {
            // Opens member editing in TYPE_EDIT mode with the signed-in user, the team and its
            // current members.
            startActivityForResult(TeamAddUserActivity.getStartingIntent(this, APIAuthService.getAuthenticatedUser(this),
                viewModel.getTeam(), viewModel.getMembers(), TeamAddUserActivity.TYPE_EDIT), REQUEST_MEMBERS)
        }
        listOnDirectorySwitch = findViewById(R.id.listOnDirectorySwitch)
        findViewById<Button>(R.id.deleteButton).setOnClickListener { confirmDelete() }

        // Draws the team from the intent at once, then asks for fresh detail, members and cards;
        // their callbacks redraw the screen as each one returns.
        updateTeamDetails()
        buildFieldFlexLayout(viewModel.getTeam())
        viewModel.getTeamDetail()
        viewModel.getTeamMember()
        viewModel.getCardsForOrganization()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        viewModel.onViewDetached()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // onActivityResult runs before onResume, so the view is reattached here before the results
        // are handled.
        viewModel.onViewAttached(this)
        // Specialties change only on RESULT_OK with the list extra present; a cancelled search
        // leaves them as they were.
        if (requestCode == FlexSearchActivity.FLEX_SEARCH_RESULT && resultCode == Activity.RESULT_OK) {
            data?.getStringArrayListExtra(FlexSearchActivity.CHIP_LIST_RESULT)?.let { viewModel.updateSpecialty(it) }
        } else if (requestCode == REQUEST_MEMBERS) {
            viewModel.getTeamMember()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Back always returns RESULT_OK with the current team under "team", so the caller receives
        // any edits without a separate save step.
        setResult(Activity.RESULT_OK, Intent().putExtra("team", viewModel.getTeam()))
        finish()
    }

    /**
     * Any type other than 7 to 11 falls through to the headquarter, so type 12 and unknown types
     * read the same field.
     */
    private fun fieldValue(team: Organization, dialogType: Int): String = when (dialogType) {
        DIALOG_NAME -> team.name
        DIALOG_WEBSITE -> team.website
        DIALOG_TWITTER -> team.twitter
        DIALOG_PROFILE -> team.profile
        DIALOG_INDUSTRY -> team.industry
        else -> team.headquarter
    }

    private fun fieldTitle(dialogType: Int): String = getString(when (dialogType) {
        DIALOG_NAME -> R.string.TeamOverviewDetail_name
        DIALOG_WEBSITE -> R.string.TeamOverviewDetail_website
        DIALOG_TWITTER -> R.string.TeamOverviewDetail_twitter
        DIALOG_PROFILE -> R.string.TeamOverviewDetail_profile
        DIALOG_INDUSTRY -> R.string.TeamOverviewDetail_industry
        else -> R.string.TeamOverviewDetail_headquarter
    })

    private fun openFieldDialog(dialogType: Int) {
        // Nothing opens until a team is available.
        val team = viewModel.getTeam() ?: return
        // Only the name is required.
        supportFragmentManager.createTextInputDialog(fieldTitle(dialogType), null, fieldValue(team, dialogType),
            dialogType, dialogType != DIALOG_NAME)
    }

    /**
     * The dialog is dismissed first; the view model uses dialogType to choose which field the text
     * replaces.
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        dialog.dismiss()
        viewModel.updateProfileDetail(text.trim(), dialogType)
    }

    private fun confirmDelete() {
        // Cancel does nothing; only the positive button deletes, and the teamDeleted callback then
        // closes the screen.
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(getString(R.string.TeamOverviewDetail_delete_title),
            getString(R.string.TeamOverviewDetail_delete_description, viewModel.getTeam()?.name ?: ""))
        dialogCreator.withCancel { _, _ -> }
        dialogCreator.withPositive(getString(R.string.TeamOverviewDetail_delete)) { _, _ -> viewModel.deleteTeam() }
        dialogCreator.show()
    }

    override fun showRefreshing(refreshing: Boolean, animated: Boolean) {
        if (refreshing) showLoadingScreen(animated) else hideLoadingScreen(animated)
    }

    override fun setPaymentMethod(paymentMethod: PaymentMethod?) {
        val cell = findViewById<ViewGroup>(R.id.paymentMethodCell)
        // Example: typeName "Visa" with last4 "4242" shows "Visa •••• 4242"; a null method shows
        // the no-payment string.
        cell.findViewById<TextView>(R.id.subtitleTextView).text = paymentMethod?.let { "${it.typeName} •••• ${it.last4}" }
            ?: getString(R.string.TeamOverviewDetail_no_payment_method)
    }

    override fun setPrivacyDetails(membership: TeamMembership) {
        // The listener is removed before isChecked is set, so showing the saved state does not
        // call updateTeamMembership and send the same value back.
        listOnDirectorySwitch.setOnCheckedChangeListener(null)
        listOnDirectorySwitch.isChecked = membership.isListedOnDirectory
        listOnDirectorySwitch.setOnCheckedChangeListener { _, isChecked -> viewModel.updateTeamMembership(isChecked) }
    }

    override fun setUserList() {
        // count both picks the plural form and fills its placeholder: 1 gives the singular string,
        // 3 the plural one with "3".
        val count = viewModel.getMembers().size
        findViewById<ViewGroup>(R.id.membersCell).findViewById<TextView>(R.id.subtitleTextView).text =
            resources.getQuantityString(R.plurals.TeamOverviewDetail_members, count, count)
    }

    override fun teamDeleted() {
        // Uses the "deleted_team" key, not "team", so the caller can tell a deletion from an edit.
        setResult(Activity.RESULT_OK, Intent().putExtra("deleted_team", viewModel.getTeam()))
        finish()
    }

    override fun updateTeamDetails() {
        val team = viewModel.getTeam() ?: return
        // Redraws the title and value of all six field cells from the current team.
        fieldCells.forEach { (dialogType, cellId) ->
            val cell = findViewById<ViewGroup>(cellId)
            cell.findViewById<TextView>(R.id.titleTextView).text = fieldTitle(dialogType)
            cell.findViewById<TextView>(R.id.subtitleTextView).text = fieldValue(team, dialogType)
        }
        findViewById<ImageView>(R.id.logoImageView).let {
            // The logo loads only when the team has one, so an empty value leaves the image view
            // as it is.
            if (!team.logo.isNullOrEmpty()) it.loadImage(team.logo, 256, 256, true, false)
        }
    }

    override fun buildFieldFlexLayout(team: Organization?) {
        val flexboxLayout = findViewById<FlexboxLayout>(R.id.specialtiesFlexboxLayout)
        // Cleared first so repeated calls do not stack chips; blank specialties are skipped.
        flexboxLayout.removeAllViews()
        team?.specialties?.filter { it.isNotBlank() }?.forEach {
            flexboxLayout.addView(ChipView(this, it, ChipView.ChipType.CHIP_TYPE_NORMAL))
        }
    }

    override fun showError(errorInfo: ErrorInfo) {
        hideLoadingScreen(false)
        // The loading screen is always hidden, but the dialog appears only while the activity is
        // resumed.
        if (isActivityResumed) ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok())
    }

    companion object {
        /**
         * Request code for member editing; any result under it triggers a member reload.
         */
        private const val REQUEST_MEMBERS = 6621
        /**
         * Types 7 to 12 tag the text dialog, come back in onReturnText, and select the field in
         * the view model.
         */
        const val DIALOG_NAME = 7
        const val DIALOG_WEBSITE = 8
        const val DIALOG_TWITTER = 9
        const val DIALOG_PROFILE = 10
        const val DIALOG_INDUSTRY = 11
        const val DIALOG_HEADQUARTER = 12

        /**
         * Puts the team under "team", the same key this activity uses for its result.
         */
        @JvmStatic
        fun getStartingIntent(context: Context, organization: Organization): Intent =
            Intent(context, TeamOverviewDetailActivity::class.java).putExtra("team", organization)
    }
}
