/*
 * Converts the product passes collection fragment between GraphQL JSON and its Kotlin model, in
 * both directions. The outer adapter reads the collection's scalar fields directly and hands
 * nested values to other adapters: the image to Image, the groups list to Product_group, each
 * group's products to Product, and the type field to ProductType_ResponseAdapter. Image reads its
 * own __typename, rewinds the reader and lets the image fragment adapter parse the same object
 * again. Each fromJson collects fields in any order into nullable locals, then builds the model.
 * Each toJson writes the fields in the order of that adapter's RESPONSE_NAMES.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

object ProductPassesCollectionFragmentImpl_ResponseAdapter {
  object ProductPassesCollectionFragment :
      Adapter<prilatia.net.optixapp.fragment.ProductPassesCollectionFragment> {
    /**
     * Calls selectName on each pass. It returns a position in RESPONSE_NAMES, so the number in
     * each branch picks the field. Any other result falls to else and ends the loop.
     */
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): prilatia.net.optixapp.fragment.ProductPassesCollectionFragment {
      // The locals start as null because keys can arrive in any order. Only after the loop is it
      // known which fields were present.
      var __typename: String? = null
      var product_collection_id: String? = null
      var name: String? = null
      var description: String? = null
      var image: prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Image? = null
      var is_public: Boolean? = null
      var is_on_app: Boolean? = null
      var created_timestamp: Int? = null
      var product_count: Int? = null
      var product_groups: List<prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product_group>? = null
      var type: prilatia.net.optixapp.type.ProductType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> product_collection_id =
              com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> name =
              com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> description =
              com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the image object, which lets Image.fromJson rewind and read it
          // twice. nullable() turns a JSON null into a Kotlin null.
          4 -> image =
              Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> is_public =
              com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> is_on_app =
              com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> created_timestamp =
              com.apollographql.apollo3.api.IntAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> product_count =
              com.apollographql.apollo3.api.IntAdapter.fromJson(reader,
              customScalarAdapters)
          // The list itself is not wrapped in nullable(), so product_groups must be a JSON array.
          // Each element is read as an object by Product_group.
          9 -> product_groups =
              Product_group.obj().list().fromJson(reader, customScalarAdapters)
          10 -> type = ProductType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except image is asserted non-null here. For example, a response without
      // "product_count" leaves it null, and this throws NullPointerException rather than building
      // a partial model.
      return prilatia.net.optixapp.fragment.ProductPassesCollectionFragment(
        __typename = __typename!!,
        product_collection_id = product_collection_id!!,
        name = name!!,
        description = description!!,
        image = image,
        is_public = is_public!!,
        is_on_app = is_on_app!!,
        created_timestamp = created_timestamp!!,
        product_count = product_count!!,
        product_groups = product_groups!!,
        type = type!!
      )
    }

    /**
     * Writes only names and values, with no beginObject or endObject. The writer must already be
     * inside an object, which the obj() wrapper at the call site provides.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductPassesCollectionFragment,
    ) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("product_collection_id")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.product_collection_id)
      writer.name("name")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("image")
      // When value.image is null, nullable() writes a JSON null instead of calling Image.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("is_public")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.is_public)
      writer.name("is_on_app")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.is_on_app)
      writer.name("created_timestamp")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
      writer.name("product_count")
      com.apollographql.apollo3.api.IntAdapter.toJson(writer, customScalarAdapters, value.product_count)
      writer.name("product_groups")
      Product_group.obj().list().toJson(writer, customScalarAdapters, value.product_groups)
      writer.name("type")
      ProductType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }

    /**
     * The position of each name must match its branch in fromJson. For example, "image" is at
     * index 4, so selectName returning 4 sets image. Inserting or reordering names without
     * renumbering the branches would put values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "product_collection_id",
      "name",
      "description",
      "image",
      "is_public",
      "is_on_app",
      "created_timestamp",
      "product_count",
      "product_groups",
      "type"
    )
  }

  /**
   * Reads and writes the image object as __typename plus the fields of the image fragment, which
   * share one JSON object.
   */
  object Image : Adapter<prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Image> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Image {
      // The first pass keeps only __typename. Any other key in the image object is left for the
      // second pass.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename =
              com.apollographql.apollo3.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object to parse the inlined image fragment fields.
      reader.rewind()
      // The reader now starts again at the first key, so the fragment adapter sees the whole
      // object, __typename included. This rewind depends on the buffering from obj(true) in the
      // parent adapter.
      val imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Image(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Image,
    ) {
      writer.name("__typename")
      com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, not under a separate
      // key, which mirrors how fromJson reads them.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters, value.imageFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }

  /**
   * Reads one product group, whose only field is its products list.
   */
  object Product_group :
      Adapter<prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product_group> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product_group {
      var products: List<prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> products =
              Product.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A group without "products" throws here, but an empty array gives an empty list.
      return prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product_group(
        products = products!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product_group,
    ) {
      writer.name("products")
      Product.obj().list().toJson(writer, customScalarAdapters, value.products)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "products"
    )
  }

  /**
   * Reads one product, which carries just two flags.
   */
  object Product : Adapter<prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product> {
    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product {
      // Both flags are required. If either key is absent, the assertion in the constructor call
      // below throws.
      var onboarding_enabled: Boolean? = null
      var non_onboarding_enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> onboarding_enabled =
              com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> non_onboarding_enabled =
              com.apollographql.apollo3.api.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product(
        onboarding_enabled = onboarding_enabled!!,
        non_onboarding_enabled = non_onboarding_enabled!!
      )
    }

    /**
     * Writes the two flags in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.ProductPassesCollectionFragment.Product,
    ) {
      writer.name("onboarding_enabled")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.onboarding_enabled)
      writer.name("non_onboarding_enabled")
      com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.non_onboarding_enabled)
    }

    /**
     * Index 0 selects onboarding_enabled and index 1 selects non_onboarding_enabled, matching the
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "onboarding_enabled",
      "non_onboarding_enabled"
    )
  }
}
