package prilatia.net.optixapp.features.canvas.data

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.api.localStores.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/**
 * The organization's app canvases (custom web pages shown as a tab or in the menu), kept for five
 * minutes in the shared memory cache.
 */
class CanvasMemoryCache(
    private val memoryCache: MemoryCache,
    private val timeSource: TimeSource
) {

    private class Entry(val canvases: List<CanvasInfoQuery.AppCanvase>, val savedAtSeconds: Int)

    /**
     * The cached canvases, or null when there are none or they are stale.
     */
    fun getCanvases(): List<CanvasInfoQuery.AppCanvase>? {
        val entry = memoryCache.get<Entry>(KEY) ?: return null
        /**
         * Stale only when more than TTL_SECONDS have passed: saved at 1000, still returned at
         * 1300, null at 1301.
         */
        if (timeSource.currentTimeSeconds() - entry.savedAtSeconds > TTL_SECONDS) return null
        return entry.canvases
    }

    /**
     * The last canvases saved, however old.
     */
    fun getLastCanvases(): List<CanvasInfoQuery.AppCanvase> =
        memoryCache.get<Entry>(KEY)?.canvases ?: emptyList()

    fun saveCanvases(canvases: List<CanvasInfoQuery.AppCanvase>) {
        // Sorted once on save, so every reader sees ascending priority and getTabCanvas takes the
        // first TAB in that order.
        memoryCache.put(KEY, Entry(canvases.sortedBy { it.priority }, timeSource.currentTimeSeconds()))
    }

    /**
     * The canvas shown as a tab of the home screen, if the organization has one.
     */
    fun getTabCanvas(): CanvasInfoQuery.AppCanvase? =
        getLastCanvases().firstOrNull { it.type.equals(TYPE_TAB, ignoreCase = true) }

    fun clear() {
        memoryCache.remove(KEY)
    }

    companion object {
        private const val KEY = "canvas_app_canvases"
        /**
         * 5 * 60 = 300 seconds.
         */
        private const val TTL_SECONDS = 5 * 60
        const val TYPE_TAB = "TAB"
    }
}
