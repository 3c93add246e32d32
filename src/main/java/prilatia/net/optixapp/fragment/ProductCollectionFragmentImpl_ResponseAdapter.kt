/*
 * Converts a product-collection fragment and its nested image between JSON and Kotlin objects for
 * Apollo. The outer adapter matches each JSON key to its position in RESPONSE_NAMES. It reads the
 * image through the Image adapter, wrapped by obj(true) and nullable(), and the type through
 * ProductType_ResponseAdapter. The Image adapter reads __typename, rewinds over the same object
 * and passes it to ImageFragmentImpl_ResponseAdapter. toJson writes the fields back in the same
 * order, with the image fragment's fields placed inside the image object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

public object ProductCollectionFragmentImpl_ResponseAdapter {
  public object ProductCollectionFragment:
      Adapter<prilatia.net.optixapp.fragment.ProductCollectionFragment> {
    /**
     * The when branches in fromJson depend on this order, because selectName returns the list
     * index: "name" is index 2, so it lands in branch 2. Reordering this list without changing the
     * branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "product_collection_id", "name",
        "description", "image", "is_public", "is_on_app", "created_timestamp", "product_count",
        "type")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductCollectionFragment {
      var __typename: String? = null
      var product_collection_id: String? = null
      var name: String? = null
      var description: String? = null
      var image: prilatia.net.optixapp.fragment.ProductCollectionFragment.Image? = null
      var is_public: Boolean? = null
      var is_on_app: Boolean? = null
      var created_timestamp: Int? = null
      var product_count: Int? = null
      var type: ProductType? = null
      // Reads one key per pass. Any index without a branch ends the loop, and so ends the read of
      // this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> product_collection_id = StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object, which Image.fromJson needs so that rewind can read
          // it a second time. With nullable(), a JSON null image becomes a null value here.
          4 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> is_public = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> is_on_app = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> product_count = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> type = ProductType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! checks throw NullPointerException if any required key was missing or null. Only
      // image may be absent.
      return prilatia.net.optixapp.fragment.ProductCollectionFragment(
        __typename = __typename!!,
        product_collection_id = product_collection_id!!,
        name = name!!,
        description = description!!,
        image = image,
        is_public = is_public!!,
        is_on_app = is_on_app!!,
        created_timestamp = created_timestamp!!,
        product_count = product_count!!,
        type = type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductCollectionFragment
    ) {
      // There is no beginObject or endObject in this method, so the fields go into an object that
      // the caller has already opened.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("product_collection_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.product_collection_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("image")
      // The same wrapper as in fromJson: a null image is written as JSON null.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)

      writer.name("is_public")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_public)

      writer.name("is_on_app")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_on_app)

      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)

      writer.name("product_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.product_count)

      writer.name("type")
      ProductType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  public object Image: Adapter<prilatia.net.optixapp.fragment.ProductCollectionFragment.Image> {
    /**
     * The first pass picks out only __typename from the image object. The image's remaining fields
     * are read after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ProductCollectionFragment.Image {
      var __typename: String? = null
      var imageFragment: ImageFragment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // After rewind, the fragment adapter reads the same image object from its start, so it sees
      // every key, including the ones the first pass did not match.
      imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductCollectionFragment.Image(
        __typename = __typename!!,
        imageFragment = imageFragment!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductCollectionFragment.Image
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written directly after __typename inside the same image object,
      // so the fragment is not nested in a separate object.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }
}
