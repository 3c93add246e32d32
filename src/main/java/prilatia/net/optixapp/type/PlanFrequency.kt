/*
 * Turns plan billing frequency strings into constants from WEEKLY to ANNUAL, keeping each wire
 * string in rawValue. The companion's type and knownValues list the same nine schema values in the
 * same order, leaving out UNKNOWN__.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class PlanFrequency(
  public val rawValue: String,
) {
  WEEKLY("WEEKLY"),
  BIWEEKLY("BIWEEKLY"),
  THIRTY_DAYS("THIRTY_DAYS"),
  SIXTY_DAYS("SIXTY_DAYS"),
  NINETY_DAYS("NINETY_DAYS"),
  MONTHLY("MONTHLY"),
  QUARTERLY("QUARTERLY"),
  BIANNUAL("BIANNUAL"),
  ANNUAL("ANNUAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PlanFrequency", listOf("WEEKLY", "BIWEEKLY", "THIRTY_DAYS", "SIXTY_DAYS", "NINETY_DAYS", "MONTHLY", "QUARTERLY", "BIANNUAL", "ANNUAL"))

    /**
     * Matches rawValue exactly and case-sensitively. For example, "MONTHLY" gives MONTHLY, while
     * "monthly" gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): PlanFrequency = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [PlanFrequency] known at compile time
     */
    public fun knownValues(): Array<PlanFrequency> = arrayOf(WEEKLY, BIWEEKLY, THIRTY_DAYS, SIXTY_DAYS, NINETY_DAYS, MONTHLY, QUARTERLY, BIANNUAL, ANNUAL)
  }
}
