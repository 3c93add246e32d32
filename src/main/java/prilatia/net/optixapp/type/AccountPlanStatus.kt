package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class AccountPlanStatus(
  public val rawValue: String,
) {
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("AccountPlanStatus", listOf("UNKNOWN"))

    /**
     * "UNKNOWN" maps to UNKNOWN. Any other string falls back to UNKNOWN__, which knownValues
     * leaves out.
     */
    public fun safeValueOf(rawValue: String): AccountPlanStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [AccountPlanStatus] known at compile time
     */
    public fun knownValues(): Array<AccountPlanStatus> = arrayOf(UNKNOWN)
  }
}
