// Stand-in for the Mapbox Maps SDK for Android (v10) `com.mapbox.maps.MapView`, which no package
// registry serves. A plain view that keeps the style and camera it is given and draws no map; only
// the members the app calls.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val mapboxMap = MapboxMap()
    internal val gesturesPlugin = GesturesPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()

    fun getMapboxMap(): MapboxMap = mapboxMap
}
