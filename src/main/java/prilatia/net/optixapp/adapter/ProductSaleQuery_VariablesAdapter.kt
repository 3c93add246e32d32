/*
 * Writes the single required variable of ProductSaleQuery, product_sale_id, as a JSON string.
 * Reading variables back is not supported and throws IllegalStateException.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.ProductSaleQuery

public object ProductSaleQuery_VariablesAdapter : Adapter<ProductSaleQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductSaleQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductSaleQuery,
  ) {
    // Always written, with no Optional check, since this is the query's only variable.
    writer.name("product_sale_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.product_sale_id)
  }
}
