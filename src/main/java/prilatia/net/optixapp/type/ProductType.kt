package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.EnumType

public enum class ProductType(
  public val rawValue: String,
) {
  REGULAR("REGULAR"),
  PASS("PASS"),
  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    /**
     * Only REGULAR and PASS are schema values; UNKNOWN__ is absent from this list.
     */
    public val type: EnumType = EnumType("ProductType", listOf("REGULAR", "PASS"))

    /**
     * The match is exact: "pass" in lowercase returns UNKNOWN__, not PASS.
     */
    public fun safeValueOf(rawValue: String): ProductType = values().find { it.rawValue == rawValue } ?: UNKNOWN__

    /**
     * Returns all [ProductType] known at compile time
     */
    public fun knownValues(): Array<ProductType> = arrayOf(REGULAR, PASS)
  }
}
