package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class PlanInitialInvoice(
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
    public val type: EnumType = EnumType("PlanInitialInvoice", listOf())

    public fun safeValueOf(rawValue: String): PlanInitialInvoice = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [PlanInitialInvoice] known at compile time
     */
    public fun knownValues(): Array<PlanInitialInvoice> = arrayOf()
  }
}
