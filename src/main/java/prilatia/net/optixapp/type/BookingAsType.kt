package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class BookingAsType(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("BookingAsType", listOf())

    /**
     * UNKNOWN__ is the only constant, so every raw string maps to it.
     */
    public fun safeValueOf(rawValue: String): BookingAsType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [BookingAsType] known at compile time
     */
    public fun knownValues(): Array<BookingAsType> = arrayOf()
  }
}
