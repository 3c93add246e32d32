/*
 * Contract between the allowance wallets screen and its view model: the view receives wallets, the
 * first passes collection or null, and whether plans exist, while the view model adds nothing to
 * Lifecycle.ViewModel.
 */
package prilatia.net.optixapp.features.plans.allowance

import prilatia.net.optixapp.AccountWalletsQuery
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragment
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

interface AllowanceWalletsLifecycle {

    interface View : Lifecycle.View {
        fun updateDisplay(allowanceWallets: List<AccountWalletsQuery.AccountWallet>, passesCollection: ProductPassesCollectionFragment?, havePlanTemplates: Boolean)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }

    interface ViewModel : Lifecycle.ViewModel
}
