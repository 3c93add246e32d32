package prilatia.net.optixapp.utilities.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.authUser.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.venue.VenueManager

/**
 * Loads remote images into image views through the app's Picasso. The instance built by the
 * Dagger graph becomes the one the static helpers use; before that they fall back to Picasso's
 * default instance.
 *
 * Width and height are the size, in pixels, the image is resized to; 0 or less keeps its size.
 * rounded gives the image rounded corners; crop fills the size and cuts the overflow, otherwise the
 * image fits inside it.
 */
class ImageLoader(private val picasso: Picasso, private val venueManager: VenueManager, authManager: AuthManager) {

    init {
        // Each new ImageLoader replaces the shared instance; the last one built is the one the
        // static helpers use.
        instance = this
    }

    companion object {
        private const val ROUNDED_CORNER_RADIUS_DP = 8f

        private var instance: ImageLoader? = null

        fun loadImage(imageView: ImageView?, url: String?, @DrawableRes placeholder: Int, width: Int, height: Int, rounded: Boolean, crop: Boolean) {
            imageView ?: return
            val request = load(imageView, url, width, height, rounded, crop) {
                // The same drawable is shown on a failed load, so an error looks like no picture.
                if (placeholder != 0) it.placeholder(placeholder).error(placeholder) else it
            }
            // A null request means there is no url, so nothing will set the placeholder unless it
            // is set here.
            if (request == null) {
                showPlaceholder(imageView, placeholder, null)
            }
        }

        fun loadImage(imageView: ImageView?, url: String?, placeholder: Drawable?, width: Int, height: Int, rounded: Boolean, crop: Boolean) {
            imageView ?: return
            val request = load(imageView, url, width, height, rounded, crop) {
                if (placeholder != null) it.placeholder(placeholder).error(placeholder) else it
            }
            if (request == null) {
                showPlaceholder(imageView, 0, placeholder)
            }
        }

        /**
         * Stops a pending load, so it cannot overwrite what the view shows next.
         */
        fun cancelImage(imageView: ImageView) {
            picasso(imageView.context).cancelRequest(imageView)
        }

        /**
         * The selected venue's square logo; the app's own logo while no venue logo is known or
         * the app is a container for many venues.
         */
        internal fun loadVenueLogo(imageView: ImageView) {
            // Before any ImageLoader exists this counts as not a container.
            val container = instance?.venueManager?.isOptixContainer ?: false
            val url = if (container) null else APIVenueService.organization?.square_logo?.url
            if (url.isNullOrBlank()) {
                // Cancel first so a logo still loading cannot replace the fallback.
                cancelImage(imageView)
                imageView.setImageResource(R.drawable.ic_prilatia)
                return
            }
            picasso(imageView.context).load(url)
                .placeholder(R.drawable.ic_prilatia)
                .error(R.drawable.ic_prilatia)
                .fit()
                .centerInside()
                .into(imageView)
        }

        private fun picasso(context: Context): Picasso = instance?.picasso ?: Picasso.with(context)

        /**
         * Starts the load and returns the request, or returns null without loading when there is
         * no url.
         */
        private fun load(
            imageView: ImageView,
            url: String?,
            width: Int,
            height: Int,
            rounded: Boolean,
            crop: Boolean,
            withPlaceholder: (RequestCreator) -> RequestCreator
        ): RequestCreator? {
            if (url.isNullOrBlank()) {
                // Cancelling stops an earlier request for this view from landing after the
                // placeholder is set.
                cancelImage(imageView)
                return null
            }
            var request = withPlaceholder(picasso(imageView.context).load(url))
            // Both sides must be positive to resize; with crop and no size, fit() uses the view's
            // measured size instead.
            if (width > 0 && height > 0) {
                request = request.resize(width, height)
                // onlyScaleDown keeps images smaller than the size at their own size.
                request = if (crop) request.centerCrop() else request.centerInside().onlyScaleDown()
            } else if (crop) {
                request = request.fit().centerCrop()
            }
            if (rounded) {
                // The 8 dp radius is converted to pixels, since the canvas works in pixels.
                request = request.transform(RoundedCornersTransformation(AppUtil.dpToPixel(ROUNDED_CORNER_RADIUS_DP).toFloat()))
            }
            // The request is returned only to tell the caller a load started; into() has already
            // run.
            request.into(imageView)
            return request
        }

        private fun showPlaceholder(imageView: ImageView, @DrawableRes placeholderRes: Int, placeholder: Drawable?) {
            when {
                placeholder != null -> imageView.setImageDrawable(placeholder)
                placeholderRes != 0 -> imageView.setImageResource(placeholderRes)
                else -> imageView.setImageDrawable(null)
            }
        }
    }

    private class RoundedCornersTransformation(private val radius: Float) : Transformation {

        override fun transform(source: Bitmap): Bitmap {
            // ARGB_8888 keeps an alpha channel, so the cut corners are transparent.
            val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
            // Picasso requires the source to be recycled when a new bitmap is returned.
            source.recycle()
            return output
        }

        /**
         * Picasso caches by key, so the radius is part of it and different radii never share a
         * cached bitmap.
         */
        override fun key(): String = "rounded_corners_$radius"
    }
}
