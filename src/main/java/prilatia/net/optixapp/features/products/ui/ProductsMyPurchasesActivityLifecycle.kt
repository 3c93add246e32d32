/*
 * Declares both sides of the purchases screen. The view model drives loading, filtering and
 * navigation. It answers through the view's callbacks for refresh state, errors, loaded rows, the
 * empty state and the screens to open.
 */
package prilatia.net.optixapp.features.products.ui

import prilatia.net.optixapp.features.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

/**
 * Contract between the purchases screen and its view model.
 */
interface ProductsMyPurchasesActivityLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
        fun dataLoaded(items: ArrayList<ProductsMyPurchasesAdapter.Item>)
        fun showEmptyState(show: Boolean)
        fun openProductsHome()
        /**
         * collectionImageUrl may be null; every other collection field must be given.
         */
        fun openProductCollection(collectionId: String, collectionType: ProductType, collectionName: String, collectionDetail: String, collectionImageUrl: String?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadData()
        fun filterItems(text: String)
        fun getItemForPurchaseNumber(num: String): ProductSale?
        fun viewProductsButtonPressed()
    }
}
