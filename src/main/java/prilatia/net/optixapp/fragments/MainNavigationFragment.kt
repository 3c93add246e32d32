package prilatia.net.optixapp.fragments

import android.os.Parcelable

/**
 * A page of the home screen's bottom navigation. The home screen keeps each page's scroll state
 * and hands it back to the page's factory when the page is shown again.
 */
abstract class MainNavigationFragment : GenericFragment() {

    /**
     * The id of the bottom navigation item that shows this page.
     */
    abstract fun getNavigationId(): Int

    abstract fun getPageTitleResId(): Int

    /**
     * null means the page has no scroll state to keep.
     */
    open fun getCurrentScrollState(): Parcelable? = null

    /**
     * Reloads the page's content; animated is true when the venue or location changed under it.
     */
    open fun refreshContent(animated: Boolean) {}

    /**
     * Does nothing by default; pages with a full-screen refresh override it.
     */
    open fun showFullScreenRefresh(refreshing: Boolean) {}

    /**
     * Shows or hides the full-screen refresh at once, if the page is still added.
     */
    fun showFullScreenRefreshImmediate(refreshing: Boolean) {
        // The refresh may touch the page's views or context, which are gone once the page is no
        // longer added.
        if (isAdded) {
            showFullScreenRefresh(refreshing)
        }
    }
}
