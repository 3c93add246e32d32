/*
 * An AppCompatImageView that crops its image to a circle inside the padding and can draw a border
 * ring. In crescent mode, a larger offset circle cuts away the right side of the clip. onDraw
 * rebuilds the clip path from the current size each time, so the setters only store values and
 * invalidate.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min

/**
 * Image clipped to a circle, with an optional border. The crescent shape cuts the right side
 * where the next avatar of an overlapping row lies.
 */
open class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var borderWidth = 0
    private var crescent = false
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val clipPath = Path()
    private val cutPath = Path()

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setBorderWidth(width: Int) {
        borderWidth = width
        borderPaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    fun setCrescentShape() {
        crescent = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // The circle fits the smaller content side, and a view with no content area draws nothing
        // at all.
        val radius = min(contentWidth, contentHeight) / 2f
        if (radius <= 0f) {
            return
        }
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f

        clipPath.reset()
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW)
        if (crescent) {
            cutPath.reset()
            // The cut circle is centred 1.5 radii to the right and is one border-width larger than
            // the image. With a 20px radius and a 2px border, its left edge sits 8px right of
            // centre, so the rightmost 12px of the avatar are removed.
            cutPath.addCircle(cx + radius * 1.5f, cy, radius + borderWidth, Path.Direction.CW)
            clipPath.op(cutPath, Path.Op.DIFFERENCE)
        }

        // save and restore limit the circular clip to this draw, so later drawing on the canvas is
        // unaffected.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        if (borderWidth > 0) {
            // The ring is drawn half a stroke inside the radius, so the whole stroke falls inside
            // the clip and is not cut in half.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint)
        }
        canvas.restore()
    }
}
