@file:JvmName("CanvasExtensionsKt")

package prilatia.net.optixapp.features.canvas.ui

import android.app.Activity

import prilatia.net.optixapp.activities.HomeActivity

/**
 * A canvas page asked to be closed: its own screen goes; the home screen, where a canvas is a tab,
 * stays.
 */
fun customCloseFromServer(activity: Activity) {
    // HomeActivity shows the canvas as a tab, so finishing it would close the whole home screen.
    if (activity !is HomeActivity) {
        activity.finish()
    }
}
