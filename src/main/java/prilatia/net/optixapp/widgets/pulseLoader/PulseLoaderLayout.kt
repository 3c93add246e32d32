package prilatia.net.optixapp.widgets.pulseLoader

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * A grey rounded placeholder that stands in for content while it loads; it pulses once
 * startRefreshing is called, until it leaves the window.
 */
class PulseLoaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var pulseAnimator: ObjectAnimator? = null

    init {
        background = GradientDrawable().apply {
            cornerRadius = AppUtil.dpToPixel(4f).toFloat()
            setColor(ContextCompat.getColor(context, R.color.black_grid_line))
        }
    }

    fun startRefreshing() {
        if (pulseAnimator?.isRunning == true) {
            return
        }
        pulseAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    override fun onDetachedFromWindow() {
        pulseAnimator?.cancel()
        pulseAnimator = null
        alpha = 1f
        super.onDetachedFromWindow()
    }
}
