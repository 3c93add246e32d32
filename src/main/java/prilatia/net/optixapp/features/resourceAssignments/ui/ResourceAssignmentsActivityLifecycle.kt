/*
 * Callbacks the resource assignments view model makes into its screen for the refresh indicator,
 * errors, a changed server total, a rebuilt list and the empty state; each passes the view model
 * so the screen can read it.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface ResourceAssignmentsActivityLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(viewModel: ResourceAssignmentsActivityViewModel, refreshing: Boolean, animation: Boolean)
        fun showError(viewModel: ResourceAssignmentsActivityViewModel, errorInfo: ErrorInfo)
        fun assignmentsTotalChanged(viewModel: ResourceAssignmentsActivityViewModel)
        fun dataLoaded(viewModel: ResourceAssignmentsActivityViewModel)
        fun showEmptyState(viewModel: ResourceAssignmentsActivityViewModel, show: Boolean)
    }
}
