/*
 * Turns raw strings for invoice payment option types into constants. UNKNOWN is a listed schema
 * value, distinct from the UNKNOWN__ fallback.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class InvoicePaymentOptionType(
  public val rawValue: String,
) {
  STORED("STORED"),
  CHECKOUT("CHECKOUT"),
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("InvoicePaymentOptionType", listOf("STORED", "CHECKOUT", "UNKNOWN"))

    /**
     * Searches all four constants in order. For example, "CHECKOUT" gives CHECKOUT, while "CARD"
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): InvoicePaymentOptionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [InvoicePaymentOptionType] known at compile time
     */
    public fun knownValues(): Array<InvoicePaymentOptionType> = arrayOf(STORED, CHECKOUT, UNKNOWN)
  }
}
