package prilatia.net.optixapp.venue

import android.content.Context

/**
 * Gives code without injection the same [VenueManager] view of the default preferences that the
 * Dagger graph provides.
 */
class VenueManagerFactory private constructor(context: Context) {

    /**
     * Application context and one preferences file, so every caller sees the same stored venue.
     */
    val manager: VenueManager = VenueManagerImpl(
        context.applicationContext.getSharedPreferences("prilatia.net.optixapp.summitgolfschool", Context.MODE_PRIVATE)
    )

    companion object {
        @Volatile
        private var instance: VenueManagerFactory? = null

        fun getInstance(context: Context): VenueManagerFactory {
            // The volatile read skips the lock once built; only the first call's context is used.
            return instance ?: synchronized(this) {
                instance ?: VenueManagerFactory(context).also { instance = it }
            }
        }
    }
}
