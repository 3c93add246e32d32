package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class BookingOrigin(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("BookingOrigin", listOf())

    /**
     * UNKNOWN__ is the only constant, so every raw string maps to it.
     */
    public fun safeValueOf(rawValue: String): BookingOrigin = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [BookingOrigin] known at compile time
     */
    public fun knownValues(): Array<BookingOrigin> = arrayOf()
  }
}
