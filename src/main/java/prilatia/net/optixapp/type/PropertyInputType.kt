package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class PropertyInputType(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("PropertyInputType", listOf())

    /**
     * No schema values are listed, so every string, known or not, yields UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): PropertyInputType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [PropertyInputType] known at compile time
     */
    public fun knownValues(): Array<PropertyInputType> = arrayOf()
  }
}
