package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class PaymentMethodPolicy(
  public val rawValue: String,
) {
  REQUIRED("REQUIRED"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PaymentMethodPolicy", listOf("REQUIRED"))

    /**
     * Only "REQUIRED" maps to a real entry; every other policy string falls back to UNKNOWN__
     * without throwing.
     */
    public fun safeValueOf(rawValue: String): PaymentMethodPolicy = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [PaymentMethodPolicy] known at compile time
     */
    public fun knownValues(): Array<PaymentMethodPolicy> = arrayOf(REQUIRED)
  }
}
