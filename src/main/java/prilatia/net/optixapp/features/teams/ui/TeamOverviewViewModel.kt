/*
 * Fetches every team the user belongs to and passes them to the attached view, with a refresh
 * indicator while the request runs. Detaching clears any pending request along with the view, so a
 * response after detach is dropped. getUserOrganizations must be called again once a view is
 * attached.
 */
package prilatia.net.optixapp.features.teams.ui

import io.reactivex.rxjava3.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class TeamOverviewViewModel(
    private val app: PrilatiaApplication,
    private val teamRepository: TeamRepository
) : TeamOverviewLifecycle.ViewModel {

    private var view: TeamOverviewLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as TeamOverviewLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun getUserOrganizations() {
        view?.showRefreshing(true, false)
        disposable.add(
            // all the user's teams: the fragment splits those they administer from the others
            teamRepository.getUserOrganizations(false)
                .withDefaultThreading()
                .subscribe({
                    view?.showRefreshing(false, false)
                    // Copied into an ArrayList because the view takes that type.
                    view?.showOrganizations(ArrayList(it))
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(ErrorHandling.parseError(it))
                })
        )
    }
}
