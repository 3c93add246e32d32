/*
 * Contract between a passes list and its view model: getData loads the passes, updateDisplay
 * receives them with the first passes collection or null, and goToBuyPass opens the purchase
 * screens.
 */
package prilatia.net.optixapp.features.plans.passes

import android.content.Context

import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface MyPassesLifeCycle {

    interface View : Lifecycle.View {
        fun updateDisplay(myPasses: List<ProductSale>, passesCollection: ProductPassesCollectionFragment?)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getData(active: Boolean, reload: Boolean)
        fun goToBuyPass(context: Context)
    }
}
