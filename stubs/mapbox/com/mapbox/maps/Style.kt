// Stand-in for the Mapbox Maps SDK (v10) `com.mapbox.maps.Style`: only the style's address.
package com.mapbox.maps

class Style internal constructor(val styleURI: String)
