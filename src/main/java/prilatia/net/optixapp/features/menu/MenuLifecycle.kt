package prilatia.net.optixapp.features.menu

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.utilities.Lifecycle

interface MenuLifecycle {

    /**
     * The navigation menu screen.
     */
    interface View : Lifecycle.View {
        fun showFullScreenRefresh(refreshing: Boolean)
        /**
         * Called on every attach, so the avatar redraws after returning to the menu.
         */
        fun showProfileAvatar()
        /** Flags the payment methods row when a payment method is not verified yet. */
        fun updateWarningBadgesCount(unverifiedPayment: Boolean)
        /**
         * Opens the spaces list filtered by this booking spec and type.
         */
        fun openSpacesListing(bookingSpecId: Int, bookingType: String)
        /** Rebuilds the menu, e.g. once the extensions and canvases are loaded. */
        fun buildNavigationMenu()
    }

    interface ViewModel : Lifecycle.ViewModel {
        /** The organization's app links. */
        val extensions: List<ExtensionLink>
        /** The organization's canvases listed in the menu (not the home tab one). */
        val moreCanvasList: List<CanvasInfoQuery.AppCanvase>
        /**
         * The result arrives through buildNavigationMenu once both lists have loaded.
         */
        fun getExtensionsFromServer()
        /** Whether the menu ends with the "powered by" footer. */
        fun showBranding(): Boolean
    }
}
