/*
 * Runs the login steps that follow the password screen, sending the user home, to request access,
 * to a venue list or to onboarding, depending on member status, venue setup and saved onboarding
 * state. getUserDetails saves the accepted terms version and then either loads the venue list or
 * checks member status through getUserMemberId. A single active network venue is picked
 * automatically and fed into prepareAppAssets. Once venue info or locations load, continueToApp
 * either fetches onboarding assets for the view or goes home and starts syncing. Requests only
 * start between onViewAttached and onViewDetached, because each one is added through the nullable
 * disposable, which is null until the first attach.
 */
package prilatia.net.optixapp.features.login

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subscribers.ResourceSubscriber
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.features.Features
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.services.MemberStatusService
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class LoginPasswordViewModel(

    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository,
    productsRepository: ProductsRepository)
    : LoginPasswordLifecycle.ViewModel {

    /**
     * Created on each attach; clear() on detach disposes pending requests but, unlike dispose(),
     * leaves the container able to accept new ones.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Nulled on detach; every callback goes through view?., so results that arrive afterwards
     * update no UI, though navigation and sync calls that use app still run.
     */
    private var view: LoginPasswordLifecycle.View? = null
    /**
     * Built from the same repositories and used only to fetch onboarding assets.
     */
    private val requestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository, productsRepository)

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view does not implement
        // LoginPasswordLifecycle.View.
        view = callback as LoginPasswordLifecycle.View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        disposable?.clear()
        view = null
    }

    override fun getUserMemberId(email: String) {
        // The branches are checked in order: hidden member first, then request access for a
        // memberId of -1 when that feature is on, then network venues, and otherwise locations for
        // the current venue.
        disposable?.add(userRepository.getUserStatusByEmail(LoginUserStatus(), email)
            .withDefaultThreading()
            .subscribe({ userStatus ->
                    if (userStatus.userStatus.memberStatus() == Member.MemberStatus.HIDDEN_MEMBER) {

                        // A HIDDEN_MEMBER goes straight to home, skipping the remaining checks,
                        // and a full sync is started.
                        OptixNavUtils.navigateToHomeAndClearStack(app)
                        SyncManager.syncAllNow(app)

                    }
                    // If the user tries to log in with an email that isn't associated with a member
                    // record and requesting membership is enabled, we should push them to the
                    // "request membership" workflow.
                    else if (Features.with(app).hasFeature("feature.request_membership") && userStatus.userStatus.memberId == -1) {
                        view?.openRequestAccess(email)
                    } else if (venueRepository.isNetwork) {
                        loadUserVenueList(email)
                    } else {
                        // false makes prepareAppAssets load only locations, not full venue info.
                        prepareAppAssets(false)
                    }
                },
                { error ->
                    view?.showError(ErrorHandling.parseError(error))
                }))

    }

    override fun getUserDetails(email: String, userId: Int) {
        // addAll with a single disposable works the same as add.
        disposable?.addAll(userRepository.getUserDetail(userId)
            .withDefaultThreading()
            .subscribe({ userDetail ->
                PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, userDetail.termsVersion)
                // Container setups go straight to the venue list and skip the member status
                // routing in getUserMemberId.
                if (venueRepository.isOptixContainer) {
                    loadUserVenueList(email)
                } else {
                    getUserMemberId(email)
                }
            },
            { error ->
                view?.showError(ErrorHandling.parseError(error))
            }))
    }

    /**
     * Get OnBoardingExtraAssets and pass them on to the view.
     */
    override fun getOnBoardingExtraAssets() {
        // Unlike the other requests, no withDefaultThreading is applied here, so the subscriber
        // runs on whatever threads the request manager's Flowable uses.
        disposable?.add(requestManager.getOnBoardingAssets()
            .subscribeWith<OnBoardingExtraSubscriber>(OnBoardingExtraSubscriber()))
    }

    override fun loadUserVenueList(email: String) {
        view?.showRefreshing(true, false)
        disposable?.add(venueRepository.getUserVenueList(email)
            .withDefaultThreading()
            .subscribe({ venues ->
                if (venues.size == 1 && venueRepository.isNetwork) {
                    val membership = venues[0].membership
                    if (membership != null && membership!!.memberStatus == Member.MemberStatus.ACTIVE_MEMBER.rawValue()) {
                        val venueId = venues[0].venueId
                        val organizationUUID = venues[0].organizationUuid
                        // The venue is set before prepareAppAssets(true), so the full venue info
                        // fetched next is for this venue.
                        venueRepository.setVenueId(venueId, organizationUUID)
                        prepareAppAssets(true)
                        // Returning here skips showUserVenueList, so the list never appears for
                        // the auto-selected case.
                        return@subscribe
                    }
                }
                view?.showUserVenueList(venues, email)
            },
            { error ->
                view?.showError(ErrorHandling.parseError(error))
            }))
    }

    override fun prepareAppAssets(changedVenue: Boolean) {
        view?.showRefreshing(true, true)

        // Wrapping the flag in Flowable.just lets both requests share one Flowable<Any> chain;
        // only the request that is made differs.
        val flowable: Flowable<Any> = Flowable.just(changedVenue).flatMap {
            if (it) {
                return@flatMap venueRepository.getFullVenueInfo(false)
            } else {
                return@flatMap venueRepository.getLocations(false)
            }
        }

        disposable?.add(flowable.withDefaultThreading()
            .subscribe ({
                // Called for each item the chosen request emits, so a stream with several items
                // would run continueToApp several times.
                continueToApp()
            },  { error ->
                view?.showError(ErrorHandling.parseError(error))
            }
            ))
    }

    /**
     * The saved onboarding flag decides between fetching onboarding assets and going home.
     */
    private fun continueToApp() {
        // Once we've got everything we want, check if we should start OnBoarding
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets()
        } else {
            view?.showRefreshing(false, false)
            OptixNavUtils.navigateToHomeAndClearStack(app)
            SyncManager.syncAllNow(app)
            // Started only on the path where onboarding is already done.
            MemberStatusService.start(app)
        }
    }

    /**
     * Hands the loaded on boarding assets to the view to open the next activity.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {
        /**
         * Being an inner class, it reads the view field at the moment of each event, so a detached
         * view is skipped.
         */
        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            view?.showRefreshing(false, false)
            view?.nextActivity(onBoardingAssets)
        }

        override fun onError(t: Throwable) {
            view?.showError(ErrorHandling.parseError(t))
        }

        /**
         * Also hides the refresh indicator for a stream that completes without emitting assets.
         */
        override fun onComplete() {
            view?.showRefreshing(false, false)
        }
    }
}
