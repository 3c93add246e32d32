package prilatia.net.optixapp.utilities

import java.util.Locale

/**
 * Whether areas are shown in square meters (0) or square feet (1) in a locale.
 */
class AreaUnitLocale(val distanceUnitLocale: Int) {

    companion object {
        const val METRIC = 0
        const val IMPERIAL = 1

        /** Square feet in the US, Liberia and Myanmar, square meters elsewhere. */
        @JvmStatic
        val default: AreaUnitLocale
            get() = AreaUnitLocale(if (Locale.getDefault().country in listOf("US", "LR", "MM")) IMPERIAL else METRIC)
    }

    /**
     * Converts whatever distanceUnitLocale is; 1 m² is 10.7639 ft², so 20 m² gives about 215.28
     * ft².
     */
    fun sqMeterToSqFt(sqMeter: Float): Float = sqMeter * 10.7639f
}
