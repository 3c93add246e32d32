/*
 * Contract between the team-creation screen and its view model. The view model holds the team
 * being created, names it, and creates or deletes it. It reports back through teamAdded, the
 * refreshing state and errors.
 */
package prilatia.net.optixapp.features.teams.ui

import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface TeamCreateDetailLifecycle {

    interface View : Lifecycle.View {
        fun teamAdded()
        fun showRefreshing(refresh: Boolean, showOverlay: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getTeam(): Organization
        fun setTeamName(name: String)
        fun createTeam()
        fun deleteTeam()
    }
}
