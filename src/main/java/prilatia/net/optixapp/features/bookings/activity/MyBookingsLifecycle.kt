/*
 * Contract for the bookings list screen: a refresh indicator, errors, and the built rows with the
 * index of today's section and the chosen type names.
 */
package prilatia.net.optixapp.features.bookings.activity

import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface MyBookingsLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun dataLoaded(items: ArrayList<MyBookingsAdapter.Item>, todayPosition: Int, selectedTypeNames: List<String>)
    }
}
