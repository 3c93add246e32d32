/*
 * Routes the user at launch to the right screen. It reads the stored access token and
 * authenticated user, then builds a view model from the injected repositories, the auth manager
 * and the launching intent. That view model is handed this activity in onResume and released in
 * onPause. It answers through the MainActivityLifecycle.View callbacks below, which lead to
 * logout, organization or venue selection, onboarding, terms, upgrade or home screens. Deep-link
 * switch events are checked against the stored venue and location. A switch is made by relaunching
 * this activity in a fresh task, with extras that continueToApp reads on the next pass.
 */
package prilatia.net.optixapp.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast

import com.instabug.library.Instabug

import javax.inject.Inject

import prilatia.net.optixapp.BuildConfig
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.termsAndStatuses.MobileAppCheckMessageActivity
import prilatia.net.optixapp.activities.termsAndStatuses.TermsUpdateActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.authUser.model.AlertWebview
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.login.LoginBaseActivity
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.logging.OptixFirebase
import prilatia.net.optixapp.services.DeepLinkService
import prilatia.net.optixapp.services.MemberStatusService
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.OptixNavUtils.Login.showUserVenueList
import prilatia.net.optixapp.utilities.OptixNavUtils.Login.showVenueSelectorOnboarding
import prilatia.net.optixapp.utilities.OptixNavUtils.Misc.openCustomExtensions
import prilatia.net.optixapp.utilities.OptixNavUtils.Misc.openUpdatedTermsAndConditionsScreen
import prilatia.net.optixapp.utilities.OptixNavUtils.Misc.openUpgradeRequiredScreen
import prilatia.net.optixapp.utilities.OptixNavUtils.OnBoarding.nextOnBoardingPage
import prilatia.net.optixapp.utilities.OptixNavUtils.navigateFromDeepLink
import prilatia.net.optixapp.utilities.OptixNavUtils.navigateToHomeAndClearStack
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfoDialogUtil
import prilatia.net.optixapp.venue.VenueManagerImpl
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

/**
 * Implements the view side of MainActivityLifecycle, so each override below is a routing decision
 * the view model can trigger.
 */
class MainActivity : LoginBaseActivity(), MainActivityLifecycle.View {

    /**
     * These injected fields are filled only by the inject call in onCreate and must not be read
     * before it; all six are passed straight into the view model.
     */
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var paymentRepository: PaymentRepository
    @Inject
    lateinit var plansRepository: PlansRepository
    @Inject
    lateinit var productsRepository: ProductsRepository

    /**
     * Created in onCreate, so onResume, onPause and every callback depend on onCreate having run;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mainViewModel: MainActivityLifecycle.ViewModel

    /**
     * Set only in secondStep, when a venue is selected and the stored user has a member id above
     * -1; it stays null otherwise.
     */
    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //customer identification.
        val accessToken = APIAuthService.getAccessToken(this)
        // Instabug gets the user's name and email only when both a non-empty token and a stored
        // user exist, so logged-out launches stay anonymous.
        val u = APIAuthService.getAuthenticatedUser(this)
        if (!accessToken.isNullOrEmpty() && u != null) {
            Instabug.identifyUser(u.fullName, u.email)
        }
        setContentView(R.layout.activity_main)
        // Injection must come before the view model is built on the next lines, because the
        // constructor reads the lateinit repositories.
        PrilatiaApplication.appComponent(this).inject(this)
        
        val application = PrilatiaApplication.instance(this)
        mainViewModel = MainActivityViewModel(application, venueRepository, userRepository, paymentRepository,
            plansRepository, productsRepository, authManager, intent)

        // Turns off an inherited flag for this screen before the rest of setup runs.
        allowTermsAndConditionsCheck = false

        loadVenueLogo(R.id.venueLogoImageView)
        setupDefaultToolbar("")

