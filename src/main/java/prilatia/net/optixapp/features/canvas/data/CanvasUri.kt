@file:JvmName("CanvasUri")

package prilatia.net.optixapp.features.canvas.data

import android.net.Uri

/**
 * Adds the context a canvas page reads to its address: the user's personal token for the canvas
 * and the selected location.
 */
fun appendUri(url: String, personalToken: String, locationId: Int): String {
    // The builder appends and does not replace, so a url that already has token or location_id
    // ends up with both.
    return Uri.parse(url).buildUpon()
        .appendQueryParameter("token", personalToken)
        .appendQueryParameter("location_id", locationId.toString())
        .build()
        .toString()
}
