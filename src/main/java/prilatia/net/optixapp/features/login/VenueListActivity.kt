/*
 * Shows the venues a user can pick during login and acts as the view for a view model built from
 * the injected repositories. onResume attaches the view model and reloads venues, and onPause
 * detaches it. onActivityResult reattaches it, because Android delivers results before onResume.
 * Tapping a venue either opens a custom terms screen first, keeping the venue in selectedVenue
 * until the result arrives, or asks the view model to open the next screen directly. Back presses
 * and the logout button can lead to dialogs, depending on login state, a pending venue switch and
 * network mode.
 */
package prilatia.net.optixapp.features.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.features.login.adapters.VenueListAdapter
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.utilities.rx.DelayedSwipeRefresh
import prilatia.net.optixapp.widgets.DoneButtonLayout

class VenueListActivity: LoginFlowActivity(), VenueSelectorLifecycle.View {

	/**
	 * Set only when a tapped venue needs custom terms, and read back in onActivityResult. It is
	 * never cleared here, so a later OK result with the same request code reuses the last venue.
	 */
	private var selectedVenue: VenueListItem? = null
	/**
	 * Assigned at the end of onCreate, so a refresh callback that ran before then would throw.
	 */
	private lateinit var swipeToRefresh: DelayedSwipeRefresh

	@Inject lateinit var app: PrilatiaApplication
	@Inject lateinit var authManager: AuthManager
	@Inject lateinit var venueRepository: VenueRepository
	@Inject lateinit var userRepository: UserRepository
	@Inject lateinit var paymentRepository: PaymentRepository
	@Inject lateinit var plansRepository: PlansRepository
	@Inject lateinit var productsRepository: ProductsRepository
	lateinit var viewModel: VenueSelectorLifecycle.ViewModel

	lateinit var nextButton: DoneButtonLayout
	lateinit var recyclerView: RecyclerView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Injection must come before any @Inject field is read, including authManager a few lines
		// below.
		appComponent.inject(this)
		setContentView(R.layout.activity_venue_list)
		allowTermsAndConditionsCheck = false
		setupDefaultToolbar(getString(R.string.VenueListActivity_title))

		// These calls rely on setupDefaultToolbar having installed an action bar, and the !!
		// throws if none exists.
		supportActionBar!!.setDisplayShowTitleEnabled(false)
		supportActionBar!!.setDisplayHomeAsUpEnabled(false)
		supportActionBar!!.setDisplayShowHomeEnabled(false)
		if (authManager.isLoggedIn) {
			val logoutButton = findViewById<Button>(R.id.logoutButton)
			logoutButton.visibility = View.VISIBLE
			logoutButton.setOnClickListener { showLogoutDialog() }
		}

