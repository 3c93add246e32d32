package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class TimeSelectionType(
  public val rawValue: String,
) {
  TIME_SLOTS("TIME_SLOTS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("TimeSelectionType", listOf("TIME_SLOTS"))

    /**
     * Anything other than "TIME_SLOTS" returns UNKNOWN__; the lookup scans values() on every call.
     */
    public fun safeValueOf(rawValue: String): TimeSelectionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [TimeSelectionType] known at compile time
     */
    public fun knownValues(): Array<TimeSelectionType> = arrayOf(TIME_SLOTS)
  }
}
