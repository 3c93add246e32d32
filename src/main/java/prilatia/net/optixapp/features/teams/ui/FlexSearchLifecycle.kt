package prilatia.net.optixapp.features.teams.ui

import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.errorHandling.ErrorInfo

/**
 * Contract for the chip editing screen. FlexSearchViewModel calls the View only while it is
 * attached.
 */
interface FlexSearchLifecycle {

    interface View : Lifecycle.View {
        /** Shows the chosen chips. */
        fun buildFlexLayout(optionsArrayList: ArrayList<String>)
        /** Shows the chips that can be added for the typed text. */
        fun showSuggestions(suggestions: List<String>)
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(errorInfo: ErrorInfo)
    }
}
