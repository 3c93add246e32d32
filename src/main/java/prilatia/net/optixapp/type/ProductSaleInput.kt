package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * Product Sale Input
 */
data class ProductSaleInput(
  /**
   * Id of the product that is being sold.
   */
  val product_id: Optional<String> = Optional.Absent,
  val account: Optional<AccountInput> = Optional.Absent,
  /**
   * Id of the access usage user.
   */
  val access_usage_user_id: Optional<String> = Optional.Absent,
  /**
   * Id of the location the sale is associated with.
   */
  val location_id: Optional<String> = Optional.Absent,
  /**
   * Id of the invoice the sale should be attached to.
   */
  val invoice_id: Optional<String> = Optional.Absent,
  /**
   * Date the sale will be placed within. Epoch format.
   */
  val expected_invoicing_timestamp: Optional<Int> = Optional.Absent,
  val quantity: Optional<Int> = Optional.Absent,
  val invoice_item: Optional<InvoiceItemInput> = Optional.Absent,
  /**
   * If usage allowances should be used when making sale.
   */
  val use_allowance: Optional<Boolean> = Optional.Absent,
  val notes: Optional<String> = Optional.Absent,
  val label_id: Optional<List<String>?> = Optional.Absent
)
