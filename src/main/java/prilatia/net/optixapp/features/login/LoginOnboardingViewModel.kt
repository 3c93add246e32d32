/*
 * Runs the login, sign-up and onboarding flow for a view that is attached and detached around it.
 * Sign-up and registration log in through the auth service, whose callbacks report either the user
 * or an error to the view. Venue loading either picks the venue by itself or shows the venue list.
 * Picking a venue leads to prepareAppAssets. Once venue data has loaded, continueToApp either goes
 * home or fetches onboarding assets for OnBoardingExtraSubscriber. Every Rx call lands in the
 * shared CompositeDisposable, and any call made before onViewAttached subscribes nothing, because
 * a safe call skips its argument when the receiver is null.
 */
package prilatia.net.optixapp.features.login

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subscribers.ResourceSubscriber

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.errorHandling.ErrorOrigin
import prilatia.net.optixapp.utilities.errorHandling.ErrorType
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class LoginOnboardingViewModel(private val app: PrilatiaApplication, private val venueRepository: VenueRepository, val userRepository: UserRepository, paymentRepository: PaymentRepository, plansRepository: PlansRepository, productsRepository: ProductsRepository) : LoginOnboardingLifecycle.ViewModel, APIAuthService.APIAuthService_Login {

    /**
     * Null until onViewAttached runs. Each attach replaces it with a new composite.
     */
    private var disposable: CompositeDisposable? = null
    private var view: LoginOnboardingLifecycle.View? = null

    private var authService: APIAuthService = APIAuthService(app)

    private val onBoardingRequestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)

    /**
     * The callback must be a LoginOnboardingLifecycle.View, or the cast throws ClassCastException.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as LoginOnboardingLifecycle.View
        disposable = CompositeDisposable()
    }

    /**
     * clear() disposes pending requests but leaves the composite usable. Nulling the view makes
     * late callbacks, such as auth results that the composite does not track, do nothing.
     */
    override fun onViewDetached() {
        disposable?.clear()
        view = null
    }

    /**
     * In case we only have one venue and we log in to Optix Network, skip this process.
     * Otherwise show list of venues the user is a member of.
     *
     * @param email user email
     */
    override fun loadUserVenueList(email: String) {
        view?.showRefreshing(true, false)

        disposable?.add(venueRepository.getUserVenueList(email)
                .withDefaultThreading()
                .subscribe(Consumer {
                    val showVenueList: Boolean

                    // The venue is chosen automatically only when exactly one venue comes back and
                    // the repository is in network mode. For example, one active venue on the
                    // network calls prepareAppAssets, while two venues or one inactive membership
                    // shows the list.
                    if (it.size == 1 && venueRepository.isNetwork()) {
                        // A null membership counts as not active, so the venue list is shown.
                        val isActiveMember = it[0].membership != null && it[0].membership?.memberStatus == Member.MemberStatus.ACTIVE_MEMBER.rawValue()

                        if (isActiveMember)  {
                            // The venue id must be stored before prepareAppAssets, which loads
                            // full info for the chosen venue.
                            venueRepository.setVenueId(it[0].venueId, it[0].organizationUuid)

                            prepareAppAssets(email, true)
                            showVenueList = false
                        } else {
                            showVenueList = true
                        }

                    } else {
                        showVenueList = true
                    }

                    if (showVenueList) {
                        view?.showUserVenueList(it, email)
                    }

                }, Consumer {
                    view?.showError(ErrorHandling.parseError(it))
                }))
    }

    /**
     * Network login
     *
     * @param email user email
     */
    override fun finishNetworkLogin(email: String) {
        // The returned status is not used; only a successful lookup moves on to loading the venue
        // list.
        disposable?.add(userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                .withDefaultThreading()
                .subscribe(Consumer {
                    loadUserVenueList(email)

                }, Consumer {
                    view?.showError(ErrorHandling.parseError(it))
                }))
    }

    /**
     * The onboarding assets are requested only after the status lookup succeeds. The status result
     * itself is dropped by flatMap.
     */
    fun getOnBoardingExtraAssets(email: String) {
        disposable?.add(userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                .flatMap { onBoardingRequestManager.getOnBoardingAssets() }
                .withDefaultThreading()
                .subscribeWith(OnBoardingExtraSubscriber())
        )
    }

    /**
     * Get all assets before displaying any screens.
     *
     * @param email
     */
    override fun prepareAppAssets(email: String, changedVenue: Boolean) {
        view?.showRefreshing(true, true)

        // Wrapping the flag in a Flowable lets flatMap choose the request. true loads full venue
        // info and false loads only locations. Each value the inner stream emits runs
        // continueToApp.
        disposable?.add(Flowable.just<Boolean>(changedVenue)
                .withDefaultThreading()
                .flatMap {
                    if (it) {
                        venueRepository.getFullVenueInfo(false)

                    } else {
                        venueRepository.getLocations(false)
                    }
                }
                .subscribe(Consumer {
                    continueToApp(email)

                }, Consumer {
                    view?.showError(ErrorHandling.parseError(it))
                }))
    }

    private fun continueToApp(userEmail: String) {
        // When onboarding is not done, the spinner stays on until OnBoardingExtraSubscriber hides
        // it.
        if (!PersistenceUtil.isOnBoardingDone(app))
            getOnBoardingExtraAssets(userEmail)
        else {
            view?.showRefreshing(false, false)
            OptixNavUtils.navigateToHomeAndClearStack(app)
        }
    }

    override fun signupUser(email: String, name: String, surname: String, password: String, recaptchaToken: String) {
        view?.showRefreshing(true, true)

        disposable?.add(userRepository.signupUser(email, name, surname, password, recaptchaToken)
                .withDefaultThreading()
                .subscribe(Consumer {
                    // Login upon success
                    authService.login(app, email, password, this)

                }, Consumer {
                    val errorInfo = ErrorHandling.parseError(it)
                    // An existing member is logged in with the same credentials instead of getting
                    // an error. The outcome arrives through the apiAuthService_ callbacks below.
                    if (errorInfo.errorType == ErrorType.MEMBER_ALREADY_EXISTS) {
                        // Try to login
                        authService.login(app, email, password, this)

                    } else {
                        view?.showError(errorInfo)
                    }
                }))
    }

    override fun completeRegistration(email: String, name: String, surname: String, password: String) {
        view?.showRefreshing(true, true)

        disposable?.add(userRepository.completeRegistration(email, name, surname, password)
                .withDefaultThreading()
                .subscribe(Consumer {
                    // Login upon success
                    authService.login(app, email, password, this)

                }, Consumer {
                    val errorInfo = ErrorHandling.parseError(it)
                    // Same handling as signupUser: an existing member is logged in with the given
                    // credentials.
                    if (errorInfo.errorType == ErrorType.MEMBER_ALREADY_EXISTS) {
                        // Try to login
                        authService.login(app, email, password, this)

                    } else {
                        view?.showError(errorInfo)
                    }
                }))
    }

    /**
     * Called by the auth service after login. A null user is shown as a custom error instead of
     * being passed to loggedIn.
     */
    override fun apiAuthService_LoginSuccess(user: User?) {
        if (user != null)
            view?.loggedIn(user)
        else
            view?.showError(ErrorInfo(ErrorOrigin.CUSTOM, "User not found", "Please try logging in again. If issue persists, please contact the admin."))
    }

    /**
     * The auth service's ErrorInfo is passed through ErrorHandling.parseError before display.
     */
    override fun apiAuthService_LoginFailed(errorInfo: ErrorInfo?) {
        view?.showError(ErrorHandling.parseError(errorInfo!!))
    }

    /**
     * Declared inner so it can reach the view field of the view model.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {

        /**
         * Hides the spinner and hands the assets to the view for the next screen.
         */
        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            view?.showRefreshing(false, false)
            view?.nextActivity(onBoardingAssets)
        }

        override fun onError(t: Throwable) {
            view?.showError(ErrorHandling.parseError(t))
        }

        /**
         * Hides the spinner once the stream completes.
         */
        override fun onComplete() {
            view?.showRefreshing(false, false)
        }
    }

}
