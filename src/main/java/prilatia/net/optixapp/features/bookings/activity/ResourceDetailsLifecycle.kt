/*
 * Declares the contract between the resource details screen and its view model: the view shows a
 * resource, the result of a favourite toggle or an error, and the view model accepts favourite
 * requests.
 */
package prilatia.net.optixapp.features.bookings.activity

import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface ResourceDetailsLifecycle {

    interface View : Lifecycle.View {
        fun showResourceDetail(resource: Resource)
        fun favoriteSuccess(resourceId: Int)
        fun favoriteFailed(errorInfo: ErrorInfo)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * true asks to mark the resource as a favourite and false asks to unmark it. The outcome
         * comes back through favoriteSuccess or favoriteFailed.
         */
        fun favoriteResource(favorite: Boolean)
    }
}
