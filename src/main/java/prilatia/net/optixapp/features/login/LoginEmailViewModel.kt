/*
 * Decides where the email step of login goes next and tells the attached view. Container apps look
 * the user up by email and route to the new-member sheet, social login, the password page or
 * new-user creation. Other apps check membership in the current venue and, if it is found, load
 * full venue info and the user's status before handing the result to the view. Every request goes
 * into one CompositeDisposable that is cleared on detach, and set email and socialUserInfo before
 * calling checkMembership or openNextActivity, since both read them.
 */
package prilatia.net.optixapp.features.login

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class LoginEmailViewModel(
        private val app: PrilatiaApplication,
        private val venueRepository: VenueRepository,
        private val userRepository: UserRepository,
        paymentRepository: PaymentRepository,
        plansRepository: PlansRepository,
        productsRepository: ProductsRepository,
        private val authManager: AuthManager
)  : LoginEmailLifecycle.ViewModel {

    /**
     * Set to null on detach, and every view call uses a safe call, so a result that arrives with
     * no view attached is ignored.
     */
    private var view: LoginEmailLifecycle.View? = null
    /**
     * True from the start of openNextActivity until its chain succeeds or fails; both callbacks
     * reset it.
     */
    private var loadingFullVenue = false

    override var email: String = ""
    override var socialUserInfo: SocialLoginUserInfo? = null
    private val disposable = CompositeDisposable()
    /**
     * Built once per view model from the same repositories, so onboarding requests share their
     * state.
     */
    private val onBoardingRepository = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view does not implement
        // LoginEmailLifecycle.View.
        view = callback as LoginEmailLifecycle.View
    }

    override fun onViewDetached() {
        // clear() cancels pending requests but leaves the container usable, so requests made after
        // reattaching can still be added.
        disposable.clear()
        view = null
        return
    }

    override fun checkMembership() {
        view?.showFullRefreshing(true, false)

        // Container apps look the user up by email across venues; other apps only ask whether a
        // member exists in the stored venue.
        if (venueRepository.isOptixContainer()) { //user goes through login flow
            var userStatus = LoginUserStatus()
            disposable.add(
                userRepository.getUserByEmail(userStatus, email)
                    .withDefaultThreading()
                    .subscribe(
                        {

                            // A null user means no account, so the new-member sheet opens. When a
                            // user exists, social info wins over member status; otherwise active
                            // members get the password page and everyone else gets new-user
                            // creation.
                            when(it.user){
                                null -> {
                                    view?.showFullRefreshing(false, false)
                                    view?.openNewMemberBottomFragment()
                                }
                                else -> {
                                    if (socialUserInfo != null)
                                        loginWithSocial()
                                    else
                                        if (it.user!!.status == Member.MemberStatus.ACTIVE_MEMBER) {
                                            view?.showPasswordInputPage(email)
                                        } else {
                                            view?.openNewUserCreate(it.user!!)
                                        }
                                }
                            }
                        },
                        { handleErrors(it) }
                    )
            )
        } else { //for business users
            disposable.add(
                userRepository.getMemberExistsByEmail(venueRepository.getVenueId(), email)
                    .withDefaultThreading()
                    .subscribe(
                        {
                            // A true result continues with the stored venue id and organization
                            // uuid; false opens the same new-member sheet as the container path.
                            if (it) {
                                openNextActivity(venueRepository.getVenueId(), venueRepository.getOrganizationUuid())
                            } else {
                                view?.showFullRefreshing(false, false)
                                view?.openNewMemberBottomFragment()
                            }
                        },
                        { handleErrors(it)}
                    )
            )
        }
    }

    /**
     * The parameter shadows the email property, so the venue list is fetched for the passed
     * address, which loginWithSocial takes from the fetched user details.
     */
    override fun loadUserVenueList(email: String){
        disposable.add(
            venueRepository.getUserVenueList(email)
                .withDefaultThreading()
                .subscribe(
                    {
                        view?.showFullRefreshing(false, false)
                        view?.loadVenueList(it, email)
                    },
                    { handleErrors(it)}
                )

        )
    }

    override fun openNextActivity(venueId: Int, orgUuid: String) {
        view?.showFullRefreshing(true, false)
        // -1 keeps the venue already stored; any other id is stored with its organization before
        // the venue info request is built.
        if (venueId != -1) venueRepository.setVenueId(venueId, orgUuid)
        loadingFullVenue = true

        // Runs three requests in sequence: full venue info, then the user status for email, then
        // the full user lookup only when LoginFlowUtil picks flow 2. For example, flow 3 passes
        // the status through unchanged with Flowable.just.
        val getVenueFullInfo = venueRepository.getFullVenueInfo(true)
            .flatMap {
                val loginUserStatus = LoginUserStatus()
                userRepository.getUserStatusByEmail(loginUserStatus, email)
            }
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
                        loadingFullVenue = false
                        // The member id is updated before the view reads the status to pick the
                        // next screen.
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



    override fun getNewUserInfoContainer() {
        view?.showFullRefreshing(true, false)
        var userStatus = LoginUserStatus()
        disposable.add(
                userRepository.getUserByEmail(userStatus, email)
                        .withDefaultThreading()
                        .subscribe(
                                {
                                    val user: User
                                    // With no existing user, a User built from the email alone
                                    // still lets the creation form open with that email.
                                    if (it.user == null) {
                                        user = User(email)
                                    } else {
                                        user = it.user!!
                                    }
                                    // if we land on the new user page and the user is actually already a member
                                    // move on to open the next activity
                                    if (user.status == Member.MemberStatus.ACTIVE_MEMBER && !venueRepository.isOptixContainer()) {
                                        openNextActivity(venueRepository.getVenueId(), venueRepository.getOrganizationUuid())
                                    } else {
                                        view?.openNewUserCreate(user)
                                    }
                                },
                                { handleErrors(it)}
                        )
        )
    }

    override fun getOnBoardingExtraAssets() {
        view?.showFullRefreshing(true, false)
        // The spinner is hidden only in the completion callback; the error path just reports the
        // error.
        disposable.add(onBoardingRepository.getOnBoardingAssets()
            .withDefaultThreading()
            .subscribe (
                { onBoardingResult ->
                    view?.showOnBoardingResult(onBoardingResult)
                },
                {t -> handleErrors(t) },
                {view?.showFullRefreshing(false, false)})
        )
    }

    /**
     * Login the user with their social account info
     */
    override fun loginWithSocial() {
        // Does nothing when socialUserInfo is null. The social login yields a userId, whose
        // details are then fetched, and their terms version is saved as accepted.
        socialUserInfo?.let { userInfo ->
            disposable.add(
                userRepository.loginWithSocial(userInfo)
                    .flatMap { userRepository.getUserDetail(it.userId) }
                    .withDefaultThreading()
                    .subscribe(
                        {
                            //success
                            PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, it.termsVersion)
                            AmplitudeAnalytics.trackEvent(app, LogEvents.SOCIAL_LOGIN_SUCCESS)

                            // Business apps, meaning neither container nor network apps, go on to
                            // onboarding assets; container and network apps load the venue list
                            // for the account's email.
                            if (!venueRepository.isOptixContainer() && !venueRepository.isNetwork())
                                //business user -continue to onboarding
                                getOnBoardingExtraAssets()
                            else
                                //container or network app -continue to the venue list
                                loadUserVenueList(it.email)
                        },
                        {
                            //error
                            val message = ErrorHandling.parseErrorAndLog(app, LogEvents.SOCIAL_LOGIN_FAILED, it)
                            // The failure is parsed and logged under SOCIAL_LOGIN_FAILED before
                            // the parsed message is shown.
                            handleErrors(message)
                        }
                    )
            )
        }
    }

    /**
     * A null status or a missing userStatus leaves the stored member id alone, because memberId
     * falls back to -1.
     */
    private fun overrideMemberId(loginUserStatus: LoginUserStatus?){
        if (loginUserStatus == null) return

        var memberId = with(loginUserStatus) {
            if (userStatus != null) {
                userStatus!!.memberId
            } else {
                -1
            }
        }

        // Defaults to UNKNOWN_MEMBER when the status has no userStatus.
        var memberStatus = loginUserStatus?.userStatus?.memberStatus() ?: Member.MemberStatus.UNKNOWN_MEMBER

        // The override happens only when both ids are at least 0. For example, a stored 12 and a
        // fetched 45 store 45 with its status, while a stored -1 leaves everything unchanged.
        if(authManager.memberId() > -1 && memberId > -1) {
            //overriding memberId so that it can be passed to the next screen, only when we got the memberId
            //from the user status
            authManager.setMemberId(memberId, memberStatus)
        }

    }

    /**
     * Errors become display messages through ErrorHandling.parseError and are dropped once the
     * view is detached.
     */
    private fun handleErrors(t: Throwable) {
        view?.showError(ErrorHandling.parseError(t))

    }
}
