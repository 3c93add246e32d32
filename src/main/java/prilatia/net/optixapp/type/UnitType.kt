package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

/**
 * Every case's rawValue equals its name, so the JSON string and the Kotlin name stay in step.
 */
public enum class UnitType(
  public val rawValue: String,
) {
  CURRENCY("CURRENCY"),
  CUSTOM("CUSTOM"),
  HOURS("HOURS"),
  USES("USES"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is left out of this list, so it never counts as a schema value.
     */
    public val type: EnumType = EnumType("UnitType", listOf("CURRENCY", "CUSTOM", "HOURS", "USES"))

    public fun safeValueOf(rawValue: String): UnitType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [UnitType] known at compile time
     */
    public fun knownValues(): Array<UnitType> = arrayOf(CURRENCY, CUSTOM, HOURS, USES)
  }
}
