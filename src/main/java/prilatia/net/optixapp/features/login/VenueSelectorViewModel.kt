/*
 * Backs a venue picker screen. initState reads a coordinate pair from the launching intent.
 * searchVenues, loadVenues or loadVenueNetwork then each fill the view with a venue list.
 * openNextActivity fetches the chosen venue's full info and the cached email's login status, then
 * hands the result to the view. Every subscription goes into one CompositeDisposable that
 * onViewDetached clears, and results reach the screen only through the nullable view reference.
 * Failures of any request pass through handleErrors.
 */
package prilatia.net.optixapp.features.login

import android.content.Intent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.login.model.VenueListItem
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Lists venues (the user's own, the network's, or those near a point) and opens the login flow
 * for the one picked, as [LoginEmailViewModel] does after the email step.
 */
class VenueSelectorViewModel(
        private val app: PrilatiaApplication,
        private val venueRepository: VenueRepository,
        private val userRepository: UserRepository,
        paymentRepository: PaymentRepository,
        plansRepository: PlansRepository,
        productsRepository: ProductsRepository,
        private val authManager: AuthManager
) : VenueSelectorLifecycle.ViewModel {

    private var view: VenueSelectorLifecycle.View? = null
    /**
     * Set just before the full-venue request starts and reset in both its success and error
     * branches, so isLoadingFullVenue reports whether that request is still running.
     */
    private var loadingFullVenue = false
    /**
     * Both coordinates stay 0.0 unless initState finds them in the intent, and searchVenues sends
     * them unchanged.
     */
    private var longitude = 0.0
    private var latitude = 0.0
    private val disposable = CompositeDisposable()
    /**
     * Built from the same repositories this view model receives, and used only by
     * getOnBoardingExtraAssets.
     */
    private val onBoardingRepository = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement
        // VenueSelectorLifecycle.View.
        view = callback as VenueSelectorLifecycle.View
    }

    override fun onViewDetached() {
        // clear, unlike dispose, leaves the container usable, so requests made after a later
        // attach are still tracked.
        disposable.clear()
        view = null
    }

    override fun initState(intent: Intent?) {
        // A null intent and a missing extra both leave the value at 0.0.
        longitude = intent?.getDoubleExtra("longitude", 0.0) ?: 0.0
        latitude = intent?.getDoubleExtra("latitude", 0.0) ?: 0.0
    }

    override fun searchVenues() {
        view?.showRefreshing(true)
        // Passes SEARCH_LIMIT (50) as the third argument of the search around the stored
        // coordinates.
        disposable.add(
            venueRepository.searchVenues(longitude, latitude, SEARCH_LIMIT)
                .withDefaultThreading()
                .subscribe(
                    { view?.showVenues(it) },
                    { handleErrors(it) }
                )
        )
    }

    override fun loadVenues() {
        view?.showRefreshing(true)
        disposable.add(
            venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app))
                .withDefaultThreading()
                .subscribe(
                    { view?.showVenues(it) },
                    { handleErrors(it) }
                )
        )
    }

    /**
     * The user's venues that belong to the current network.
     */
    override fun loadVenueNetwork(forceRefresh: Boolean) {
        view?.showRefreshing(true)
        // Loads the network first and only then the user's venues. It keeps a venue when its
        // venueId, turned into a string, is among the network's orgIds: with org ids {"12", "40"},
        // venue 12 stays and venue 7 is dropped.
        disposable.add(
            venueRepository.getVenueNetwork().toFlowable()
                .flatMap { network ->
                    val networkIds = network.networkOrgsInfo.map { it.orgId }.toSet()
                    venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app))
                        .map { venues -> venues.filter { networkIds.contains(it.venueId.toString()) } }
                }
                .withDefaultThreading()
                .subscribe(
                    { view?.showVenues(it) },
                    { handleErrors(it) }
                )
        )
    }

    override fun openNextActivity(venueId: Int, orgUuid: String) {
        view?.showFullRefreshing(true, false)
        // With venueId -1 the venue already set in the repository is kept, and only its info is
        // loaded.
        if (venueId != -1) venueRepository.setVenueId(venueId, orgUuid)
        loadingFullVenue = true
        val email = APIAuthService.getCachedEmailAddress(app)

        // Chain: full venue info, then the email's status written into a fresh LoginUserStatus,
        // then the user record only when LoginFlowUtil returns flow 2. Any other flow passes the
        // status through unchanged.
        val getVenueFullInfo = venueRepository.getFullVenueInfo(true)
            .flatMap { userRepository.getUserStatusByEmail(LoginUserStatus(), email) }
            .flatMap {
                // flow 2 (login onboarding) also needs the full user
                if (LoginFlowUtil.getNextLoginPageFlow(Features.with(app), it.userStatus, true) == 2) {
                    userRepository.getUserByEmail(it, email)
                } else {
                    Flowable.just(it)
                }
            }

        disposable.add(
            getVenueFullInfo
                .withDefaultThreading()
                .subscribe(
                    {
                        // Reset on both outcomes so isLoadingFullVenue never stays true after the
                        // request ends.
                        loadingFullVenue = false
                        // The stored member id is updated before the view is told to move on.
                        overrideMemberId(it)
                        view?.showNextActivity(it)
                    },
                    {
                        loadingFullVenue = false
                        handleErrors(it)
                    }
                )
        )
    }

    override fun getOnBoardingExtraAssets() {
        view?.showFullRefreshing(true, false)
        // The completion callback hides the full-screen indicator. An error instead goes through
        // handleErrors, which calls showRefreshing(false), not showFullRefreshing.
        disposable.add(onBoardingRepository.getOnBoardingAssets()
            .withDefaultThreading()
            .subscribe(
                { view?.showOnBoardingResult(it) },
                { handleErrors(it) },
                { view?.showFullRefreshing(false, false) })
        )
    }

    override fun loginWithSocial() {
        // These screens carry no social sign-in, so the login flow never asks for one here.
    }

    override fun isLoadingFullVenue(): Boolean = loadingFullVenue

    private fun overrideMemberId(loginUserStatus: LoginUserStatus) {
        // A missing userStatus gives memberId -1 and UNKNOWN_MEMBER.
        val memberId = loginUserStatus.userStatus?.memberId ?: -1
        val memberStatus = loginUserStatus.userStatus?.memberStatus() ?: Member.MemberStatus.UNKNOWN_MEMBER
        // Replaces the id only when AuthManager already holds one and the server returned one.
        // Stored 5 with returned 9 sets 9; stored -1 leaves it unchanged.
        if (authManager.memberId() > -1 && memberId > -1) {
            authManager.setMemberId(memberId, memberStatus)
        }
    }

    private fun handleErrors(t: Throwable) {
        view?.showRefreshing(false)
        // The throwable is turned into a displayable error by ErrorHandling.parseError.
        view?.showError(ErrorHandling.parseError(t))
    }

    companion object {
        private const val SEARCH_LIMIT = 50
    }
}
