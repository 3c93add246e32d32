/*
 * Loads the member's account contracts when a view attaches, and tells that view how many of the
 * contracts belong to team accounts, or shows an error if the load fails. The view reference is
 * held only between attach and detach, and the result callbacks read it through a null-safe call,
 * so a result arriving after detach does nothing. Detaching also drops any request still in
 * flight.
 */
package prilatia.net.optixapp.features.bookings.activity

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.userRepository.UserRepository
import prilatia.net.optixapp.dataModels.Account
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Reads how many teams the member is in, which decides how the plans are titled.
 */
class PlanSelectionViewModel(
    private val app: PrilatiaApplication,
    private val userRepository: UserRepository
) : PlanSelectionLifecycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: PlanSelectionLifecycle.View? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        // The cast throws ClassCastException if a view of any other type is attached.
        val view = viewCallback as PlanSelectionLifecycle.View
        this.view = view
        view.showRefreshing(true, true)
        disposable.add(userRepository.getAccountContracts()
            .withDefaultThreading()
            .subscribe({ contracts ->
                this.view?.showRefreshing(false, true)
                // Counts contracts rather than distinct accounts. For example, contracts on
                // accounts of types TEAM, TEAM and another type give showMemberPlans(2), and an
                // empty list gives 0.
                this.view?.showMemberPlans(contracts.count { it.account.type == Account.AccountType.TEAM })
            }, { e ->
                this.view?.showRefreshing(false, true)
                // The failure is logged under the plan selection event before it is turned into
                // the ErrorInfo the view shows.
                this.view?.showError(ErrorHandling.parseErrorAndLog(app, LogEvents.PLAN_SELECTION_LOAD_PLAN_FAILED, e, null))
            }))
    }

    override fun onViewDetached() {
        // clear cancels the pending subscription but, unlike dispose, leaves the container usable,
        // so a later attach can add a new request.
        disposable.clear()
        view = null
    }
}
