/*
 * Reads the productSale result into ProductSaleQuery.Data, where the sale may be null, and writes
 * it back. The Data adapter reads "productSale" through a buffered, nullable object adapter. The
 * ProductSale adapter first scans for __typename, then rewinds and lets the ProductSaleFragment
 * adapter read the same object again for its own fields. Writing puts __typename first and then
 * the fragment's fields into the same JSON object.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ProductSaleQuery
import prilatia.net.optixapp.fragment.ProductSaleFragmentImpl_ResponseAdapter

public object ProductSaleQuery_ResponseAdapter {
  public object Data : Adapter<ProductSaleQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("productSale")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleQuery.Data {
      var _productSale: ProductSaleQuery.ProductSale? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object so that ProductSale can call rewind() on it.
          // nullable() maps a JSON null to a null productSale instead of failing.
          0 -> _productSale = ProductSale.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProductSaleQuery.Data(
        productSale = _productSale
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleQuery.Data,
    ) {
      writer.name("productSale")
      ProductSale.obj(true).nullable().toJson(writer, customScalarAdapters, value.productSale)
    }
  }

  public object ProductSale : Adapter<ProductSaleQuery.ProductSale> {
    /**
     * Only __typename is listed here; every other field is left to the fragment adapter on the
     * second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSaleQuery.ProductSale {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without the rewind, the fragment adapter would start after the fields the typename scan
      // already consumed. The rewind relies on the reader being the buffered one set up by
      // obj(true).
      reader.rewind()
      val productSaleFragment = ProductSaleFragmentImpl_ResponseAdapter.ProductSaleFragment.fromJson(reader,
          customScalarAdapters)

      // __typename is required: if the object had none, the `!!` throws here even though the
      // fragment was already read.
      return ProductSaleQuery.ProductSale(
        __typename = __typename!!,
        productSaleFragment = productSaleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSaleQuery.ProductSale,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProductSaleFragmentImpl_ResponseAdapter.ProductSaleFragment.toJson(writer, customScalarAdapters,
          value.productSaleFragment)
    }
  }
}
