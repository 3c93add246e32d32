package prilatia.net.optixapp.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import kotlin.math.min

/**
 * A filled circle as large as the view allows. With a stroke paint, the outer ring of
 * stripeWidth pixels is drawn in the stroke paint and the inside in the fill paint.
 */
@SuppressLint("ViewConstructor")
class CircleView @JvmOverloads constructor(
    context: Context,
    private val fillPaint: Paint,
    private val strokePaint: Paint? = null,
    private val stripeWidth: Int = 0
) : View(context) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        if (strokePaint != null && stripeWidth > 0) {
            canvas.drawCircle(cx, cy, radius, strokePaint)
            canvas.drawCircle(cx, cy, radius - stripeWidth, fillPaint)
        } else {
            canvas.drawCircle(cx, cy, radius, fillPaint)
        }
    }
}
