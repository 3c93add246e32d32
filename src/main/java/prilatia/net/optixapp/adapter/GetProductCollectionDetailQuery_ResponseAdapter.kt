/*
 * Parses and writes the response data of GetProductCollectionDetailQuery through three nested
 * adapters. Data holds a nullable productCollection, ProductCollection holds __typename and a list
 * of product groups, and each Product_group holds __typename. ProductCollection and Product_group
 * read their own fields first, then rewind the reader and parse the same JSON object again through
 * a fragment adapter, so they depend on a reader that can be rewound. Writing mirrors this: each
 * adapter emits its own fields, then lets the fragment adapter write its fields into the same
 * object.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.GetProductCollectionDetailQuery
import prilatia.net.optixapp.fragment.ProductCollectionFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.ProductGroupFragmentImpl_ResponseAdapter

public object GetProductCollectionDetailQuery_ResponseAdapter {
  /**
   * Top-level adapter for the data object, whose only field is productCollection.
   */
  public object Data : Adapter<GetProductCollectionDetailQuery.Data> {
    /**
     * Order matters: selectName returns the index of the matched name in this list, and the when
     * branches rely on that index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productCollection")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetProductCollectionDetailQuery.Data {
      var _productCollection: GetProductCollectionDetailQuery.ProductCollection? = null
      // Loops over the object's names; any result other than a listed index ends the loop, so a
      // missing field leaves its variable null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets ProductCollection call rewind
          // on its reader; nullable() accepts a JSON null collection.
          0 -> _productCollection = ProductCollection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If productCollection was absent or null, Data is built with a null collection rather than
      // failing.
      return GetProductCollectionDetailQuery.Data(
        productCollection = _productCollection
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProductCollectionDetailQuery.Data,
    ) {
      writer.name("productCollection")
      ProductCollection.obj(true).nullable().toJson(writer, customScalarAdapters, value.productCollection)
    }
  }

  public object ProductCollection : Adapter<GetProductCollectionDetailQuery.ProductCollection> {
    /**
     * Indices 0 and 1 map to __typename and product_groups in the when below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "product_groups")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetProductCollectionDetailQuery.ProductCollection {
      var __typename: String? = null
      var _product_groups: List<GetProductCollectionDetailQuery.Product_group>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each group is buffered with obj(true) so that Product_group can rewind within it, and
          // list() requires a JSON array.
          1 -> _product_groups = Product_group.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinds to the start of this buffered object so the fragment adapter can read the same
      // fields again, including ones this loop did not select.
      reader.rewind()
      val productCollectionFragment = ProductCollectionFragmentImpl_ResponseAdapter.ProductCollectionFragment.fromJson(reader,
          customScalarAdapters)

      // The !! assertions throw NullPointerException if the response lacked __typename or
      // product_groups.
      return GetProductCollectionDetailQuery.ProductCollection(
        __typename = __typename!!,
        product_groups = _product_groups!!,
        productCollectionFragment = productCollectionFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProductCollectionDetailQuery.ProductCollection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("product_groups")
      Product_group.obj(true).list().toJson(writer, customScalarAdapters, value.product_groups)

      // Fragment fields are written into the same object right after this adapter's own fields,
      // with no separate nesting.
      ProductCollectionFragmentImpl_ResponseAdapter.ProductCollectionFragment.toJson(writer, customScalarAdapters,
          value.productCollectionFragment)
    }
  }

  public object Product_group : Adapter<GetProductCollectionDetailQuery.Product_group> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetProductCollectionDetailQuery.Product_group {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Same rewind as in ProductCollection: the fragment adapter re-reads the buffered group
      // object from its start.
      reader.rewind()
      val productGroupFragment = ProductGroupFragmentImpl_ResponseAdapter.ProductGroupFragment.fromJson(reader,
          customScalarAdapters)

      // __typename!! fails if a group arrived without its type name.
      return GetProductCollectionDetailQuery.Product_group(
        __typename = __typename!!,
        productGroupFragment = productGroupFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetProductCollectionDetailQuery.Product_group,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ProductGroupFragmentImpl_ResponseAdapter.ProductGroupFragment.toJson(writer, customScalarAdapters,
          value.productGroupFragment)
    }
  }
}
