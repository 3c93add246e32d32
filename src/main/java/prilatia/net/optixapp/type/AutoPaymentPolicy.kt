package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class AutoPaymentPolicy(
  public val rawValue: String,
) {
  REQUIRED("REQUIRED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("AutoPaymentPolicy", listOf("REQUIRED"))

    /**
     * Matching is exact and case-sensitive: "REQUIRED" maps to REQUIRED, while "required" or any
     * other string gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): AutoPaymentPolicy = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [AutoPaymentPolicy] known at compile time
     */
    public fun knownValues(): Array<AutoPaymentPolicy> = arrayOf(REQUIRED)
  }
}
