package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * A custom invoice item.
 */
data class InvoiceItemInput(
  val name: Optional<String> = Optional.Absent,
  val description: Optional<String> = Optional.Absent,
  val price: Optional<Double> = Optional.Absent,
  val quantity: Optional<Double> = Optional.Absent
)
