/*
 * Declares the callbacks through which the assignment detail view model reports its loading state,
 * errors and the loaded assignment.
 */
package prilatia.net.optixapp.features.resourceAssignments.ui

import prilatia.net.optixapp.features.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface ResourceAssignmentDetailActivityLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun assignmentLoaded(assignment: ResourceAssignment)
    }
}
