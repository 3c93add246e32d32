/*
 * Keeps a team being created, starting as an Organization built with -1. The view sets the team's
 * name, then createTeam sends it through teamRepository.addTeam and swaps in the returned team.
 * deleteTeam removes the team by its organizationId. Subscriptions go into a CompositeDisposable
 * that is created in onViewAttached and cleared in onViewDetached. Because of that, createTeam and
 * deleteTeam need an earlier attach, or the lateinit disposable throws. Results reach the view
 * through null-safe calls, so a detached view is simply skipped.
 */
package prilatia.net.optixapp.features.teams.ui

import io.reactivex.rxjava3.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.teamRepository.TeamRepository
import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.analytics.LogEvents
import prilatia.net.optixapp.utilities.errorHandling.ErrorHandling
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class TeamCreateDetailViewModel(private val app: PrilatiaApplication, private val teamRepository: TeamRepository): TeamCreateDetailLifecycle.ViewModel {

    private lateinit var disposable: CompositeDisposable
    private var view: TeamCreateDetailLifecycle.View? = null
    private var team: Organization

    init {
        team = Organization(-1);
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the callback is not a
        // TeamCreateDetailLifecycle.View.
        this.view = callback as TeamCreateDetailLifecycle.View
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        // Clearing disposes pending requests, so their callbacks no longer run after detach.
        disposable.clear()
        view = null
    }

    override fun getTeam(): Organization {
        return this.team
    }

    override fun setTeamName(name: String) {
        team.name = name
    }

    override fun createTeam() {
        view?.showRefreshing(true, false)
        val teamName = team.name
        // The authenticated user is read each time a team is created.
        val user = APIAuthService.getAuthenticatedUser(app)
        disposable.add(
                teamRepository.addTeam(teamName, user)
                        .withDefaultThreading()
                        .subscribe({ team ->
                            AmplitudeAnalytics.trackEvent(app, LogEvents.TEAMS_CREATE_DETAIL_ADD_TEAM_SUCCESS)
                            // The server's team replaces the local one, so a later deleteTeam uses
                            // the returned organizationId.
                            this.team = team
                            view?.teamAdded()
                        }, { error ->
                            view?.showRefreshing(false, false)
                            val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.TEAMS_CREATE_DETAIL_ADD_TEAM_FAILED, error)
                            view?.showError(errorInfo)
                        }, {
                            // The completion callback hides the loading screen, and the error
                            // callback hides it as well.
                            view?.showRefreshing(false, false)
                        })
        )
    }

    override fun deleteTeam() {
        view?.showRefreshing(true, false)

        disposable.add(
                teamRepository.deleteTeam(team.organizationId)
                        .subscribe({
                            // On success only an analytics event is tracked, and the team field
                            // keeps its value.
                            AmplitudeAnalytics.trackEvent(app, LogEvents.TEAMS_CREATE_DETAIL_TEAM_DELETED_SUCCESS)
                        }, { error ->
                            view?.showRefreshing(false, false)
                            val errorInfo = ErrorHandling.parseErrorAndLog(app, LogEvents.TEAMS_CREATE_DETAIL_TEAM_DELETED_FAILED, error)
                            view?.showError(errorInfo)
                        }, {
                            view?.showRefreshing(false, false)
                        })
        )
    }


}
