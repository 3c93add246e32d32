package prilatia.net.optixapp.features.products.ui

import prilatia.net.optixapp.ProductSaleDraftQuery
import prilatia.net.optixapp.dataModels.AccountContract
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.features.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.features.products.model.ProductSale
import prilatia.net.optixapp.fragment.PaymentFragment
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

/**
 * Contract between the buy screen and its view model. The view model keeps the choices (account,
 * member, payment, quantity, notes) and the draft priced for them.
 */
interface ProductBuyActivityLifecycle {
    interface View : Lifecycle.View {
        /**
         * clear is true when the shown prices no longer hold and the list is rebuilt.
         */
        fun showRefreshing(shown: Boolean, clear: Boolean)
        fun showError(errorInfo: ErrorInfo)
        /**
         * totalLabel and total may be null.
         */
        fun dataLoaded(displayList: ArrayList<ProductBuyAdapter.CellItem>, updateMode: Boolean, totalLabel: String?, total: String?)
        fun showLoadingSpinner()
        fun stopLoadingSpinner()

        /**
         * productSale is null when the purchase went through but could not be loaded afterwards.
         */
        fun purchaseCompleted(productSale: ProductSale?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * titlePosition and quantityPosition are Ints, read alongside this list.
         */
        val displayList: ArrayList<ProductBuyAdapter.CellItem>
        val accountContracts: ArrayList<AccountContract>
        /**
         * Nullable, so readers must handle the case where no draft is held.
         */
        var draft: ProductSaleDraftQuery.ProductSaleDraft?
        val titlePosition: Int
        val quantityPosition: Int
        var quantity: Int
        val productType: ProductType
        var notes: String
        var selectedContract: AccountContract?
        var userSelectedAllowance: Allowance?
        var selectedPayment: PaymentFragment?
        var accessUsageUserId: String?
        val productSale: ProductSale?
        fun loadData()
        fun buyProduct()
    }
}
