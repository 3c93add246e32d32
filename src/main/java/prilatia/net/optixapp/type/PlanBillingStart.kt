package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class PlanBillingStart(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * An empty value list means UNKNOWN__ is the only result safeValueOf can return.
     */
    public val type: EnumType = EnumType("PlanBillingStart", listOf())

    public fun safeValueOf(rawValue: String): PlanBillingStart = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [PlanBillingStart] known at compile time
     */
    public fun knownValues(): Array<PlanBillingStart> = arrayOf()
  }
}
