package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class InviteeStatus(
  public val rawValue: String,
) {
  ATTENDING("ATTENDING"),
  MAYBE("MAYBE"),
  NOT_ATTENDING("NOT_ATTENDING"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("InviteeStatus", listOf("ATTENDING", "MAYBE", "NOT_ATTENDING"))

    /**
     * Linear scan over values(), which copies the array on each call; "attending" in lowercase
     * returns UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): InviteeStatus = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [InviteeStatus] known at compile time
     */
    public fun knownValues(): Array<InviteeStatus> = arrayOf(ATTENDING, MAYBE, NOT_ATTENDING)
  }
}
