package prilatia.net.optixapp.widgets

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Thin horizontal progress bar shown at the top of a multi-step flow.
 */
class TopProgressBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)

    init {
        progressBar.isIndeterminate = false
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setProgressBarMax(max: Int) {
        progressBar.max = max
    }

    fun showProgressAnimation(progress: Int, animated: Boolean) {
        if (animated) {
            val animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress)
            animator.duration = 300
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        } else {
            progressBar.progress = progress
        }
    }
}
