package prilatia.net.optixapp.utilities.image

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.utilities.AppUtil

/**
 * See ImageLoader for the meaning of the size and of rounded and crop.
 */
@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?, width: Int, height: Int, rounded: Boolean, crop: Boolean) {
    // Placeholder 0 means none, so with no url the view is left empty.
    ImageLoader.loadImage(this, url, 0, width, height, rounded, crop)
}

/**
 * Both overloads share one JVM name; their parameter lists keep them apart for Java callers.
 */
@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, width: Int, height: Int, rounded: Boolean, crop: Boolean) {
    ImageLoader.loadImage(this, url, placeholder, width, height, rounded, crop)
}

fun loadImage(imageView: ImageView?, url: String?, width: Int, height: Int, rounded: Boolean, crop: Boolean) {
    ImageLoader.loadImage(imageView, url, 0, width, height, rounded, crop)
}

fun loadImage(imageView: ImageView?, url: String?, @DrawableRes placeholder: Int, width: Int, height: Int, rounded: Boolean, crop: Boolean) {
    ImageLoader.loadImage(imageView, url, placeholder, width, height, rounded, crop)
}

/**
 * Shows the picture at url, sizeDp square, or the initials on a coloured square while it loads and
 * when there is no picture. A person's initials come from their names (or email) on a colour
 * derived from id; anything else shows the first letter of its name on grey.
 */
fun ImageView.loadAvatar(
    url: String?,
    sizeDp: Int,
    id: Int,
    firstName: String?,
    lastName: String?,
    email: String? = "",
    rounded: Boolean = true,
    isPerson: Boolean = false
) {
    // Converted once so the initials bitmap and the resize use the same pixel size.
    val sizePx = AppUtil.dpToPixel(sizeDp.toFloat())
    val bitmap = if (isPerson) {
        InitialAvatarImage.getBitmapFromInitial(context, id, User.getInitial(firstName, lastName, email), sizePx, 14)
    } else {
        InitialAvatarImage.getBitmapFromInitial(context, User.getInitial(firstName, null, null), sizePx, 14,
            R.color.white, R.color.black_secondary_solid)
    }
    val placeholder = BitmapDrawable(resources, bitmap)
    // With the default photo no request is made; cancelling first stops an earlier load from
    // replacing the initials.
    if (User.isUsingDefaultPhoto(url)) {
        ImageLoader.cancelImage(this)
        setImageDrawable(placeholder)
    } else {
        // crop is always true here so the picture fills the square.
        ImageLoader.loadImage(this, url, placeholder, sizePx, sizePx, rounded, true)
    }
}

fun ImageView.cancelImage() {
    ImageLoader.cancelImage(this)
}

fun loadVenueLogoImage(imageView: ImageView) {
    ImageLoader.loadVenueLogo(imageView)
}

@JvmName("loadVenueLogoImageInto")
fun ImageView.loadVenueLogoImage() {
    ImageLoader.loadVenueLogo(this)
}
