package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class AssignmentStatus(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("AssignmentStatus", listOf())

    /**
     * UNKNOWN__ is the only constant, so every raw string maps to it. knownValues is empty.
     */
    public fun safeValueOf(rawValue: String): AssignmentStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [AssignmentStatus] known at compile time
     */
    public fun knownValues(): Array<AssignmentStatus> = arrayOf()
  }
}
