/*
 * Kotlin extensions and top-level helpers for finding views, resolving colours, converting dp,
 * checking strings, defaulting nullable numbers and reading parcelables. Several helpers delegate
 * to AppUtil. The two getParcelableOrThrow functions route through invalidArg. A null intent or
 * bundle, or a missing value, becomes an IllegalArgumentException that names the key.
 */
package prilatia.net.optixapp.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat

fun View.findTextView(@IdRes id: Int): TextView = findViewById(id)

fun View.findImageView(@IdRes id: Int): ImageView = findViewById(id)

fun Activity.findImageView(@IdRes id: Int): ImageView = findViewById(id)

/** A view of the activity's layout, looked up on first use. */
fun <V : View> Activity.bind(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** Sets the check state without telling [listener], which stays attached. */
fun checkSilent(button: CompoundButton, listener: CompoundButton.OnCheckedChangeListener?, checked: Boolean) {
    // Removing the listener first keeps setChecked from calling it. The listener is set back
    // afterwards even when the state did not change. Passing a null listener leaves the button
    // with none.
    button.setOnCheckedChangeListener(null)
    button.isChecked = checked
    button.setOnCheckedChangeListener(listener)
}

fun getScreenWidth(context: Context): Int = AppUtil.getScreenWidth(context)

fun Float.dpToPx(): Int = AppUtil.dpToPixel(this)

fun Int.dpToPx(): Int = AppUtil.dpToPixel(this.toFloat())

/** A well-formed http or https address. */
fun String?.isHttpUrl(): Boolean = this != null && URLUtil.isNetworkUrl(this) && Patterns.WEB_URL.matcher(this).matches()

fun String?.isNotNull(): Boolean = !AppUtil.isNull(this)

/**
 * Only the empty string maps to null; a blank string such as "  " is returned unchanged.
 */
fun String.emptyAsNull(): String? = if (isEmpty()) null else this

/**
 * A null becomes 0, so a missing value adds or compares as zero.
 */
fun Int?.orZero(): Int = this ?: 0

fun Float?.orZero(): Float = this ?: 0f

fun Double?.orZero(): Double = this ?: 0.0

/** "credit_card" becomes "credit card". */
fun String.trimUnderscore(): String = replace("_", " ")

fun List<String>.trimUnderscore(): List<String> = map { it.trimUnderscore() }

/**
 * The reified T lets the call name the target type at runtime. A null intent, a missing key and a
 * null value all reach invalidArg.
 */
inline fun <reified T : Parcelable> Intent?.getParcelableOrThrow(key: String): T =
    this?.getParcelableExtra<T>(key) ?: invalidArg("Missing parcelable extra '$key'")

inline fun <reified T : Parcelable> Bundle?.getParcelableOrThrow(key: String): T =
    this?.getParcelable<T>(key) ?: invalidArg("Missing parcelable argument '$key'")

/**
 * Its return type is Nothing, so it can stand on the right of ?: as in getParcelableOrThrow, and
 * the compiler treats that branch as ending there.
 */
fun invalidArg(message: String): Nothing = throw IllegalArgumentException(message)

fun unsupported(message: String): Nothing = throw UnsupportedOperationException(message)
