/*
 * Repeat frequencies; fromName matches names ignoring case and maps null or unknown names to
 * UNKNOWN.
 */
package prilatia.net.optixapp.features.bookings.model

enum class RecurrenceFrequency {
    NEVER,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromName(name: String?): RecurrenceFrequency =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
