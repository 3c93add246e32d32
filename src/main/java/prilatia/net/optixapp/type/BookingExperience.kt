package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class BookingExperience(
  public val rawValue: String,
) {
  LIST("LIST"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("BookingExperience", listOf("LIST"))

    /**
     * Matching is exact and case-sensitive: "LIST" maps to LIST, while "list" or any other string
     * gives UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): BookingExperience = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [BookingExperience] known at compile time
     */
    public fun knownValues(): Array<BookingExperience> = arrayOf(LIST)
  }
}
