package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class InvoiceTransactionType(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * No schema values are listed, so every input resolves to UNKNOWN__, by match or by the
     * fallback.
     */
    public val type: EnumType = EnumType("InvoiceTransactionType", listOf())

    public fun safeValueOf(rawValue: String): InvoiceTransactionType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [InvoiceTransactionType] known at compile time
     */
    public fun knownValues(): Array<InvoiceTransactionType> = arrayOf()
  }
}
