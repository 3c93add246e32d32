/*
 * Represents the seven weekdays as the server sends them, Sunday first. rawValue keeps each wire
 * string, and the companion's type and knownValues list the seven schema names in that order.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class WeekDay(
  public val rawValue: String,
) {
  SUNDAY("SUNDAY"),
  MONDAY("MONDAY"),
  TUESDAY("TUESDAY"),
  WEDNESDAY("WEDNESDAY"),
  THURSDAY("THURSDAY"),
  FRIDAY("FRIDAY"),
  SATURDAY("SATURDAY"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("WeekDay", listOf("SUNDAY", "MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"))

    /**
     * Any string other than the seven uppercase names maps to UNKNOWN__; for example, "Mon" gives
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): WeekDay = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [WeekDay] known at compile time
     */
    public fun knownValues(): Array<WeekDay> = arrayOf(SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY)
  }
}
