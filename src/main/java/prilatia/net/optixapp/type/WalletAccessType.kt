package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class WalletAccessType(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * The schema list is empty, so knownValues() returns an empty array.
     */
    public val type: EnumType = EnumType("WalletAccessType", listOf())

    /**
     * With no known cases, every incoming string resolves to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): WalletAccessType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [WalletAccessType] known at compile time
     */
    public fun knownValues(): Array<WalletAccessType> = arrayOf()
  }
}
