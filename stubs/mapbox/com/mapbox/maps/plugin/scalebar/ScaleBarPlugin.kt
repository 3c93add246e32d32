// Stand-in for the Mapbox Maps SDK (v10) scale bar plugin (`com.mapbox.maps.plugin.scalebar`):
// its position and bottom margin, and the `MapView.scalebar` accessor. Nothing is drawn.
package com.mapbox.maps.plugin.scalebar

import android.view.Gravity
import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var position: Int = Gravity.TOP or Gravity.START
    var marginBottom: Float = 0f
}

val MapView.scalebar: ScaleBarPlugin
    get() = scaleBarPlugin
