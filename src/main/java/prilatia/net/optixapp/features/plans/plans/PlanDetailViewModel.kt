/*
 * Reads a plan and two flags from a Bundle, then runs three separate flows for an attached view:
 * finding the selected venue location, choosing an account contract, and checking a plan's price
 * before signing up. A price check whose draft has no invoices goes straight to signup. Otherwise
 * it asks the view to confirm payment. Every subscription goes into one CompositeDisposable that
 * is cleared on detach. Callbacks go through view?, so results that arrive with no view attached
 * are dropped, and onViewAttached must run before any load.
 */
package prilatia.net.optixapp.features.plans.plans

import android.os.Bundle

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.createPlanInput
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.data.VenueLocation

class PlanDetailViewModel(val app: PrilatiaApplication,
                          val intent: Bundle?,
                          val venueRepository: VenueRepository,
                          val userRepository: UserRepository,
                          val plansRepository: PlansRepository) : PlanDetailLifecycle.ViewModel {
    private var view: PlanDetailLifecycle.View? = null

    private val disposable = CompositeDisposable()

    /**
     * blockingFirst blocks the constructing thread until the first id is emitted and is read once,
     * so later changes to the selection are not seen.
     */
    private val locationId = venueRepository.selectedLocationId.blockingFirst()

    override val memberPlan: MemberPlan
    override val onBoarding: Boolean
    override val buyPlan: Boolean
    override var selectedContract: AccountContract? = null

    init {
        // Uses the same keys as PlanDetailActivity. A null Bundle or a missing plan fails
        // construction.
        if (intent == null) throw Throwable("Intent is not present")
        memberPlan = intent.getParcelable("memberPlan") ?: throw KotlinNullPointerException("memberPlan is not present")
        onBoarding = if (intent.containsKey("onBoarding")) intent.getBoolean("onBoarding", false) else false
        buyPlan = if (intent.containsKey("buyPlan")) intent.getBoolean("buyPlan", false) else false
    }

    override fun onViewAttached(view: Lifecycle.View) {
        // Throws ClassCastException if the view does not implement PlanDetailLifecycle.View.
        this.view = view as PlanDetailLifecycle.View
    }

    override fun onViewDetached() {
        view = null
        // clear, unlike dispose, leaves the container usable, so a view that attaches again can
        // start new loads.
        disposable.clear()
    }

    override fun getVenueLocations() {
        view?.showRefreshing(true, false)

        // Each location whose id equals locationId triggers buildHostDetailLayout. If none match,
        // the only visible effect is that refreshing stops.
        disposable.add(venueRepository.getLocations(false).subscribe({
            view?.showRefreshing(false, false)

            it.forEach {
                if (it.locationId == locationId) getVenueAdminDetail(it)
            }
        }, {
            view?.showRefreshing(false, false)
            view?.showErrorGetVenueLocations(ErrorHandling.parseError(it))
        }))
    }

    private fun getVenueAdminDetail(location: VenueLocation) {
        view?.buildHostDetailLayout(location, location.host)
    }

    override fun loadAccount() {
        view?.showRefreshing(true, false)

        // Later matches overwrite earlier ones. With an empty selectedAccountId and member
        // contracts A then B, B is chosen. openUsableUser runs even when nothing matched and
        // selectedContract stays null.
        disposable.addAll(withDefaultThreading(userRepository.accountContracts)
                .subscribe({ contracts ->
                    contracts.forEach { contract ->
                        if (memberPlan.selectedAccountId.isEmpty()) { if (contract.account.type == Account.AccountType.MEMBER) selectedContract = contract }
                        else if (memberPlan.selectedAccountId == contract.account.accountId) selectedContract = contract
                    }

                    view?.openUsableUser()
                }, {
                    view?.showRefreshing(false, false)
                    view?.showErrorLoadAccount(ErrorHandling.parseError(it))
                }))
    }

    /**
     * Analytics are tracked on success even when no view is attached. On the empty-invoice path
     * the spinner stays on while subscribeToPlan runs.
     */
    override fun getPlanPrice(memberPlan: MemberPlan) {
        view?.showRefreshing(true, true)

        disposable.add(withDefaultThreading(plansRepository.userSignupDraft(createPlanInput(
                memberPlan, app), null)).subscribe({ invoice ->
            view?.apply {
                if (invoice.invoices.isEmpty()) subscribeToPlan(memberPlan)
                else {
                    showRefreshing(false, false)
                    showPlanPaymentConfirmation(memberPlan)
                }
            }

            AmplitudeAnalytics.trackEvent(app, LogEvents.PLAN_PAYMENT_CONFIRMATION_GET_PAYMENT_SUCCESS)
        }, {
            view?.showRefreshing(false, false)
            view?.showErrorGetPlanPrice(ErrorHandling.parseError(it))
        }))
    }

    /**
     * Signup failures are reported through showErrorGetPlanPrice, the same callback the price
     * check uses.
     */
    private fun subscribeToPlan(memberPlan: MemberPlan) {
        disposable.add(withDefaultThreading(plansRepository.userSignup(createPlanInput(memberPlan, app), null))
                .subscribe({
                    view?.apply {
                        showRefreshing(false, true)
                    }

                    AmplitudeAnalytics.trackEvent(app, LogEvents.PLAN_PAYMENT_CONFIRMATION_SUBSCRIBE_SUCCESS)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showErrorGetPlanPrice(ErrorHandling.parseError(it))
                }))
    }
}