		// The view model is built here rather than injected, and initState reads its starting data
		// from the launching intent.
		viewModel = VenueSelectorViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository, authManager)
		viewModel.initState(intent)

		recyclerView = findViewById(R.id.recyclerView)
		recyclerView.layoutManager = LinearLayoutManager(this)
		recyclerView.setHasFixedSize(true)

		nextButton = findViewById(R.id.nextButton)
		nextButton.setPrimaryButtonClickListener {
			OptixNavUtils.Login.showVenueSelectorOnboarding(this, false) }
		if (venueRepository.isOptixContainer) {
			nextButton.visibility = View.VISIBLE
		} else {
			nextButton.visibility = View.GONE
		}

		// itemClickListener is a property initialized when the activity is constructed, so it
		// already exists here even though it is declared further down.
		val adapter = VenueListAdapter(this, itemClickListener)
		recyclerView.adapter = adapter

		val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
		refreshLayout.setOnRefreshListener { refreshVenues() }
		// Refresh state goes through this wrapper, via showRefreshing, rather than through the
		// layout directly.
		swipeToRefresh = DelayedSwipeRefresh.from(refreshLayout, 200, 800)
	}

	override fun onResume() {
		super.onResume()
		viewModel.onViewAttached(this)
		// Venues reload on every resume, so coming back from another screen shows a fresh list.
		refreshVenues()
	}

	override fun onPause() {
		super.onPause()
		viewModel.onViewDetached()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		viewModel.onViewAttached(this)
		// 4356: result of the custom terms screen
		if (resultCode == Activity.RESULT_OK && requestCode == 4356 && selectedVenue != null) {
			// A local copy is needed because a mutable property cannot be smart cast after the
			// null check.
			val selectedVenue = selectedVenue!!
			viewModel.openNextActivity(selectedVenue.venueId, selectedVenue.organizationUuid)
		}
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == android.R.id.home) {
			onBackPressed()
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	private val itemClickListener = View.OnClickListener { v ->
		val position = recyclerView.getChildAdapterPosition(v)
		val adapter = recyclerView.adapter as VenueListAdapter
		val item = adapter.getItemFromPosition(position)
		item?.let {
			// Venues that were already requested skip the terms check. A venue with
			// requestedTimestamp 0 and non-empty customTerms, or with
			// membership.requireCustomTerms equal to 1, goes to the terms screen first.
			if (it.requestedTimestamp > 0) {
				viewModel.openNextActivity(it.venueId, it.organizationUuid)
			} else if ((it.customTerms != null && !AppUtil.isNull(it.customTerms)) || it.membership?.requireCustomTerms == 1) {
				selectedVenue = it
				OptixNavUtils.Misc.openCustomTerms(this, it.venueId)
			} else {
				viewModel.openNextActivity(it.venueId, it.organizationUuid)
			}
		}
	}

	private fun showLogoutDialog() {
		val dialogCreator = Dialogs.DialogCreator(this)
		var title = getString(R.string.VenueListActivity_logout_title)
		var description = getString(R.string.VenueListActivity_logout_description)
		// The cached email address fills the placeholder in the localized description.
		description = String.format(description, APIAuthService.getCachedEmailAddress(this))
		dialogCreator.alert(title, description)
		dialogCreator.withCancel { _, _ -> }
		title = getString(R.string.VenueListActivity_logout_ok)
		dialogCreator.withPositive(title) { _, _ -> logout() }
		dialogCreator.show()
	}

	/**
	 * The checks run in order. A logged-out user gets the normal back. A pending switch to a
	 * different venue offers that venue. Back is ignored while a full venue loads. Network mode
	 * asks to log out, and anything else gets the normal back.
	 */
	override fun onBackPressed() {
		if (!userRepository.isLoggedIn) {
			super.onBackPressed()
			return
		}
		val venueId = PersistenceUtil.getSwitchingVenueId(this)
		val orgUuid = PersistenceUtil.getSwitchingOrgUuid(this)
		// A switching id of -1 means there is no pending switch. For example, a saved id of 12
		// with a non-blank uuid while the current venue is 7 shows the dialog, but a saved id of 7
		// does not.
		if (venueId > -1 && venueId != venueRepository.venueId && orgUuid.isNotBlank()) {
			showPreviousActivityDialog(venueId, orgUuid)
			return
		}
		if(viewModel.isLoadingFullVenue){
			return
		}
		if (venueRepository.isNetwork) {
			showLogoutDialog()
		} else {
			super.onBackPressed()
		}
	}

	private fun showPreviousActivityDialog(previousVenueId: Int, previousOrgUuid: String) {
		val dialogCreator = Dialogs.DialogCreator(this)
		val title = getString(R.string.VenueListActivity_next_activity_title)
		val description = getString(R.string.VenueListActivity_next_activity_description)
		dialogCreator.alert(title, description)
		dialogCreator.withCancel { _, _ -> }
		dialogCreator.withPositive(getString(R.string.VenueListActivity_next_activity_ok)) { _, _ -> viewModel.openNextActivity(previousVenueId, previousOrgUuid) }
		dialogCreator.show()
	}

	override fun showRefreshing(refreshing: Boolean) = swipeToRefresh.setRefreshing(refreshing)

	/**
	 * One header item goes before the first venue with a positive requestedTimestamp. For example,
	 * [A(0), B(5), C(9)] becomes [A, header, B, C].
	 */
	override fun showVenues(venues: List<VenueListItem>) {
		showRefreshing(false)
		val list = mutableListOf<VenueListItem>()
		// A header item goes before the first requested venue
		var showHeader = false
		for (venue in venues) {
			if (venue.requestedTimestamp > 0 && !showHeader) {
				showHeader = true
				list.add(VenueListItem(true))
			}
			list.add(venue)
		}
		val adapter = recyclerView.adapter as VenueListAdapter
		adapter.setVenues(list)
	}

	private fun refreshVenues() {
		// Network mode outside a container loads the network's venues. Every other case loads the
		// plain venue list.
		if (venueRepository.isNetwork && !venueRepository.isOptixContainer) {
			viewModel.loadVenueNetwork(false)
		} else {
			viewModel.loadVenues()
		}
	}

	override fun showNextActivity(loginUserStatus: LoginUserStatus) {
		val emailAddress = APIAuthService.getCachedEmailAddress(this)
		super.showNextLoginFlow(loginUserStatus, emailAddress, null, authManager.isLoggedIn, true)
	}

	override fun getOnBoardingExtraAssets() = viewModel.getOnBoardingExtraAssets()
	override fun loginWithSocial() = viewModel.loginWithSocial()

	override fun showOnBoardingResult(onBoardingAssets: OnBoardingAssets) {
		showFullRefreshing(false, false)
		// Clearing the saved switching venue stops onBackPressed from offering the previous-venue
		// dialog later.
		PersistenceUtil.setSwitchingVenueId(this, -1, "")
		OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets)
	}

	override fun showFullRefreshing(refreshing: Boolean, animation:Boolean) = if (refreshing) {
		showLoadingScreen(animation)
	} else {
		hideLoadingScreen(animation)
	}

	override fun showError(errorInfo: ErrorInfo) {
		showFullRefreshing(false, false)
		// The loading screen is hidden in every case, but the error dialog appears only while the
		// activity is resumed.
		if (!isActivityResumed) {
			return
		}
		ErrorInfoDialogUtil(this, errorInfo, ErrorInfoDialogUtil.Ok(), null, null)
	}

}
