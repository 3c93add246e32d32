// Stand-in for the Mapbox Maps SDK (v10) gestures plugin (`com.mapbox.maps.plugin.gestures`):
// the gesture switches and the `MapView.gestures` accessor. The stand-in map has no gestures to
// switch; the flags are only kept.
package com.mapbox.maps.plugin.gestures

import com.mapbox.maps.MapView

class GesturesPlugin internal constructor() {
    var scrollEnabled = true
    var pinchToZoomEnabled = true
    var rotateEnabled = true
    var pitchEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var quickZoomEnabled = true
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin
