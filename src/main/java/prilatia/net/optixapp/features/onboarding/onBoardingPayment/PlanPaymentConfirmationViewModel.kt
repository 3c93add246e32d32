/*
 * Drives the plan payment confirmation screen: it reads the chosen plan and any onboarding assets
 * from the launching intent, loads the member's cards to find the default one, then either prices
 * the plan or commits the signup. Every request is added to a CompositeDisposable that exists only
 * between onViewAttached and onViewDetached, so the view must be attached before any request
 * method runs. The usual path is getVenueData, then getDefaultPaymentMethod(false), then
 * getPlanPrice. After a payment method is added, payAfterAddingPayment takes the same card lookup
 * but ends in subscribeToPlan. Each result or error goes back to the view only while one is
 * attached.
 */
package prilatia.net.optixapp.features.onboarding.onBoardingPayment

import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Intent

import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.ProductsRepository
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.features.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.features.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.features.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The nullable payment and plans repositories are force-unwrapped when requestManager is built, so
 * construction throws if either is null.
 */
class PlanPaymentConfirmationViewModel(
    private val app: PrilatiaApplication,
    val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    paymentRepository: PaymentRepository?,
    plansRepository: PlansRepository?,
    productsRepository: ProductsRepository
) :
    PlanPaymentConfirmationLifecycle.ViewModel {

    /**
     * Set in onViewAttached and cleared in onViewDetached; every UI call checks it first, so
     * results that arrive with no view attached are dropped.
     */
    private var view: PlanPaymentConfirmationLifecycle.View? = null
    /**
     * Created anew on each attach; getDefaultPaymentMethod force-unwraps it, while the other
     * request methods use a safe call and skip the request when it is null.
     */
    private var disposable: CompositeDisposable? = null
    private val requestManager: OnBoardingRequestManager =
        OnBoardingRequestManager(
            app,
            venueRepository,
            userRepository,
            paymentRepository!!,
            plansRepository!!,
            productsRepository
        )
    /**
     * Used only when no onBoardingAssets were passed; otherwise the plan inside the assets wins.
     */
    private var selectedPlan: MemberPlan? = null
    /**
     * Filled from the card lookup, but getPaymentMethod returns it only when onBoardingAssets is
     * null.
     */
    private var defaultPaymentMethod: PaymentMethod? = null
    private var onBoardingAssets: OnBoardingAssets? = null

    /**
     * Reads both extras only if their keys are present, so missing keys leave the fields null; a
     * null intent or extras bundle throws.
     */
    override fun initState(intent: Intent?) {
        intent!!.extras!!.run {
            if (containsKey("on_boarding_assets")) {
                onBoardingAssets = get("on_boarding_assets") as OnBoardingAssets?
            }
            if (containsKey("selected_plan")) {
                selectedPlan = get("selected_plan") as MemberPlan?
            }
        }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as PlanPaymentConfirmationLifecycle.View
        disposable = CompositeDisposable()
    }

    /**
     * clear() disposes every pending subscription, so in-flight requests stop reporting to this
     * view.
     */
    override fun onViewDetached() {
        this.view = null
        disposable!!.clear()
    }

    /**
     * Prefers the assets' plan over the intent plan, even if the assets' plan is null.
     */
    override fun getSelectedPlan(): MemberPlan? {
        return if (onBoardingAssets == null) {
            selectedPlan
        } else {
            onBoardingAssets!!.selectedPlan
        }
    }


    override fun getPaymentMethod(): PaymentMethod? {
        return if (onBoardingAssets == null) {
            defaultPaymentMethod
        } else {
            onBoardingAssets!!.defaultPaymentMethod
        }
    }

    override fun getOnBoardingAssets(): OnBoardingAssets? {
        return onBoardingAssets
    }

    /**
     * Builds the layout from the selected plan at once and leaves the refresh indicator on until
     * the price request in the chain finishes or fails.
     */
    override fun getVenueData() {
        if (view != null) view!!.showRefreshing(true, false)

        if (view != null) {
            view!!.buildInitialLayout(getSelectedPlan()!!)
        }

        getDefaultPaymentMethod(false)


    }

    /**
     * Same card lookup as on first load, but the success branch commits the signup instead of
     * fetching the price.
     */
    override fun payAfterAddingPayment() {
        getDefaultPaymentMethod(true)
    }

    /**
     * Chooses whose cards to load from the selected plan's account, records the default card, then
     * hands off to pricing or subscribing depending on buyPlan.
     */
    private fun getDefaultPaymentMethod(buyPlan: Boolean) {
        // With no authenticated user it returns without a request, so the indicator turned on by
        // getVenueData is not turned off here.
        val me = APIAuthService.getAuthenticatedUser(app) ?: return
        disposable!!.add(userRepository.accountContracts.toFlowable().flatMap { accounts: ArrayList<AccountContract> ->
            val bookingAccountSelected = getSelectedPlan()?.selectedAccountId?.isEmpty() == true
            // An empty selectedAccountId goes straight to the member's own cards; a non-empty or
            // null one goes through the team lookup.
            if (!bookingAccountSelected) {
                // Use the team of the selected account if it has one, otherwise the member's own cards
                var teamId = ""
                // If several contracts share the account id, the last match sets teamId.
                for (accountContract: AccountContract in accounts) {
                    if (accountContract.account.accountId == getSelectedPlan()?.selectedAccountId) {
                        teamId = accountContract.account.teamId ?: ""
                    }
                }
                // For example teamId "12" calls getCards(parseStringToInt("12"), -1); an account
                // with no team gives getCards(-1, memberId).
                if (teamId.isNotEmpty()) {
                    requestManager.getCards(AppUtil.parseStringToInt(teamId), -1)
                } else {
                    requestManager.getCards(-1, me.memberId)
                }
            } else {
                requestManager.getCards(-1, me.memberId)
            }
        }.compose(RxUtils.flowableWithDefaultThreading()).subscribe({ paymentMethodInfo: PaymentMethodInfo ->
            if (view != null) {
                // The last card flagged defaultCard wins; if none is flagged, the earlier value is
                // kept.
                for (method: PaymentMethod in paymentMethodInfo.cards) {
                    if (method.defaultCard) {
                        defaultPaymentMethod = method
                    }
                }
                // Runs only while a view is attached, so a detached screen neither prices nor
                // subscribes.
                if (buyPlan) subscribeToPlan(getSelectedPlan()!!) else getPlanPrice(getSelectedPlan()!!)
            }
            AmplitudeAnalytics.trackEvent(
                app,
                LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_PRICE_SUCCESS
            )
        }, { throwable: Throwable ->
            if (view != null) view!!.showRefreshing(false, false)
            val errorInfo: ErrorInfo = ErrorHandling.parseErrorAndLog(
                app,
                LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_PRICE_FAILED,
                throwable,
                null
            )
            if (view != null) view!!.showError(errorInfo)
        }))
    }

    /**
     * The refresh indicator is turned off on both success and failure, which ends the loading
     * state begun in getVenueData.
     */
    override fun getPlanPrice(memberPlan: MemberPlan) {
        disposable?.add(
            requestManager.getMemberPlanPrice(memberPlan)
                .withDefaultThreading()
                .subscribe({ invoice: UserSignupDraftQuery.UserSignupDraft ->
                    if (view != null) view!!.showRefreshing(false, false)
                    if (view != null) {
                        // The view gets the invoices from the draft signup response, with the plan
                        // taken from getSelectedPlan rather than the memberPlan argument.
                        view!!.updatePaymentListLayout(getSelectedPlan()!!, invoice.invoices)
                    }
                    AmplitudeAnalytics.trackEvent(
                        app,
                        LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_SUCCESS
                    )
                }, { throwable: Throwable ->
                    if (view != null) view!!.showRefreshing(false, false)
                    val errorInfo: ErrorInfo = ErrorHandling.parseErrorAndLog(
                        app,
                        LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_FAILED,
                        throwable,
                        null
                    )
                    if (view != null) view!!.showError(errorInfo)
                })
        )
    }

    /**
     * With onboarding assets present, the member's account status is checked before committing;
     * without them the commit runs at once.
     */
    override fun subscribeToPlan(memberPlan: MemberPlan) {
        if (view != null) view!!.showRefreshing(true, true)
        if (onBoardingAssets != null)
        {
            disposable?.add(
                userRepository.me
                    .withDefaultThreading()
                    .subscribe({ me: GetMeQuery.Me ->
                        val hasMissingPlanAndAllowance =
                                me.account_status != null && me.account_status!!.missing_plan_and_allowance
                        val hashMap = HashMap<String, Any>()
                        hashMap["missingAllowance"] = hasMissingPlanAndAllowance
                        AmplitudeAnalytics.trackEvent(
                            app,
                            LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_ME_SUCCESS,
                            hashMap
                        )
                        // True only when account_status is non-null and missing_plan_and_allowance
                        // is set; otherwise the member is told they already have an allowance and
                        // nothing is committed.
                        if (hasMissingPlanAndAllowance) {
                            subscribeToPlanStep2(memberPlan)
                        } else {
                            if (view != null) view!!.showRefreshing(false, false)
                            if (view != null) {
                                view!!.showHasAllowanceAlready()
                            }
                        }
                    }, { throwable: Throwable ->
                        if (view != null) view!!.showRefreshing(false, false)
                        val errorInfo: ErrorInfo = ErrorHandling
                            .parseErrorAndLog(
                                app,
                                LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_ME_FAILED,
                                throwable,
                                null
                            )
                        if (view != null) view!!.showError(errorInfo)
                    })
            )
        } else {
            subscribeToPlanStep2(memberPlan)
        }
    }

    /**
     * Commits the signup through the request manager; on success it only turns off the indicator
     * with the second flag true and logs an event.
     */
    private fun subscribeToPlanStep2(memberPlan: MemberPlan) {
        disposable?.add(
            requestManager.subscribeToPlan(memberPlan)
                .withDefaultThreading()
                .subscribe({ userSignupCommit: UserSignupCommitQueryMutation.UserSignupCommit ->
                    if (view != null) view!!.showRefreshing(false, true)
                    AmplitudeAnalytics.trackEvent(
                        app,
                        LogEvents.PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS
                    )
                }, { throwable: Throwable ->
                    if (view != null) view!!.showRefreshing(false, false)
                    val errorInfo: ErrorInfo = ErrorHandling.parseErrorAndLog(
                        app,
                        LogEvents.PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED,
                        throwable,
                        null
                    )
                    // Commit failures use showPaymentError, unlike the other requests here, which
                    // use showError.
                    if (view != null) view!!.showPaymentError(errorInfo)
                })
        )

    }

    /**
     * Same commit flow as subscribeToPlanStep2 but with no plan and no account-status check, and a
     * failure goes to showError.
     */
    override fun subscribeWithoutPlan() {
        if (view != null) view!!.showRefreshing(true, true)
        disposable?.add(
            requestManager.subscribeToPlanWithoutPlan()
                .withDefaultThreading()
                .subscribe({ userSignupCommit: UserSignupCommitQueryMutation.UserSignupCommit ->
                    if (view != null) view!!.showRefreshing(false, true)
                    AmplitudeAnalytics.trackEvent(
                        app,
                        LogEvents.PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS
                    )
                }, { throwable: Throwable ->
                    if (view != null) view!!.showRefreshing(false, false)
                    val errorInfo: ErrorInfo = ErrorHandling.parseErrorAndLog(
                        app,
                        LogEvents.PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_FAILED,
                        throwable,
                        null
                    )
                    if (view != null) view!!.showError(errorInfo)
                })
        )
    }

}
