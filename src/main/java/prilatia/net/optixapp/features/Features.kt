package prilatia.net.optixapp.features

import android.content.Context
import prilatia.net.optixapp.VenueSettings

/**
 * The features the selected organization has turned on, by key (e.g. "feature.feed"), as last
 * written by [VenueSettings.writeSettings].
 */
class Features private constructor(private val enabled: Set<String>) {

    companion object {
        @JvmStatic
        fun with(context: Context?): Features = Features(VenueSettings.with(context).features())
    }

    /**
     * A feature is on only when its key matches exactly, e.g. "feature.feed".
     */
    fun hasFeature(feature: String): Boolean = enabled.contains(feature)
}
