package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class ContentGroupItemActionTypes(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ContentGroupItemActionTypes", listOf())

    /**
     * UNKNOWN__ is the only constant, so every raw string maps to it, and knownValues returns an
     * empty array.
     */
    public fun safeValueOf(rawValue: String): ContentGroupItemActionTypes = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [ContentGroupItemActionTypes] known at compile time
     */
    public fun knownValues(): Array<ContentGroupItemActionTypes> = arrayOf()
  }
}
