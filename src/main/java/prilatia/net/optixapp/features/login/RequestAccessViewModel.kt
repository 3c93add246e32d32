/*
 * Backs the request-access screen, checking the signed-in user's venue list against the current
 * organization and then moving them on into the app. A view is attached first, which stores the
 * callback and creates the composite that holds every subscription. Because each call adds through
 * a safe call on that composite, nothing subscribes before attach. Detach clears the composite and
 * drops the view. getUserMemberId either goes straight home or calls prepareAppAssets, which loads
 * venue data and then hands off to continueToApp. continueToApp either fetches onboarding assets
 * for the next activity or navigates home, syncs and starts the member status service.
 */
package prilatia.net.optixapp.features.login

import android.content.Intent

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subscribers.ResourceSubscriber

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.features.login.model.LoginUserStatus
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.services.MemberStatusService
import prilatia.net.optixapp.services.SyncManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class RequestAccessViewModel(
        private val app: PrilatiaApplication,
        intent: Intent?,
        private val venueRepository: VenueRepository,
        private val userRepository: UserRepository,
        paymentRepository: PaymentRepository,
        plansRepository: PlansRepository,
        productsRepository: ProductsRepository
) : RequestAccessLifecycle.ViewModel {

    /**
     * Null until onViewAttached runs, so any request made earlier is skipped entirely rather than
     * queued.
     */
    private var disposable: CompositeDisposable? = null
    private var view: RequestAccessLifecycle.View? = null

    /**
     * Falls back to an empty string when there is no intent or no "email" extra, and is passed
     * unchanged into every dialog.
     */
    private var email: String = intent?.getStringExtra("email") ?: ""
    private val requestManager: OnBoardingRequestManager = OnBoardingRequestManager(app, venueRepository, userRepository,
            paymentRepository, plansRepository, productsRepository)

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view does not implement
        // RequestAccessLifecycle.View.
        view = callback as RequestAccessLifecycle.View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        // clear() disposes the in-flight requests so their callbacks no longer reach the view
        // being dropped.
        disposable?.clear()
        view = null
    }

    override fun sendRequest() {
        disposable?.add(
                venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app))
                        .withDefaultThreading()
                        .subscribe({ organizations ->
                            var hasRequestedVenue = false
                            // Like hasRequestedVenue, this is decided by the venue matching the
                            // current organization; once it trips the one-day check this stays true
                            // for the rest of the loop.
                            var isRequestBlocked = false

                            // Only entries whose venueId equals the current organization id affect
                            // either flag. When there is no current organization, that id is -1.
                            organizations.forEach { org ->
                                //if org.id = current orgid && not 24 hours before last try, block access.
                                if (org.venueId == Integer.parseInt(APIVenueService.organization?.organization_id ?: "-1")) {
                                    // a pending membership (status 1) of the current organization sets this flag
                                    hasRequestedVenue = org.membership?.memberStatus == 1
                                    // Both sides of the comparison on the next line are in seconds
                                    // since the epoch.
                                    val currentTime = AppUtil.getCalendarInstance(app).timeInMillis / 1000
                                    // 86400 seconds is one day. For example, now = 1,000,000 and
                                    // requested = 950,000 gives 50,000, so the request is blocked.
                                    if (currentTime.toInt() - org.requestedTimestamp.toInt() < 86400) {
                                        isRequestBlocked = true
                                    }
                                }
                            }


                            // An existing request takes priority over the one-day block. Only the
                            // last branch starts a new request, and it leaves the button
                            // refreshing state untouched.
                            if (hasRequestedVenue) {
                                view?.showButtonRefreshing(false)
                                // Only the second of the three dialog flags is set here. The block
                                // case below sets only the third, and an approved member in
                                // checkMembership gets only the first.
                                view?.showDialog(false, true, false, email)
                            } else if (isRequestBlocked) {
                                view?.showButtonRefreshing(false)
                                view?.showDialog(false, false, true, email)
                            } else {
                                view?.requestAccess()
                            }
                            // Runs after every successful lookup, whichever branch was taken.
                            view?.showDescription()
                        }, {
                            view?.showButtonRefreshing(false)
                            view?.showError(ErrorHandling.parseError(it))
                        })
        )
    }

    override fun checkMembership(onlyShowApproved: Boolean) {
        disposable?.add(
                venueRepository.getUserVenueList(APIAuthService.getCachedEmailAddress(app))
                        .withDefaultThreading()
                        .subscribe({ organizations ->
                            var userHasAccess = false
                            organizations.forEach { org ->
                                if (org.venueId == Integer.parseInt(APIVenueService.organization?.organization_id ?: "-1") && org.requestedTimestamp == 0.toDouble()) {
                                    userHasAccess = true
                                }
                            }
                            if (userHasAccess) {
                                // The timer is stopped before the approval dialog, so it does not
                                // keep polling once access is confirmed.
                                view?.cancelTimer()
                                view?.showDialog(true, false, false, email)
                            } else if (!onlyShowApproved) {
                                view?.showDialog(false, true, false, email)
                            }
                        }, {
                            view?.showError(ErrorHandling.parseError(it))
                        })
        )

    }

    override fun getUserMemberId(email: String) {
        disposable?.add(
                userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                        .withDefaultThreading()
                        .subscribe({
                            // Hidden members skip venue data loading and go straight home with a
                            // full sync.
                            if (it.userStatus.memberStatus() == Member.MemberStatus.HIDDEN_MEMBER) {
                                OptixNavUtils.navigateToHomeAndClearStack(this.app)
                                SyncManager.syncAllNow(this.app)
                            } else {
                                prepareAppAssets(false)
                            }
                        }, {
                            view?.showError(ErrorHandling.parseError(it))
                        })
        )

    }

    override fun getOnBoardingExtraAssets() {
        // subscribeWith returns the subscriber itself, which is disposable, so the composite can
        // cancel it on detach.
        disposable?.add(
                requestManager.getOnBoardingAssets()
                        .subscribeWith(OnBoardingExtraSubscriber())
        )
    }

    override fun prepareAppAssets(changedVenue: Boolean) {
        view?.showRefreshing(true, true)
        // The item type is widened to Any because the two repository calls below return different
        // streams, and only their completion order matters here.
        val flowable: Flowable<out Any> = Flowable.just(changedVenue)
                .flatMap { currentChangedVenue ->
                    if (currentChangedVenue) {
                        venueRepository.getFullVenueInfo(false)
                    } else {
                        venueRepository.getLocations(false)
                    }
                }
        disposable?.add(
                flowable.withDefaultThreading()
                        .subscribe({
                            continueToApp()
                        }, {
                            view?.showError(ErrorHandling.parseError(it))
                        })
        )
    }

    private fun continueToApp() {
        // Until onboarding is marked done, the refreshing indicator stays visible until the
        // onboarding subscriber clears it.
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets()
        } else {
            view?.showRefreshing(false, false)
            OptixNavUtils.navigateToHomeAndClearStack(app)
            SyncManager.syncAllNow(app)
            MemberStatusService.start(app)
        }
    }

    /**
     * Class that observes onboarding all the data requirements
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {

        /**
         * Reads the outer class's current view when each item arrives, so results after detach are
         * dropped.
         */
        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            view?.showRefreshing(false, false)
            view?.nextActivity(onBoardingAssets)
        }

        override fun onError(t: Throwable) {
            view?.showError(ErrorHandling.parseError(t))
        }

        override fun onComplete() {
            view?.showRefreshing(false, false)
        }
    }

}
