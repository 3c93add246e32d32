package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * One 15-minute slot of the horizontal timeline. Its width is one pattern unit (the height of the
 * booked pattern) times the width multiplier. A bar runs through the middle: patterned when
 * occupied, coloured when selected; the first and last slots of the timeline and the ends of a
 * selection are rounded. Hour slots (start) carry a tall tick, half-hour slots (middle) a short
 * one.
 */
class HorizontalTimeLineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var widthMultiplier = 1
    private var first = false
    private var start = false
    private var middle = false
    private var last = false
    private var occupied = false
    private var selectedTime = false
    private var selectedStartRounded = false
    private var selectedEndRounded = false

    private val unitWidth: Int
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.timeline_gray)
    }
    private val occupiedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.scheduler_area_selected)
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.black_tertiary)
        strokeWidth = AppUtil.dpToPixel(1f).toFloat()
    }
    private val path = Path()
    private val rect = RectF()

    init {
        val pattern = BitmapFactory.decodeResource(resources, R.drawable.ass_bg_booked)
        unitWidth = pattern?.height ?: AppUtil.dpToPixel(4f)
        if (pattern != null) {
            occupiedPaint.shader = BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        } else {
            occupiedPaint.color = ContextCompat.getColor(context, R.color.scheduler_area_occupied)
        }
    }

    fun setWidthMultiplier(multiplier: Int) {
        widthMultiplier = multiplier
        requestLayout()
    }

    fun setFirst(first: Boolean) {
        this.first = first
        invalidate()
    }

    fun setStart(start: Boolean) {
        this.start = start
        invalidate()
    }

    fun setMiddle(middle: Boolean) {
        this.middle = middle
        invalidate()
    }

    fun setLast(last: Boolean) {
        this.last = last
        invalidate()
    }

    fun setOccupied(occupied: Boolean) {
        this.occupied = occupied
        invalidate()
    }

    fun setSelectedTime(selected: Boolean) {
        this.selectedTime = selected
        invalidate()
    }

    fun setSelectedStartRounded(rounded: Boolean) {
        this.selectedStartRounded = rounded
        invalidate()
    }

    fun setSelectedEndRounded(rounded: Boolean) {
        this.selectedEndRounded = rounded
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = unitWidth * widthMultiplier
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val barTop = height / 3f
        val barBottom = height * 2f / 3f
        val radius = (barBottom - barTop) / 2f

        drawBar(canvas, barPaint, barTop, barBottom, if (first) radius else 0f, if (last) radius else 0f)
        if (occupied) {
            drawBar(canvas, occupiedPaint, barTop, barBottom, if (first) radius else 0f, if (last) radius else 0f)
        }
        if (selectedTime) {
            drawBar(canvas, selectedPaint, barTop, barBottom,
                if (selectedStartRounded) radius else 0f, if (selectedEndRounded) radius else 0f)
        }

        if (start) {
            canvas.drawLine(0f, 0f, 0f, barTop, tickPaint)
        } else if (middle) {
            canvas.drawLine(0f, barTop / 2f, 0f, barTop, tickPaint)
        }
    }

    private fun drawBar(canvas: Canvas, paint: Paint, top: Float, bottom: Float, leftRadius: Float, rightRadius: Float) {
        rect.set(0f, top, width.toFloat(), bottom)
        path.reset()
        path.addRoundRect(
            rect,
            floatArrayOf(leftRadius, leftRadius, rightRadius, rightRadius, rightRadius, rightRadius, leftRadius, leftRadius),
            Path.Direction.CW
        )
        canvas.drawPath(path, paint)
    }
}
