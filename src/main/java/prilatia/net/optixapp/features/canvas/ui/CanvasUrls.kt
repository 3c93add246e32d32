@file:JvmName("CanvasUrls")

package prilatia.net.optixapp.features.canvas.ui

import prilatia.net.optixapp.features.canvas.data.appendUri

/**
 * The address to load for a canvas: with the member's token and location added unless the canvas
 * asks for none.
 */
internal fun canvasUrl(url: String, includeContextVariables: Boolean?, personalToken: String?, locationId: Int): String =
    if (includeContextVariables != false) appendUri(url, personalToken.orEmpty(), locationId) else url
