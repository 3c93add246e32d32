// Stand-in for the Mapbox Maps SDK (v10) `com.mapbox.maps.MapboxMap`: remembers the style and the
// camera; the style counts as loaded at once.
package com.mapbox.maps

class MapboxMap internal constructor() {

    var styleUri: String? = null
        private set

    var cameraState: CameraOptions? = null
        private set

    fun loadStyleUri(styleUri: String, onStyleLoaded: (Style) -> Unit) {
        this.styleUri = styleUri
        // Called synchronously; the SDK loads asynchronously.
        onStyleLoaded(Style(styleUri))
    }

    fun setCamera(cameraOptions: CameraOptions) {
        cameraState = cameraOptions
    }
}
