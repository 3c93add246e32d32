package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class MobileAppPlatform(
  public val rawValue: String,
) {
  ANDROID("ANDROID"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * ANDROID is the only known value; any other platform string parses to UNKNOWN__.
     */
    public val type: EnumType = EnumType("MobileAppPlatform", listOf("ANDROID"))

    public fun safeValueOf(rawValue: String): MobileAppPlatform = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [MobileAppPlatform] known at compile time
     */
    public fun knownValues(): Array<MobileAppPlatform> = arrayOf(ANDROID)
  }
}
