/*
 * Maps the server's invoice status strings to Kotlin constants, keeping each wire string in
 * rawValue. The companion's type lists the eight schema names and leaves out UNKNOWN__.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class InvoiceStatus(
  public val rawValue: String,
) {
  PENDING("PENDING"),
  DUE("DUE"),
  OVERDUE("OVERDUE"),
  PAID("PAID"),
  PROCESSING("PROCESSING"),
  UPCOMING("UPCOMING"),
  VOID("VOID"),
  UNKNOWN("UNKNOWN"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("InvoiceStatus", listOf("PENDING", "DUE", "OVERDUE", "PAID", "PROCESSING", "UPCOMING", "VOID", "UNKNOWN"))

    /**
     * Scans values() for an exact, case-sensitive match. "UNKNOWN" gives UNKNOWN, while "paid"
     * gives UNKNOWN__ rather than throwing.
     */
    public fun safeValueOf(rawValue: String): InvoiceStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [InvoiceStatus] known at compile time
     */
    public fun knownValues(): Array<InvoiceStatus> = arrayOf(PENDING, DUE, OVERDUE, PAID, PROCESSING, UPCOMING, VOID, UNKNOWN)
  }
}
