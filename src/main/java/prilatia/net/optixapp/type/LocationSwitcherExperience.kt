package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class LocationSwitcherExperience(
  public val rawValue: String,
) {
  MAP("MAP"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("LocationSwitcherExperience", listOf("MAP"))

    /**
     * Only "MAP" matches a real entry; anything else, including lowercase "map", becomes
     * UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): LocationSwitcherExperience = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [LocationSwitcherExperience] known at compile time
     */
    public fun knownValues(): Array<LocationSwitcherExperience> = arrayOf(MAP)
  }
}
