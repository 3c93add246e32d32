package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class GatewayPaymentMethod(
  public val rawValue: String,
) {
  CARD("CARD"),
  BANK("BANK"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("GatewayPaymentMethod", listOf("CARD", "BANK"))

    /**
     * Exact, case-sensitive match, so "card" yields UNKNOWN__; no input makes this throw.
     */
    public fun safeValueOf(rawValue: String): GatewayPaymentMethod = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [GatewayPaymentMethod] known at compile time
     */
    public fun knownValues(): Array<GatewayPaymentMethod> = arrayOf(CARD, BANK)
  }
}
