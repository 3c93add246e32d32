/*
 * Reads the reply to the product sale commit mutation into ProductSaleCommitMutation.Data and
 * writes it back as JSON. The Data adapter handles the top-level object and passes the
 * "productSaleCommit" value to the ProductSaleCommit adapter, which pulls out the product_sale_id
 * string. Both fields are required: a missing key leaves the local variable null, and the `!!`
 * throws when the result is built.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ProductSaleCommitMutation

public object ProductSaleCommitMutation_ResponseAdapter {
  public object Data : Adapter<ProductSaleCommitMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("productSaleCommit")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleCommitMutation.Data {
      var _productSaleCommit: ProductSaleCommitMutation.ProductSaleCommit? = null
      while (true) {
        // selectName returns the index of the matched name in RESPONSE_NAMES. With one entry, only
        // 0 is a hit, and any other value stops reading this object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productSaleCommit = ProductSaleCommit.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductSaleCommitMutation.Data(
        productSaleCommit = _productSaleCommit!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleCommitMutation.Data,
    ) {
      writer.name("productSaleCommit")
      // The same obj() wrapper used for reading writes the opening and closing braces around
      // product_sale_id.
      ProductSaleCommit.obj().toJson(writer, customScalarAdapters, value.productSaleCommit)
    }
  }

  public object ProductSaleCommit : Adapter<ProductSaleCommitMutation.ProductSaleCommit> {
    public val RESPONSE_NAMES: List<String> = listOf("product_sale_id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleCommitMutation.ProductSaleCommit {
      var _product_sale_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated key overwrites the earlier value, so the last one read wins.
          0 -> _product_sale_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductSaleCommitMutation.ProductSaleCommit(
        product_sale_id = _product_sale_id!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleCommitMutation.ProductSaleCommit,
    ) {
      writer.name("product_sale_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.product_sale_id)
    }
  }
}
