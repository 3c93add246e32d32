package prilatia.net.optixapp.utilities

/**
 * The contract between a screen (View) and its view model: the screen attaches itself while it is
 * shown and detaches when it goes.
 */
interface Lifecycle {

    /**
     * A marker that a screen implements to be handed to onViewAttached.
     */
    interface View

    interface ViewModel {
        fun onViewAttached(viewCallback: View)
        fun onViewDetached()
    }
}
