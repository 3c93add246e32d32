/*
 * Converts the GetProductsQuery response between JSON and Kotlin objects. Data reads products,
 * Products reads total and the data array, and Data1 reads each entry. Data1 takes __typename,
 * then rewinds so the product fragment adapter can read the entry again. Unlike the required
 * fields, entries of the data array may be null.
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
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.fragment.ProductFragmentImpl_ResponseAdapter

public object GetProductsQuery_ResponseAdapter {
  /**
   * Relies on the buffered reader from obj(true) in Products. The loop stores __typename and stops
   * on the first selectName result that is not 0.
   */
  public object Data1: Adapter<GetProductsQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsQuery.Data1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val productFragment = ProductFragmentImpl_ResponseAdapter.ProductFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the entry has no __typename key.
      return GetProductsQuery.Data1(
        __typename = __typename!!,
        productFragment = productFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductsQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its fields to the object the caller opened, right after __typename.
      ProductFragmentImpl_ResponseAdapter.ProductFragment.toJson(writer, customScalarAdapters, value.productFragment)
    }
  }

  public object Products: Adapter<GetProductsQuery.Products> {
    public val RESPONSE_NAMES: List<String> = listOf("total", "data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsQuery.Products {
      var total: Int? = null
      var data: List<GetProductsQuery.Data1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() sits between obj(true) and list(), so each entry may be JSON null: [{…},
          // null] yields a two-item list whose second item is null.
          1 -> data = Data1.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // total and data must both be present or the !! throws; the data list itself cannot be null,
      // only its items.
      return GetProductsQuery.Products(
        total = total!!,
        data = data!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductsQuery.Products) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      // A null item is written back as JSON null in the array.
      Data1.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data: Adapter<GetProductsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("products")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductsQuery.Data {
      var products: GetProductsQuery.Products? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // products is required; obj() wraps the read in the object's begin and end without
          // buffering.
          0 -> products = Products.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetProductsQuery.Data(
        products = products!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductsQuery.Data) {
      writer.name("products")
      Products.obj().toJson(writer, customScalarAdapters, value.products)
    }
  }
}
