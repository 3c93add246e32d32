/*
 * Loads on each attach the member's allowance wallets, the selected location's first passes
 * collection and whether any venue plans exist, and gives all three to the view in one
 * updateDisplay call. Flowable.zip waits for one item from each request, so the view updates only
 * after all three deliver, and a failure in any of them shows the parsed error instead.
 */
package prilatia.net.optixapp.features.plans.allowance

import android.content.Intent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.api.plansRepository.PlansRepository
import prilatia.net.optixapp.api.venueRepository.VenueRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * The member's allowance wallets, and whether more allowance is for sale (passes or plans).
 */
class AllowanceWalletsViewModel(
    intent: Intent?,
    private val venueRepository: VenueRepository,
    private val plansRepository: PlansRepository
) : AllowanceWalletsLifecycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: AllowanceWalletsLifecycle.View? = null

    override fun onViewAttached(viewCallback: Lifecycle.View) {
        view = viewCallback as AllowanceWalletsLifecycle.View
        load()
    }

    override fun onViewDetached() {
        // Disposes loads still running, so a later attach starts a new load.
        disposable.clear()
        view = null
    }

    private fun load() {
        view?.showRefreshing(true, false)
        // take(1) reads only the current location id; a later change does not reload while
        // attached.
        disposable.add(venueRepository.selectedLocationId.take(1)
            .flatMap { locationId ->
                Flowable.zip(
                    plansRepository.getAccountWallets(),
                    plansRepository.getPassesCollections(locationId),
                    plansRepository.getVenuePlans(false)
                ) { wallets, collections, plans -> Triple(wallets, collections.firstOrNull(), plans.isNotEmpty()) }
            }
            .withDefaultThreading()
            .subscribe({ (wallets, collection, havePlans) ->
                view?.showRefreshing(false, false)
                view?.updateDisplay(wallets, collection, havePlans)
            }, { e ->
                view?.showRefreshing(false, false)
                view?.showError(ErrorHandling.parseError(e))
            }))
    }
}
