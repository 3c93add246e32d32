/*
 * Decodes which screen a mobile app check names into ORG_GENERIC, WEBPAGE or UPDATE_APP. rawValue
 * holds the wire string, and the companion's type lists those three schema names.
 */
package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class MobileAppCheckScreen(
  public val rawValue: String,
) {
  ORG_GENERIC("ORG_GENERIC"),
  WEBPAGE("WEBPAGE"),
  UPDATE_APP("UPDATE_APP"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("MobileAppCheckScreen", listOf("ORG_GENERIC", "WEBPAGE", "UPDATE_APP"))

    /**
     * Any other string falls back to UNKNOWN__ instead of throwing.
     */
    public fun safeValueOf(rawValue: String): MobileAppCheckScreen = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [MobileAppCheckScreen] known at compile time
     */
    public fun knownValues(): Array<MobileAppCheckScreen> = arrayOf(ORG_GENERIC, WEBPAGE, UPDATE_APP)
  }
}
