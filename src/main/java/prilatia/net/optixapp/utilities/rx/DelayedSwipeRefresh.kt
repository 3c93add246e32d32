/*
 * Shows and hides a SwipeRefreshLayout spinner through delayed runnables on a main-thread Handler.
 * Each call to setRefreshing first cancels any pending show or hide. It then posts a new one,
 * based on the layout's current state and the time the spinner appeared.
 */
package prilatia.net.optixapp.utilities.rx

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Drives a SwipeRefreshLayout's spinner so that short loads show none: it appears only when
 * refreshing lasts longer than [showDelayMillis], and once shown it stays at least
 * [minDurationMillis].
 */
class DelayedSwipeRefresh private constructor(
    private val layout: SwipeRefreshLayout,
    private val showDelayMillis: Long,
    private val minDurationMillis: Long
) {

    companion object {
        @JvmStatic
        fun from(layout: SwipeRefreshLayout, showDelayMillis: Long, minDurationMillis: Long): DelayedSwipeRefresh =
            DelayedSwipeRefresh(layout, showDelayMillis, minDurationMillis)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var shownAt = 0L
    private val show = Runnable {
        shownAt = SystemClock.uptimeMillis()
        layout.isRefreshing = true
    }
    private val hide = Runnable {
        layout.isRefreshing = false
    }

    fun setRefreshing(refreshing: Boolean) {
        handler.removeCallbacks(show)
        handler.removeCallbacks(hide)
        if (refreshing) {
            // With a 300 ms delay, turning refreshing off at 200 ms cancels the pending show, so
            // no spinner ever appears.
            if (!layout.isRefreshing) handler.postDelayed(show, showDelayMillis)
        } else if (layout.isRefreshing) {
            val shownFor = SystemClock.uptimeMillis() - shownAt
            // With a 500 ms minimum, a spinner shown at 300 ms and turned off at 400 ms hides 400
            // ms later. One already shown 500 ms or more hides at once.
            handler.postDelayed(hide, (minDurationMillis - shownFor).coerceAtLeast(0))
        }
    }
}
