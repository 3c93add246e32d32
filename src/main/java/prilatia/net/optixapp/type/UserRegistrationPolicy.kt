package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class UserRegistrationPolicy(
  public val rawValue: String,
) {
  OPEN("OPEN"),
  REQUEST("REQUEST"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * UNKNOWN__ is not listed, so only OPEN and REQUEST are schema values.
     */
    public val type: EnumType = EnumType("UserRegistrationPolicy", listOf("OPEN", "REQUEST"))

    /**
     * A policy the schema adds later maps to UNKNOWN__ instead of throwing as valueOf would.
     */
    public fun safeValueOf(rawValue: String): UserRegistrationPolicy = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [UserRegistrationPolicy] known at compile time
     */
    public fun knownValues(): Array<UserRegistrationPolicy> = arrayOf(OPEN, REQUEST)
  }
}
