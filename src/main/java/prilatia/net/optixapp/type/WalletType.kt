package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class WalletType(
  public val rawValue: String,
) {
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * No schema values are listed, so knownValues() is empty.
     */
    public val type: EnumType = EnumType("WalletType", listOf())

    /**
     * Every string, known or not, resolves to UNKNOWN__.
     */
    public fun safeValueOf(rawValue: String): WalletType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [WalletType] known at compile time
     */
    public fun knownValues(): Array<WalletType> = arrayOf()
  }
}
