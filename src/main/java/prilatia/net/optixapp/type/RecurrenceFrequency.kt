/*
 * Maps recurrence frequency strings to DAILY, WEEKLY, MONTHLY or YEARLY. rawValue holds each wire
 * string, and the companion's type declares those four schema names.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class RecurrenceFrequency(
  public val rawValue: String,
) {
  DAILY("DAILY"),
  WEEKLY("WEEKLY"),
  MONTHLY("MONTHLY"),
  YEARLY("YEARLY"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("RecurrenceFrequency", listOf("DAILY", "WEEKLY", "MONTHLY", "YEARLY"))

    /**
     * An unmatched string becomes UNKNOWN__, so an unlisted value decodes without throwing.
     */
    public fun safeValueOf(rawValue: String): RecurrenceFrequency = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [RecurrenceFrequency] known at compile time
     */
    public fun knownValues(): Array<RecurrenceFrequency> = arrayOf(DAILY, WEEKLY, MONTHLY, YEARLY)
  }
}
