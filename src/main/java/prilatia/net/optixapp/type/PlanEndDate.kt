package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class PlanEndDate(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * No schema values are listed, so any input parses to UNKNOWN__.
     */
    public val type: EnumType = EnumType("PlanEndDate", listOf())

    public fun safeValueOf(rawValue: String): PlanEndDate = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [PlanEndDate] known at compile time
     */
    public fun knownValues(): Array<PlanEndDate> = arrayOf()
  }
}
