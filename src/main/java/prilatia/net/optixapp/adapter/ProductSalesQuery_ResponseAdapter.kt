/*
 * Converts the ProductSalesQuery response between JSON and Kotlin objects. Data reads
 * productSales, whose adapter collects an integer total and a data array. Data1 reads each array
 * element: it takes __typename and then rewinds so the product sale fragment adapter can read the
 * same object. The total and the list are read independently, and nothing here compares total with
 * the list size.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ProductSalesQuery
import prilatia.net.optixapp.fragment.ProductSaleFragmentImpl_ResponseAdapter

public object ProductSalesQuery_ResponseAdapter {
  public object Data : Adapter<ProductSalesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("productSales")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSalesQuery.Data {
      var _productSales: ProductSalesQuery.ProductSales? = null

      loop@ while (true) {
        // Any result other than 0 ends the loop; a missing productSales then fails at the !!
        // below.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productSales = ProductSales.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return ProductSalesQuery.Data(
        productSales = _productSales!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSalesQuery.Data
    ) {
      writer.name("productSales")
      ProductSales.obj().toJson(writer, customScalarAdapters, value.productSales)
    }
  }

  public object ProductSales : Adapter<ProductSalesQuery.ProductSales> {
    public val RESPONSE_NAMES: List<String> = listOf("total", "data")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSalesQuery.ProductSales {
      var _total: Int? = null
      var _data: List<ProductSalesQuery.Data1>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          // The data list and each of its elements must be present.
          1 -> _data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Both !! checks throw NullPointerException if total or data never appeared. For example, an
      // object holding only "total": 2 fails on data!!.
      return ProductSalesQuery.ProductSales(
        total = _total!!,
        data = _data!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSalesQuery.ProductSales
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("data")
      // Each element is written through obj(true), the same wrapper used when reading, so fromJson
      // and toJson agree on the element shape.
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data1 : Adapter<ProductSalesQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProductSalesQuery.Data1 {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding to the start of the buffered element lets the fragment adapter read the fields
      // that the loop above passed over.
      reader.rewind()
      val productSaleFragment = ProductSaleFragmentImpl_ResponseAdapter.ProductSaleFragment.fromJson(reader, customScalarAdapters)

      return ProductSalesQuery.Data1(
        __typename = __typename!!,
        productSaleFragment = productSaleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProductSalesQuery.Data1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writing the fragment after __typename places its fields in the same element object,
      // matching the single object that fromJson reads twice.
      ProductSaleFragmentImpl_ResponseAdapter.ProductSaleFragment.toJson(writer, customScalarAdapters, value.productSaleFragment)
    }
  }
}
