package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class TimeUnit(
  public val rawValue: String,
) {
  SECOND("SECOND"),
  DAY("DAY"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Only SECOND and DAY are listed; a unit string such as "HOUR" parses to UNKNOWN__.
     */
    public val type: EnumType = EnumType("TimeUnit", listOf("SECOND", "DAY"))

    public fun safeValueOf(rawValue: String): TimeUnit = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [TimeUnit] known at compile time
     */
    public fun knownValues(): Array<TimeUnit> = arrayOf(SECOND, DAY)
  }
}
