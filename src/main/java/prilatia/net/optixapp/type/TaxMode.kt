package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class TaxMode(
  public val rawValue: String,
) {
  NONE("NONE"),
  INCLUSIVE("INCLUSIVE"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("TaxMode", listOf("NONE", "INCLUSIVE"))

    /**
     * Only "NONE" and "INCLUSIVE" match; any other mode string becomes UNKNOWN__ instead of
     * raising.
     */
    public fun safeValueOf(rawValue: String): TaxMode = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [TaxMode] known at compile time
     */
    public fun knownValues(): Array<TaxMode> = arrayOf(NONE, INCLUSIVE)
  }
}
