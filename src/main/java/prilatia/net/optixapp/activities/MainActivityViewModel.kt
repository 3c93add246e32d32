/*
 * Runs the main activity's start-up flow: the launch intent can preset a venue or location, and
 * later calls decide which screen the view shows next. On construction, venue-switch extras are
 * read from the intent, applied to the venue repository and then reset in the intent. On attach,
 * either the user's status is refreshed after a deeplink venue switch, or the mobile app check
 * runs; the view then drives getVenueInfo, healthCheck and the other calls. Every subscription
 * goes into one CompositeDisposable that is cleared on detach. Results reach the nullable view,
 * and every error goes through handleErrors.
 */
package prilatia.net.optixapp.activities

import android.content.Intent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subscribers.ResourceSubscriber
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.notBeforeMillis
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueNetwork
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The payment, plans and products repositories are used only to build the on-boarding manager; the
 * intent may be null, in which case no switching happens.
 */
class MainActivityViewModel @Inject
constructor(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository,
    productsRepository: ProductsRepository,
    private val authManager: AuthManager,
    intent: Intent?) : MainActivityLifecycle.ViewModel {

  // Set in onViewAttached and reset to null on detach, so every callback uses a safe call and
  // results arriving without a view are dropped.
  private var view: MainActivityLifecycle.View? = null
  private val onBoardingRepository: OnBoardingRequestManager = OnBoardingRequestManager(app,
                                                                                        venueRepository,
                                                                                        userRepository,
                                                                                        paymentRepository,
                                                                                        plansRepository,
                                                                                        productsRepository)
  // Starts empty and is replaced by the status fetched in switchedVenue.
  var loginUserStatus: LoginUserStatus
  private val disposable = CompositeDisposable()
  // Holds the network loaded by getNetworkVenue and is returned by venueNetwork(); it stays null
  // until that fetch emits.
  private var venueNetwork: VenueNetwork? = null
  // Set in init when a deeplink switched the venue, and read once in onViewAttached.
  private var deeplinkSwitchedVenue: Boolean = false

  init {
    // -1 and an empty string mean the extra is absent; a missing intent is treated the same way.
    val switchingVenueId = intent?.getIntExtra("network_switching_venue_id", -1) ?: -1
    val switchingOrgUuid = intent?.getStringExtra("network_switching_org_uuid") ?: ""
    val switchingVenueIdDeeplink = intent?.getIntExtra("deeplink_switching_venue_id", -1) ?: -1
    val switchingOrgUuidDeeplink = intent?.getStringExtra("deeplink_switching_org_uuid") ?: ""
    val switchingVenueLocationIdDeeplink = intent?.getIntExtra(
        "deeplink_switching_location_id", -1) ?: -1

    // A switch needs both a non-negative id and a non-blank uuid; resetting the extras stops the
    // same Intent object from switching again.
    if (switchingVenueId > -1 && !switchingOrgUuid.isBlank()) {
      venueRepository.setVenueId(switchingVenueId, switchingOrgUuid)
      intent?.putExtra("network_switching_venue_id", -1)
      intent?.putExtra("network_switching_org_uuid", "")
    }

    // This runs after the network switch, so if both sets of extras are present the deeplink venue
    // is the one left set.
    if (switchingVenueIdDeeplink > -1 && !switchingOrgUuidDeeplink.isBlank()) {
      venueRepository.setVenueId(switchingVenueIdDeeplink, switchingOrgUuidDeeplink)
      deeplinkSwitchedVenue = true
      intent?.putExtra("deeplink_switching_venue_id", -1)
      intent?.putExtra("deeplink_switching_org_uuid", "")
    }

    // The location is applied on its own: with only location id 7 present, selectVenueLocation(7)
    // runs and no venue id changes.
    if (switchingVenueLocationIdDeeplink > -1) {
      venueRepository.selectVenueLocation(switchingVenueLocationIdDeeplink)
      intent?.putExtra("deeplink_switching_location_id", -1)
    }

    loginUserStatus = LoginUserStatus()
  }

  override fun onViewAttached(callback: Lifecycle.View) {
    // The cast throws if the attached view does not implement MainActivityLifecycle.View.
    view = callback as MainActivityLifecycle.View

    if (deeplinkSwitchedVenue) {
      // The flag is cleared first, so a later re-attach runs getStarted instead of repeating the
      // switch.
      deeplinkSwitchedVenue = false
      switchedVenue()
    }
    else {
      getStarted()
    }

    // The bus subscription is cleared on detach along with the others and made again on each
    // attach.
    subscribeOnDataChanges()
  }

  override fun onViewDetached() {
    disposable.clear()
    view = null
  }

  // Sends the user id, access token, stored location id and venue id, if any, to the mobile app
  // check; the view receives the result.
  override fun getStarted() {
    //try to get venueId
    //this my be null in case if user forget access code
    //so we make pass this parameter optionally in case we got it
    val venueId = try {
      venueRepository.getVenueId()
    } catch (e: Exception) {
      null
    }
    disposable.add(
        venueRepository.mobileAppCheck(
          authManager.userId(),
          authManager.accessToken(),
          PersistenceUtil.getSelectedVenueLocationId(app),
          venueId)
            .withDefaultThreading()
            .subscribe(
                { mobileAppCheckInfo -> view?.showMobileAppCheckInfoScreen(mobileAppCheckInfo) },
                { throwable -> handleErrors(throwable) })
    )
  }

  override fun getVenueInfo() {
    // Container apps need a selected venue, a logged-in user and no switch in progress before
    // venue details are loaded; otherwise organization selection is shown after a one-second
    // timer.
    if (venueRepository.isOptixContainer()) {
      // if user is signed in and venue id is stored then
      // fetch venue details for that venue id
      // else make user go to venue selection screen
      // also, if user is in the middle of switching venue/location,
      // the venue selection screen is shown
      if (venueRepository.isVenueSelected() && authManager.isLoggedIn &&
          !PersistenceUtil.isInMiddleOfSwitchingVenue(app)) {
        getVenue()
      } else {

        //valid venue Id is not available so land to venue selection
        //screen to select a venue
        disposable.add(
            Flowable.timer(1, TimeUnit.SECONDS)
                .observeOnMain()
                .subscribe { view?.showOrganizationSelection() })
      }
    } else {
      // now check whether this is a network
      // - if yes, fetch the venue network and then the venue details
      // - else fetch the venue details directly
      getIsNetwork()
    }
  }

  // Chooses between loading a network first or loading the venue directly, based on the
  // repository's answer.
  private fun getIsNetwork() {
    disposable.add(
        venueRepository.getIsNetwork()
            .withDefaultThreading()
            .subscribe(
                { isNetwork ->
                  if (isNetwork) {
                    getNetworkVenue()
                  } else {
                    getVenue()
                  }
                },
                { throwable -> handleErrors(throwable) })
    )
  }

  // The loaded venue list is not used; a successful load only moves the view to its second step.
  private fun getVenue() {
    disposable.add(
        venueRepository.getFullVenueInfo(true)
            // show loading indicator for at least one second
            .notBeforeMillis(1000)
            .withDefaultThreading()
            .subscribe({ venueList -> view?.secondStep() },
                       { throwable -> handleErrors(throwable) }))
  }

  // Unlike getVenue, this path sends a logged-out user to organization selection instead of the
  // second step.
  private fun getNetworkVenue() {
    disposable.add(
        venueRepository.getVenueNetwork()
            .toFlowable()
            .flatMap { venueInfo ->
              venueNetwork = venueInfo
              // The network is stored before the venue fetch, so venueNetwork() returns it even if
              // this fetch then fails.
              venueRepository.getFullVenueInfo(true)
            }
            // show loading indicator for at least one second
            .notBeforeMillis(1000)
            .withDefaultThreading()
            .subscribe({ venueList ->
              // if user present, then go directly to login
              // else, show organization selection
              if (authManager.isLoggedIn) {
                view?.secondStep()
              } else {
                view?.showOrganizationSelection()
              }
            },
                       { throwable -> handleErrors(throwable) }))
  }

  override fun venueNetwork(): VenueNetwork? {
    return venueNetwork
  }

  override fun loadUserVenueList(email: String) {
    // The refreshing indicator is turned on here; on success the list and the email go to the
    // view.
    view?.showRefreshing(true, false)
    disposable.add(venueRepository.getUserVenueList(email)
                       .withDefaultThreading()
                       .subscribe({ userVenueList ->
                                    view?.showUserVenueList(userVenueList, email)
                                  },
                                  { throwable -> handleErrors(throwable) })
    )
  }

  // An out-of-date app, or an up-to-date one that still has an alert webview, shows the update
  // screen; only an up-to-date app with no alert goes on to user details.
  override fun healthCheck() {
    disposable.add(userRepository.userNotification()
                       .withDefaultThreading()
                       .subscribe({ userNotification ->
                                    if (userNotification.isUpToDate) {
                                      if (userNotification.alertWebview == null) fetchUserDetails()
                                      else view?.showUpdateRequired(userNotification.alertWebview)
                                    } else view?.showUpdateRequired(userNotification.alertWebview)
                                  },
                                  { throwable -> handleErrors(throwable) })
    )
  }

  // Until on-boarding is done, the on-boarding assets are loaded instead of user details.
  private fun fetchUserDetails() {
    // check if on-boarding process is done - if not then get on-boarding extra assets
    if (!PersistenceUtil.isOnBoardingDone(app)) {
      getOnBoardingExtraAssets()
    } else {
      // blockingFirst waits on the calling thread for the first user id before the detail request
      // starts.
      getPublicDetail(userRepository.getUserId().blockingFirst())
    }
  }

  // The accepted terms version is saved from the fetched user before the view continues into the
  // app.
  override fun getPublicDetail(userId: Int) {
    disposable.add(userRepository.getUserDetail(userId).withDefaultThreading().subscribe({ user ->

      PersistenceUtil.setAcceptedTermsAndConditionsVersion(app,
                                                           user.termsVersion)

      if (view != null) checkShowCase(user)

    }, { throwable -> handleErrors(throwable) }))
  }

  // The subscriber is itself a Disposable, so adding it lets detach cancel the asset load.
  override fun getOnBoardingExtraAssets() {
    disposable.add(onBoardingRepository.getOnBoardingAssets().subscribeWith(
        OnBoardingExtraSubscriber()))
  }

  private fun checkShowCase(userDetail: UserDetail) {
    // at this point, we have user's details
    // so continue to app

    view?.continueToApp(userDetail)
  }

  // Chain: current user, then the login status looked up by their email (empty if there is no
  // user), which is stored, then the full venue info, and finally the stored status is emitted.
  private fun switchedVenue() {
    disposable.add(
        userRepository.user.flatMap { user ->
          userRepository.getUserStatusByEmail(loginUserStatus, user.get()?.email ?: "") }.flatMap { loginUserStatusExistingUser ->
          loginUserStatus = loginUserStatusExistingUser
          venueRepository.getFullVenueInfo(true) }.flatMap { Flowable.just(loginUserStatus) }
            .withDefaultThreading()
            .subscribe({ loginUserStatus1 ->
                         val memberId =
                           loginUserStatus1?.userStatus?.memberId ?: -1
                         // A missing status or member id falls back to -1 and UNKNOWN_MEMBER.
                         val memberStatus =
                           loginUserStatus1?.userStatus?.memberStatus() ?: Member.MemberStatus.UNKNOWN_MEMBER

                         // for user, if member id exists
                         // and also if incoming memberId also exists
                         // then only set the memberId
                         if (authManager.memberId() > -1 && memberId > -1) {
                           // The member id is replaced only when both ids are set: a stored 12 and
                           // an incoming 40 give 40, while a stored -1 is left unchanged.
                           authManager.setMemberId(memberId, memberStatus)
                         }

                         // After the status update, the normal start-up check runs for the newly
                         // selected venue.
                         getStarted()
                       },
                       { throwable -> handleErrors(throwable) }))
  }

  // All other app level notifications are subscribed here
  private fun subscribeOnDataChanges() {
    // Bus events are handled on the main thread; event types other than the two checked here are
    // ignored.
    disposable.add(RxBus.instance().observe()
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe { event ->
                         if (event is Events.ErrorEvent) {
                           // Errors from the bus are shown with refreshing turned off and keep the
                           // event's deeplink flag.
                           view?.showError(ErrorInfo(ErrorOrigin.CUSTOM,
                                                     event.title,
                                                     event.subTitle,
                                                     null,
                                                     null),
                                           enableRefreshing = false,
                                           fromDeeplinking = event.fromDeeplinking)
                         }
                         else if (event is Events.SwitchVenueOrLocationEvent) {
                           view?.switchVenueOrLocation(event)
                         }
                       })
  }

  private fun handleErrors(throwable: Throwable) {
    // Every request error is parsed into ErrorInfo and shown with refreshing turned on, and never
    // as a deeplink error.
    view?.showError(ErrorHandling.parseError(throwable),
                    enableRefreshing = true,
                    fromDeeplinking = false)
  }

  // Inner class, so it can reach the view and handleErrors of the view model that owns it.
  private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {
    override fun onNext(onBoardingAssets: OnBoardingAssets) {
      // Each emitted asset set starts the next activity through the view.
      view?.nextActivity(onBoardingAssets)
    }

    override fun onError(throwable: Throwable) {
      handleErrors(throwable)
    }

    /**
     * Completion needs no action; all the work happens in onNext.
     */
    override fun onComplete() {}
  }

}
