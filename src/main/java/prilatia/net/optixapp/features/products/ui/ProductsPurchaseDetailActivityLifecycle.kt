package prilatia.net.optixapp.features.products.ui

import prilatia.net.optixapp.features.products.adapter.ProductsPurchaseDetailAdapter
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the purchase detail screen and its view model.
 */
interface ProductsPurchaseDetailActivityLifecycle {
    interface View : Lifecycle.View {
        /**
         * Receives the view model's own cell list, not a copy.
         */
        fun dataLoaded(items: ArrayList<ProductsPurchaseDetailAdapter.CellItem>)
    }
}
