package prilatia.net.optixapp.utilities.extensions

import com.mapbox.maps.plugin.gestures.GesturesPlugin

/**
 * Turns every map gesture (scroll, zoom, rotate, pitch) on or off at once.
 */
fun GesturesPlugin.setAllGesturesEnabled(enabled: Boolean) {
    scrollEnabled = enabled
    pinchToZoomEnabled = enabled
    rotateEnabled = enabled
    pitchEnabled = enabled
    // Double-tap, double-touch and quick zoom are separate switches; leaving any of them on would
    // still let the map zoom.
    doubleTapToZoomInEnabled = enabled
    doubleTouchToZoomOutEnabled = enabled
    quickZoomEnabled = enabled
}
