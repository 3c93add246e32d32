/*
 * Draws an image cropped to a circle, with a small coloured presence dot cut into its upper-right
 * edge. The first draw of a BitmapDrawable builds a circular copy and caches it in resultDrawable,
 * and later draws reuse that copy. The three setImage overrides clear the cache so the next draw
 * rebuilds it. The presence setters pick a colour for the state, then either apply it and redraw
 * or animate colour and dot size together.
 */
package prilatia.net.optixapp.widgets

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class ProfileHeadImageView : AppCompatImageView {
    lateinit var paint: Paint

    private var IN_LOCATION_COLOR = 0x0

    private var IN_VENUE_COLOR = 0x0

    private var OUT_OF_VENUE_COLOR = 0x0

    private var UNKNOWN_STATE_COLOR = 0x0

    private var inVenue = false

    private var resultDrawable: Drawable? = null

    private var currentColor = UNKNOWN_STATE_COLOR

    private var dotSizeMultiplier = 1F

    private val DOT_ANGLE = 315

    /**
     * The chop is 1.5dp wider in radius than the 4.5dp dot, so a transparent gap rings the dot.
     */
    private val chopSize = AppUtil.dpToPixelFloat(6F)

    private val dotSize = AppUtil.dpToPixel(4.5F)

    private val clearDuffMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    private val srcDuffMode = PorterDuffXfermode(PorterDuff.Mode.SRC)

    var drawPresenceState = true

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }

    private fun init(context: Context) {
        setWillNotDraw(false)
        // Draws into the view's own layer, so the CLEAR circle below removes avatar pixels within
        // that layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
		
        UNKNOWN_STATE_COLOR = ContextCompat.getColor(context, R.color.presence_unknown)

        OUT_OF_VENUE_COLOR = ContextCompat.getColor(context, R.color.timeline_gray)

        IN_VENUE_COLOR = ContextCompat.getColor(context, R.color.princeton_orange)

        IN_LOCATION_COLOR = ContextCompat.getColor(context, R.color.checkin_green)

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun onDraw(canvas: Canvas) {
        drawable ?: return

        // The image is centred by its minimum size inside the square whose side is the view's
        // shorter dimension.
        val halfSize = min(width.toFloat(), height.toFloat()) / 2

        val left = halfSize - (drawable.minimumWidth / 2)

        val top = halfSize - (drawable.minimumHeight / 2)

        if (drawable is BitmapDrawable) {
            // Runs once per image: it copies to a mutable ARGB_8888 bitmap, crops it to a circle,
            // draws the result and caches it.
            if (resultDrawable == null) {
				val originalBitmap = (drawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, true)
				
				val output = roundedBitmap(originalBitmap, originalBitmap.width)

                originalBitmap.recycle()
				
				canvas.drawBitmap(output, left, top, null)
				
				resultDrawable = BitmapDrawable(resources, output)
            }
			else {
                val old = resultDrawable as BitmapDrawable

                canvas.drawBitmap(old.bitmap, left, top, null)
            }
        }
		else {
            // Non-bitmap drawables are not cropped, and only a cached result, if one exists, is
            // drawn here.
            resultDrawable?.draw(canvas)
        }

        // When drawPresenceState is false, only the cropped image is drawn.
        if(!drawPresenceState) return

        //draw presence state indicator

        val angle = DOT_ANGLE * (PI / 180)

        // At 315° cos is about 0.707 and sin about -0.707, so with halfSize 50 the offsets
        // truncate to x=35 and y=-35, giving a dot centre of (85, 15) at the upper right.
        val x = (halfSize * cos(angle)).toInt()

        val y = (halfSize * sin(angle)).toInt()

        //draw chop
        paint.color = Color.BLACK

        // CLEAR ignores the paint colour and erases a disc of the avatar under the dot.
        paint.xfermode = clearDuffMode

        canvas.drawCircle(halfSize + x, halfSize + y, chopSize, paint)

        //draw color circle
        paint.color = currentColor

        paint.xfermode = srcDuffMode

        // SRC writes the dot colour without blending. While animating, the radius peaks at 4.5dp ×
        // 1.4 = 6.3dp, just past the 6dp chop.
        canvas.drawCircle(halfSize + x, halfSize + y, dotSize * dotSizeMultiplier, paint)

        // For the unknown state, a smaller transparent disc leaves a 1.5dp ring instead of a
        // filled dot.
        if(currentColor == ContextCompat.getColor(context, R.color.presence_unknown))
        {
            //draw middle (empty space)
            paint.color = Color.TRANSPARENT

            paint.xfermode = srcDuffMode

            canvas.drawCircle(halfSize + x, halfSize + y, (dotSize * dotSizeMultiplier) - AppUtil.dpToPixel(1.5f), paint)
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        resultDrawable = null

        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        resultDrawable = null

        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        resultDrawable = null

        super.setImageResource(resId)
    }

    /**
     * radius is the output's side length, not a true radius. The bitmap is scaled so its shorter
     * side equals it. For example, a 300×200 image with radius 300 gives factor 0.667 and a
     * 450×300 scaled image, and its top-left 300×300 square is kept.
     */
    private fun roundedBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        var finalBitmap: Bitmap = bitmap

        if (finalBitmap.width != radius || finalBitmap.height != radius) {
            val factor = min(finalBitmap.width, finalBitmap.height).toFloat() / radius.toFloat()

            finalBitmap = Bitmap.createScaledBitmap(finalBitmap, (finalBitmap.width / factor).toInt(), (finalBitmap.height / factor).toInt(), false)
        }

        val output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val paint = Paint()

        val rect = Rect(0, 0, radius, radius)

        paint.isAntiAlias = true

        paint.isFilterBitmap = true

        paint.isDither = true

        canvas.drawARGB(0, 0, 0, 0)

        // Only the circle's alpha matters here, because SRC_IN then keeps bitmap pixels only where
        // the circle was drawn.
        paint.color = Color.parseColor("#BAB399")

        canvas.drawCircle((radius / 2 + 0.7f), (radius / 2 + 0.7f),
                (radius / 2 + 0.1f), paint)

        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        canvas.drawBitmap(finalBitmap, rect, rect, paint)

        finalBitmap.recycle()

        return output
    }

    fun setUnknownPresenceState(){
        this.currentColor = UNKNOWN_STATE_COLOR

        postInvalidate()
    }

    fun setInVenue(inVenue: Boolean, animate: Boolean = true)
    {
        this.inVenue = inVenue

        val color = if(inVenue) IN_VENUE_COLOR else OUT_OF_VENUE_COLOR

        if(animate) {
            animatePresenceColor(color)
        }
        else {
            currentColor = color
            postInvalidate()
        }
    }

    fun setInLocation(inLocation: Boolean, animate: Boolean = true)
    {
        // Being in a location always implies being in the venue, so inVenue is set regardless of
        // the argument.
        inVenue = true

        val color = if(inLocation) IN_LOCATION_COLOR else IN_VENUE_COLOR

        if(animate) {
            animatePresenceColor(color)
        }
        else {
            currentColor = color
            postInvalidate()
        }
    }

    private fun animatePresenceColor(endColor: Int)
    {
        // Colour updates do not invalidate by themselves. They become visible through the size
        // animator's postInvalidate, which runs over the same 250ms.
        val animator = ValueAnimator.ofObject( ArgbEvaluator(), currentColor, endColor ).apply {
            duration = 250
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                val color = animatedValue as Int
                this@ProfileHeadImageView.currentColor = color
            }
        }

        // The dot grows to 1.4× its size and shrinks back, giving a pulse while the colour
        // changes.
        val sizeAnimator = ValueAnimator.ofFloat(1f, 1.4f, 1f).apply {
            duration = 250
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                dotSizeMultiplier = animatedValue as Float
                postInvalidate()
            }
        }

        AnimatorSet().apply {
            play(animator).with(sizeAnimator)
            start()
        }
    }
}
