/*
 * Maps the GetProductCollectionsQuery response between JSON and Kotlin objects through three
 * nested adapters. Data reads productCollections, ProductCollections reads total and the data
 * array, and Data1 reads each array entry. Each entry is read twice: once for __typename, then
 * again from its start by the product collection fragment adapter. toJson emits the same keys in
 * the same nesting.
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
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.fragment.ProductCollectionFragmentImpl_ResponseAdapter

public object GetProductCollectionsQuery_ResponseAdapter {
  /**
   * Called once per array entry. Only index 0 is stored, and any other selectName result ends the
   * loop before rewind sends the fragment adapter back to the entry's start.
   */
  public object Data1: Adapter<GetProductCollectionsQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductCollectionsQuery.Data1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val productCollectionFragment = ProductCollectionFragmentImpl_ResponseAdapter.ProductCollectionFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws when the entry lacks a __typename key; the fragment value is passed
      // through as the fragment adapter returned it.
      return GetProductCollectionsQuery.Data1(
        __typename = __typename!!,
        productCollectionFragment = productCollectionFragment
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductCollectionsQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No beginObject or endObject here: the obj(true) wrapper in the list chain owns the object,
      // and the fragment writes its fields after __typename inside it.
      ProductCollectionFragmentImpl_ResponseAdapter.ProductCollectionFragment.toJson(writer, customScalarAdapters, value.productCollectionFragment)
    }
  }

  public object ProductCollections: Adapter<GetProductCollectionsQuery.ProductCollections> {
    public val RESPONSE_NAMES: List<String> = listOf("total", "data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductCollectionsQuery.ProductCollections {
      var total: Int? = null
      var data: List<GetProductCollectionsQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each entry so Data1 can rewind over it. Since there is no nullable()
          // in the chain, a JSON null entry fails the read.
          1 -> data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both keys are required: if total or data never appeared, its local stays null and the !!
      // throws.
      return GetProductCollectionsQuery.ProductCollections(
        total = total!!,
        data = data!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductCollectionsQuery.ProductCollections) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data: Adapter<GetProductCollectionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("productCollections")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetProductCollectionsQuery.Data {
      var productCollections: GetProductCollectionsQuery.ProductCollections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() here reads the nested object without buffering, since ProductCollections never
          // rewinds.
          0 -> productCollections = ProductCollections.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetProductCollectionsQuery.Data(
        productCollections = productCollections!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetProductCollectionsQuery.Data) {
      writer.name("productCollections")
      // Writes {"productCollections": {"total": …, "data": [...]}} by nesting through
      // ProductCollections and then Data1 for each list item.
      ProductCollections.obj().toJson(writer, customScalarAdapters, value.productCollections)
    }
  }
}
