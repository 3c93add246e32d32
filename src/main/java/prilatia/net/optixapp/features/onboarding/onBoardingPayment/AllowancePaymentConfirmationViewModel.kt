/*
 * Drives the allowance payment confirmation screen. It reads onboarding assets from the launching
 * intent, then loads account contracts to decide whether cards are fetched for a team or for the
 * member, and remembers the default card. After that it either loads the allowance price or runs
 * the purchase. Every request is added to a CompositeDisposable that onViewAttached creates and
 * onViewDetached clears, so attach must come before getVenueData or payAfterAddingPayment. Results
 * reach the view through null-safe calls, so updates that arrive after detach are dropped.
 */
package prilatia.net.optixapp.features.onboarding.onBoardingPayment

import android.content.Intent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.products.model.ProductItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * The ViewModel of the allowance payment confirmation screen
 */
class AllowancePaymentConfirmationViewModel(private val app: PrilatiaApplication, val venueRepository: VenueRepository,
    val userRepository: UserRepository, paymentRepository: PaymentRepository?, plansRepository: PlansRepository?, productsRepository: ProductsRepository) :
        AllowancePaymentConfirmationLifecycle.ViewModel {

    /**
     * Set on attach and nulled on detach. Every callback calls it with ?., so a late response does
     * nothing instead of crashing.
     */
    private var view: AllowancePaymentConfirmationLifecycle.View? = null

    /**
     * Replaced with the full contract list on every getDefaultPaymentMethod run.
     */
    private var accountContracts: ArrayList<AccountContract> = ArrayList()

    /**
     * The !! makes construction throw a NullPointerException if either nullable repository is
     * null.
     */
    private val requestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository!!, plansRepository!!, productsRepository)
    /**
     * Null until onViewAttached. getDefaultPaymentMethod and onViewDetached use !!, so calling
     * them before attach throws.
     */
    private var disposable: CompositeDisposable? = null

    private var onBoardingAssets: OnBoardingAssets? = null

    /**
     * Holds the last card flagged defaultCard in the latest getCards response. getPaymentMethod
     * returns it only when onBoardingAssets is null.
     */
    private var defaultPaymentMethod: PaymentMethod? = null

    override fun initState(intent: Intent?){
        // Throws if the intent or its extras are null. If the key is absent, onBoardingAssets
        // stays null.
        val bundle = intent!!.extras!!
        if(bundle.containsKey("on_boarding_assets")){
            onBoardingAssets = bundle["on_boarding_assets"] as OnBoardingAssets?
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as AllowancePaymentConfirmationLifecycle.View
        // A fresh container on each attach, so requests started after a detach and reattach are
        // tracked again.
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        view = null
        // clear disposes pending requests but leaves the container usable.
        disposable!!.clear()
    }


    override fun getSelectedAllowance(): ProductItem{
        // Throws when onBoardingAssets is null. getVenueData and both card-loading paths call
        // this, so they need the intent extra.
        return onBoardingAssets!!.selectedAllowance
    }

    /**
     * When assets exist, this returns their stored card, not the one just loaded into
     * defaultPaymentMethod.
     */
    override fun getPaymentMethod(): PaymentMethod? {
        if(onBoardingAssets == null){
            return defaultPaymentMethod
        }
        return onBoardingAssets!!.defaultPaymentMethod
    }

    override fun getOnBoardingAssets(): OnBoardingAssets? {
        return onBoardingAssets
    }

    override fun getVenueData() {
        // The spinner stays up until getPlanPrice finishes or the card load fails.
        this.view?.showRefreshing(true, false)
        this.view?.buildInitialLayout(getSelectedAllowance())
        // false routes the card result to getPlanPrice instead of the purchase.
        getDefaultPaymentMethod(false)
    }

    override fun payAfterAddingPayment() {
        // Reloads the cards first, for example after a card was added, and then continues into
        // subscribeToPass.
        getDefaultPaymentMethod(true)
    }

    private fun getDefaultPaymentMethod(buyPlan: Boolean) {
        val currentUser = APIAuthService.getAuthenticatedUser(app)

        // With no signed-in user it returns silently, and any spinner already shown is left on.
        if(currentUser == null){
            return
        }

        disposable!!.add(
            userRepository.getAccountContracts().toFlowable()
                .flatMap { accounts ->
                    this.accountContracts = accounts

                    // Example: selectedAccountId "42" matches an account whose teamId is "7", so
                    // teamId becomes "7" and getCards(7, -1) is called. If that teamId is null it
                    // becomes "", and the member's cards are used instead.
                    var allowanceBelongsToTeam = false
                    var teamId = ""

                    // An empty selectedAccountId skips the search and always falls to the member
                    // path. If several accounts match, the last one wins.
                    if(getSelectedAllowance().selectedAccountId.isNotEmpty()){
                        for(account in accounts){
                            // if the selected account is the account linked with the selected allowance
                            // then use TeamId otherwise use MemberId
                            if(account.account.accountId == getSelectedAllowance().selectedAccountId){
                                teamId = account.account.teamId ?: ""
                                allowanceBelongsToTeam = teamId.isNotEmpty()
                            }
                        }
                    }

                    if(allowanceBelongsToTeam){
                        // -1 fills the id that does not apply. The team id is parsed from its
                        // string form here.
                        requestManager.getCards(AppUtil.parseStringToInt(teamId), -1)
                    } else {
                        requestManager.getCards(-1, currentUser.memberId)
                    }
                }.compose(RxUtils.flowableWithDefaultThreading())
                .subscribe({
                    // If several cards are flagged default, the last one wins. If none is flagged,
                    // the value from an earlier load is kept.
                    for(paymentMethod in it.cards){
                        if(paymentMethod.defaultCard){
                            defaultPaymentMethod = paymentMethod
                        }
                    }

                    // Chooses between purchase and price display, based on whether the call came
                    // from payAfterAddingPayment or getVenueData.
                    if(buyPlan){
                        subscribeToPass()
                    } else {
                        getPlanPrice()
                    }
                    AmplitudeAnalytics.trackEvent(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_GET_PRICE_SUCCESS)
                }, {
                    // Any failure in the contracts or cards chain lands here, so the spinner is
                    // hidden before the error shows.
                    this.view?.showRefreshing(false, false)
                    val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_GET_PRICE_FAILED, it, null)
                    this.view?.showError(errorInfo)
                })
        )
    }

    private fun getPlanPrice() {
        disposable?.add(
            requestManager.getAllowancePlanPrice(getSelectedAllowance())
                .withDefaultThreading()
                .subscribe({
                    this.view?.showRefreshing(false, false)
                    // Passes the allowance with the price invoices so the view can draw the
                    // payment breakdown.
                    this.view?.updatePaymentListLayout(getSelectedAllowance(), it.invoices)
                    AmplitudeAnalytics.trackEvent(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_GET_PAYMENT_SUCCESS)
                }, {
                    this.view?.showRefreshing(false, false)
                    val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_GET_PAYMENT_FAILED, it, null)
                    this.view?.showError(errorInfo)
                })
        )
    }

    override fun subscribeToPass() {
        this.view?.showRefreshing(true, true)

        // The getMe check runs only in onboarding. Without assets the purchase goes straight to
        // step 2.
        if(onBoardingAssets != null){
            disposable?.add(
                userRepository.getMe()
                    .withDefaultThreading()
                    .subscribe({

                        // A missing account_status counts as false, so the user is told they
                        // already have an allowance.
                        val missingAllowance = it.account_status?.missing_plan_and_allowance ?: false

                        val eventProperties: MutableMap<String, Boolean> = HashMap()
                        eventProperties["missingAllowance"] = missingAllowance
                        AmplitudeAnalytics.trackEvent(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_GET_ME_SUCCESS, eventProperties)

                        // Buys only when the server still reports the allowance as missing, which
                        // avoids a second purchase.
                        if(missingAllowance){
                            subscribeToPassStep2()
                        } else {
                            this.view?.showRefreshing(false, false)
                            this.view?.showHasAllowanceAlready()
                        }
                    }, {
                        this.view?.showRefreshing(false, false)
                        val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_GET_ME_FAILED, it, null)
                        this.view?.showError(errorInfo)
                    })
            )
        } else {
            subscribeToPassStep2()
        }
    }

    private fun subscribeToPassStep2() {
        disposable?.add(
            requestManager.subscribeToAllowance(getSelectedAllowance())
                .withDefaultThreading()
                .subscribe({
                    // Success hides the spinner but keeps the second flag true, unlike the failure
                    // paths, which pass false.
                    this.view?.showRefreshing(false, true)
                    AmplitudeAnalytics.trackEvent(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS)
                }, {
                    this.view?.showRefreshing(false, false)
                    val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED, it, null)
                    // Purchase failures use showPaymentError, while loading failures elsewhere use
                    // showError.
                    this.view?.showPaymentError(errorInfo)
                })
        )
    }

    override fun subscribeWithoutPass() {
        this.view?.showRefreshing(true, true)

        disposable?.add(
                requestManager.subscribeToPlanWithoutPlan()
                    .withDefaultThreading()
                    .subscribe({
                        this.view?.showRefreshing(false, true)
                        AmplitudeAnalytics.trackEvent(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS)
                    }, {
                        this.view?.showRefreshing(false, false)
                        val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.ALLOWANCE_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED, it, null)
                        this.view?.showError(errorInfo)
                    })
        )

    }

}
