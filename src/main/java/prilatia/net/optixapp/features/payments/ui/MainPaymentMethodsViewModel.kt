/*
 * Fetches the payment methods overview's data and pushes each result to the attached view. Each
 * request joins one CompositeDisposable and sends failures to showError, which stops the refresh
 * indicator and shows the parsed ErrorInfo. Results that arrive with no view attached are dropped,
 * since every callback goes through the nullable view.
 */
package prilatia.net.optixapp.features.payments.ui

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.api.paymentRepository.PaymentRepository
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.features.payments.model.TeamPaymentMethod
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads the member's payment methods, the teams the member administers, then each team's methods.
 */
class MainPaymentMethodsViewModel(
    private val paymentRepository: PaymentRepository,
    private val teamRepository: TeamRepository
) : MainPaymentMethodsLifecycle.ViewModel {

    private var view: MainPaymentMethodsLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as MainPaymentMethodsLifecycle.View
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override fun getUserPaymentMethods(memberId: Int) {
        view?.showRefreshing(true, false)
        // The member's methods use the member id in the second argument and -1 in the first; the
        // team lookup below swaps these places.
        disposable.add(paymentRepository.getCard(-1, memberId)
            .withDefaultThreading()
            .subscribe({ view?.showUserPaymentMethods(it) }, { showError(it) }))
    }

    override fun getTeam() {
        // Only organizations whose admin value is exactly the string "1" reach the view.
        disposable.add(teamRepository.getUserOrganizations(true)
            .map { organizations -> organizations.filter { it.admin == "1" } }
            .withDefaultThreading()
            .subscribe({ view?.showTeam(it) }, { showError(it) }))
    }

    override fun getTeamPaymentMethods(organizations: List<Organization>) {
        // concatMap queries teams one at a time in input order; toList emits once all finish, an
        // empty list when no teams are given, and any failing team fails the whole list.
        disposable.add(Flowable.fromIterable(organizations)
            .concatMap { team -> paymentRepository.getCard(team.organizationId, -1).map { TeamPaymentMethod(team, it.cards) } }
            .toList()
            .toFlowable()
            .withDefaultThreading()
            .subscribe({ view?.showTeamPaymentMethods(it) }, { showError(it) }))
    }

    private fun showError(t: Throwable) {
        view?.showRefreshing(false, false)
        view?.showError(ErrorHandling.parseError(t))
    }
}
