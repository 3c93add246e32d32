/*
 * Declares the view callbacks that the marketplace view model uses: a refresh indicator, an error,
 * an empty-state toggle and the items to list.
 */
package prilatia.net.optixapp.features.products.ui

import prilatia.net.optixapp.features.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

/**
 * Contract between the marketplace home screen and its view model.
 */
interface ProductsHomeActivityLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun showEmptyState(show: Boolean)
        fun dataLoaded(items: ArrayList<ProductsHomeAdapter.Item>)
    }
}