        // Android versions before Lollipop are not supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            val msg = "Please use a newer Android version to continue."
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            finishAndRemoveTask()
        }
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.onViewAttached(this)
    }

    override fun onPause() {
        super.onPause()
        mainViewModel.onViewDetached()
    }

    /**
     * Picks one of three routes from stored state. With no stored user, a blank token leads to
     * finishLogout, while a token such as "abc" leads to logout. With a user, a selected venue and
     * memberId 0 or higher, a health check runs. Anything else, such as memberId -1, goes to
     * organization selection.
     */
    override fun secondStep() {
        val authUser = APIAuthService.getAuthenticatedUser(this)
        if (authUser == null) {
            val accessToken = APIAuthService.getAccessToken(this)
            if (accessToken.isNullOrBlank()) {
                finishLogout()
            } else {
                logout()
            }
        } else if (venueRepository.isVenueSelected() && authUser.memberId > -1) {
            user = authUser
            mainViewModel.healthCheck()
            reportUserDataToCrashlytics(authUser)
        } else {
            showOrganizationSelection()
        }
    }

    override fun continueToApp(userDetail: UserDetail) {
        // The mere presence of the open_deep_link extra, which openIntent always adds, ends this
        // method early. If it is true, DeepLinkService syncs the resource and check-in flag; if it
        // is false, nothing else happens here. In both cases home navigation, sync and member
        // status are skipped.
        val hasExtraDeepLink = intent.hasExtra("open_deep_link")
        if (hasExtraDeepLink) {
            if (intent.getBooleanExtra("open_deep_link", false)) {
                val resourceId = intent.getIntExtra("open_resource_id", -1)
                val checkIn = intent.getBooleanExtra("open_check_in", false)
                DeepLinkService.sync(this, resourceId, checkIn, true)
            }
            return
        }
        // navigateFromDeepLink reports whether it handled the intent; only when it did not is the
        // user sent to updated terms or to home.
        if (!navigateFromDeepLink(this, intent)) {
            if (TermsUpdateActivity.shouldDisplayUpdate(userDetail.termsVersion)) {
                openUpdatedTermsAndConditionsScreen(this)
            } else {
                navigateToHomeAndClearStack(this)
            }

            // Full sync and the member status service start only on this non-deep-link path, after
            // the navigation call.
            SyncManager.syncAllNow(this)
            MemberStatusService.start(this)

            // The profile image is stored only when both the large and extra-large URLs are
            // present; a single one is ignored.
            if (userDetail.largeImage != null && userDetail.xlargeImage != null) {
                APIAuthService.setProfileImage(this, userDetail.largeImage, userDetail.xlargeImage)
            }
        }
    }

    override fun nextActivity(onBoardingAssets: OnBoardingAssets) {
        // Onboarding always starts from page index 0 with the supplied assets.
        nextOnBoardingPage(this, 0, onBoardingAssets)
    }

    /**
     * A null alert falls back to the standard upgrade screen; otherwise the alert's URL and title
     * open in the custom extensions screen.
     */
    override fun showUpdateRequired(alertWebview: AlertWebview?) {
        if (alertWebview == null) {
            openUpgradeRequiredScreen(this)
        } else {
            openCustomExtensions(this, alertWebview.url, alertWebview.title, false)
        }
    }

    /**
     * Checks run in priority order: an unfinished venue switch reopens the venue list first. A
     * logged-in user who already has a selected venue is logged out, and one without a venue gets
     * their venue list loaded. Anyone not logged in is logged out. The `!!` throws if the auth
     * manager reports logged in but returns no user.
     */
    override fun showOrganizationSelection() {
        if (PersistenceUtil.isInMiddleOfSwitchingVenue(this)) {
            showUserVenueList(this)
        } else if (authManager.isLoggedIn) {
            if (venueRepository.isVenueSelected()) {
                logout()
            } else {
                mainViewModel.loadUserVenueList(authManager.authUser()!!.email)
            }
        } else {
            logout()
        }
    }

    override fun showError(errorInfo: ErrorInfo, showRetry: Boolean, fromDeeplinking: Boolean) {
        // Errors are dropped while the activity is not resumed; when retry is allowed, the retry
        // action restarts the flow through getStarted.
        if (!isActivityResumed) return
        if (showRetry) {
            ErrorInfoDialogUtil(this, errorInfo, null, null) {
                mainViewModel.getStarted()
            }
        } else {
            ErrorInfoDialogUtil(this, errorInfo, null, null, null)
        }
    }

    private fun reportUserDataToCrashlytics(authUser: User) {
        val crashlytics = OptixFirebase.getCrashlytics()

        // The safe call skips reporting when no Crashlytics instance is available.
        crashlytics?.setUserId(authUser.userId.toString())
    }

    override fun showUserVenueList(venueItems: List<VenueListItem>, email: String) {
        // An empty venue list sends the user to venue-selector onboarding; any non-empty list
        // opens the venue list screen.
        if (venueItems.isEmpty()) {
            showVenueSelectorOnboarding(this, true)
        } else {
            showUserVenueList(this)
        }
    }

    override fun showMobileAppCheckInfoScreen(checkInfo: MobileAppCheckInfo) {
        // When the check says no message is due, loading continues straight to venue info.
        if (!checkInfo.shouldShowMessage(this)) {
            mainViewModel.getVenueInfo()
            return
        }

        // Screens are matched by raw value; a null messageScreen or an unknown value falls into
        // the else branch. Only ORG_GENERIC and UPDATE_APP record the message as shown.
        when (checkInfo.messageScreen?.rawValue) {
            MobileAppCheckScreen.ORG_GENERIC.rawValue -> {
                startActivity(MobileAppCheckMessageActivity.getStartingIntent(this, checkInfo))
                checkInfo.messageShown(this)
            }
            MobileAppCheckScreen.WEBPAGE.rawValue -> {
                openCustomExtensions(this, checkInfo.canvasUrl, checkInfo.title)
            }
            MobileAppCheckScreen.UPDATE_APP.rawValue -> {
                openUpgradeRequiredScreen(this)
                checkInfo.messageShown(this)
            }
            else -> {
                // The flags are nullable, so `== true` treats null as false. Authenticate wins
                // over organization, which wins over location, and each applies only while logged
                // in.
                if (checkInfo.shouldAuthenticate == true && authManager.isLoggedIn) {
                    logout()
                } else if (checkInfo.shouldSelectOrganization == true && authManager.isLoggedIn) {
                    showOrganizationSelection()
                } else if (checkInfo.shouldSelectLocation == true && authManager.isLoggedIn) {
                    switchVenue()
                } else {
                    // The dialog gets a link button only when linkTo is set, with "Continue" and
                    // "Information" as default labels; Close resumes loading venue info. With no
                    // message, loading resumes at once.
                    if (checkInfo.message != null) {
                        val alertBuilder = Dialogs.with(this)
                            .alert(checkInfo.title, checkInfo.message)

                        if (checkInfo.linkTo != null) {
                            alertBuilder.withPositive(checkInfo.linkText ?: "Continue") { _, _ ->
                                openCustomExtensions(this, checkInfo.linkTo, checkInfo.linkText ?: "Information")
                            }
                        }

                        alertBuilder
                            .withCancel("Close") { _, _ ->
                                mainViewModel.getVenueInfo()
                            }
                            .show()
                    } else {
                        mainViewModel.getVenueInfo()
                    }
                }
            }
        }
    }

    override fun switchVenueOrLocation(event: Events.SwitchVenueOrLocationEvent) {
        // The venue manager reads preferences stored under the application ID, so it sees the
        // currently saved venue.
        val venuePreferences = getSharedPreferences(BuildConfig.APPLICATION_ID, MODE_PRIVATE)
        val venueManager = VenueManagerImpl(venuePreferences)
        // A different venue id means the link belongs to another organization; the handling then
        // depends on the kind of venue stored.
        if (event.deeplinkSwitchingVenueId != venueManager.getVenueId()) {
            //deeplink is for a different venue.
            if (venueManager.isOptixContainer()) {
                Dialogs.with(this)
                    .alert("Please switch organization", "This link is not for the organization your currently viewing.")
                    .withPositive("OK") { _, _ ->
                        val intent = Intent(this, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                    .show()
            } else if (venueManager.isNetwork()) {
                // Searches the network's organizations for the link's venue id and, inside it, for
                // the link's location id. Example: a link to venue 12, location 5, with org 12
                // listing locations 3 and 5, sets the flag and offers Switch.
                var containsLocation = false
                val network = mainViewModel.venueNetwork()

                val networkInfo = network?.networkOrgsInfo
                if (networkInfo != null) {
                    for (orgInfo in networkInfo) {
                        if (orgInfo.orgId.toInt() == event.deeplinkSwitchingVenueId) {
                            for (org in orgInfo.locations) {
                                if (org.locationId == event.deeplinkSwitchingLocationId) {
                                    containsLocation = true
                                }
                            }
                        }
                    }
                }
                // Cancel restarts without switching, while Switch relaunches with the link's
                // extras through openIntent.
                if (containsLocation) {
                    Dialogs.with(this)
                        .alert("Please switch organization", "This link is not for the organization your currently viewing.")
                        .withCancel("Cancel") { _, _ ->
                            val intent = Intent(this, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .withPositive("Switch") { _, _ ->
                            openIntent(event)
                        }
                        .show()
                } else {
                    Dialogs.with(this)
                        .alert("Invalid link", "The organization or location provided in the link is unavailable.")
                        .withPositive("OK") { _, _ ->
                            val intent = Intent(this, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .show()
                }
            } else {
                Dialogs.with(this)
                    .alert("Invalid link", "The organization or location provided in the link is unavailable.")
                    .withPositive("OK") { _, _ ->
                        val intent = Intent(this, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                    .show()
            }
        } else {
            //deeplink for same venue.
            val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(this)
            // Same venue and already on the linked location: nothing to do.
            if (selectedVenueLocation != null && event.deeplinkSwitchingLocationId == selectedVenueLocation.locationId) {
                // do nothing they are already switched to the correct location.
            } else {
                var containsLocation = false
                // The link is followed only if its location id appears among the stored venue
                // locations; otherwise an invalid-link dialog restarts the activity.
                val venueLocations = VenueLocation.getVenueLocations()
                for (location in venueLocations) {
                    if (location.locationId == event.deeplinkSwitchingLocationId) {
                        containsLocation = true
                    }
                }
                if (containsLocation) {
                    openIntent(event)
                } else {
                    Dialogs.with(this)
                        .alert("Invalid link", "The organization or location provided in the link is unavailable.")
                        .withPositive("OK") { _, _ ->
                            val intent = Intent(this, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            startActivity(intent)
                        }
                        .show()
                }
            }

        }
    }

    /**
     * Relaunches this activity as a new task that clears the old one. Venue id and org uuid are
     * added only when the venue id is positive, and the location id only when it is positive. The
     * three open_ extras are always added, so continueToApp takes its early deep-link path.
     * Example: venue 0, location 7 sends only the location id plus the open_ extras.
     */
    private fun openIntent(event: Events.SwitchVenueOrLocationEvent) {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        if (event.deeplinkSwitchingVenueId > 0) {
            intent.putExtra("deeplink_switching_venue_id", event.deeplinkSwitchingVenueId)
            intent.putExtra("deeplink_switching_org_uuid", event.deeplinkSwitchOrgUuid)
        }
        if (event.deeplinkSwitchingLocationId > 0) {
            intent.putExtra("deeplink_switching_location_id", event.deeplinkSwitchingLocationId)
        }
        intent.putExtra("open_deep_link", event.openDeepLink)
        intent.putExtra("open_check_in", event.openCheckIn)
        intent.putExtra("open_resource_id", event.openResourceId)
        startActivity(intent)
    }

    /**
     * The refresh callback is accepted and ignored on this screen.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {}
}
