package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class InvoiceItemOriginType(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema value list is empty: UNKNOWN__ is the only entry, so every input maps to it.
     */
    public val type: EnumType = EnumType("InvoiceItemOriginType", listOf())

    public fun safeValueOf(rawValue: String): InvoiceItemOriginType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [InvoiceItemOriginType] known at compile time
     */
    public fun knownValues(): Array<InvoiceItemOriginType> = arrayOf()
  }
}
