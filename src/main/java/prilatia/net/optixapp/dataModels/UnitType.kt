package prilatia.net.optixapp.dataModels

/**
 * What a price or allowance is counted in.
 */
enum class UnitType {
    CUSTOM,
    CURRENCY,
    HOURS,
    USES;

    companion object {
        /**
         * Case is ignored, and a null or unknown name gives CUSTOM.
         */
        @JvmStatic
        fun fromString(name: String?): UnitType =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: CUSTOM
    }
}
