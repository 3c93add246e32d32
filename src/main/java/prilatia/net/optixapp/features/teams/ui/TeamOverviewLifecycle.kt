/*
 * Contract for the teams overview. The view model fetches the user's teams and hands them to the
 * view as one list, wrapping the request in the refreshing state and reporting failures through
 * showError.
 */
package prilatia.net.optixapp.features.teams.ui

import prilatia.net.optixapp.features.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface TeamOverviewLifecycle {

    interface View : Lifecycle.View {
        fun showOrganizations(organizations: ArrayList<Organization>)
        fun showRefreshing(refresh: Boolean, showOverlay: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /** The teams the user belongs to. */
        fun getUserOrganizations()
    }
}
