/*
 * Converts the GetPassesCollectionsQuery response between JSON and its Kotlin model. Reading
 * starts in Data, which finds productCollections and hands that object to ProductCollections. That
 * adapter reads total and the data array, and passes each array entry to Data1. Data1 picks up
 * __typename, rewinds, and lets the product passes collection fragment adapter read the same entry
 * again. Writing walks the same chain in the same order.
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
import prilatia.net.optixapp.GetPassesCollectionsQuery
import prilatia.net.optixapp.fragment.ProductPassesCollectionFragmentImpl_ResponseAdapter

public object GetPassesCollectionsQuery_ResponseAdapter {
  /**
   * Reads one entry of the data array. The loop keeps only __typename and ends on the first
   * selectName result other than 0. The rewind below needs the caller to buffer the entry, which
   * ProductCollections does with obj(true).
   */
  public object Data1: Adapter<GetPassesCollectionsQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPassesCollectionsQuery.Data1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val productPassesCollectionFragment = ProductPassesCollectionFragmentImpl_ResponseAdapter.ProductPassesCollectionFragment.fromJson(reader, customScalarAdapters)
      // If the entry had no __typename key, the local is still null and __typename!! throws, even
      // when the fragment read succeeded.
      return GetPassesCollectionsQuery.Data1(
        __typename = __typename!!,
        productPassesCollectionFragment = productPassesCollectionFragment
      )
    }

    /**
     * Writes into an object the caller has already opened, so there is no beginObject or endObject
     * here. The fragment's fields follow __typename in that same object.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPassesCollectionsQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ProductPassesCollectionFragmentImpl_ResponseAdapter.ProductPassesCollectionFragment.toJson(writer, customScalarAdapters, value.productPassesCollectionFragment)
    }
  }

  public object ProductCollections: Adapter<GetPassesCollectionsQuery.ProductCollections> {
    public val RESPONSE_NAMES: List<String> = listOf("total", "data")

    /**
     * For {"total": 2, "data": [{…}, {…}]} the loop sets total to 2 and data to a two-item list,
     * then stops when selectName returns neither 0 nor 1.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPassesCollectionsQuery.ProductCollections {
      var total: Int? = null
      var data: List<GetPassesCollectionsQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) lets Data1 rewind over its own object; a null list entry fails the read.
          1 -> data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing total or data leaves its local null, and the !! throws before any object is
      // built.
      return GetPassesCollectionsQuery.ProductCollections(
        total = total!!,
        data = data!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPassesCollectionsQuery.ProductCollections) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      // The writer chain mirrors the reader chain.
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data: Adapter<GetPassesCollectionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("productCollections")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPassesCollectionsQuery.Data {
      var productCollections: GetPassesCollectionsQuery.ProductCollections? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() without buffering opens and closes the productCollections object around the
          // nested read; no rewind is needed at this level.
          0 -> productCollections = ProductCollections.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPassesCollectionsQuery.Data(
        productCollections = productCollections!!
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPassesCollectionsQuery.Data) {
      writer.name("productCollections")
      ProductCollections.obj().toJson(writer, customScalarAdapters, value.productCollections)
    }
  }
}
