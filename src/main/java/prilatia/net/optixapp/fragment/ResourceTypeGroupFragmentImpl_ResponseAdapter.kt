/*
 * Converts a resource type group fragment to and from JSON, plus two wrappers for its images.
 * ResourceTypeGroupFragment reads the id, name, description and count itself. main_image and each
 * entry of images go through Main_image or Image, which read __typename, rewind the buffered
 * object and let the image fragment adapter parse it. Both wrappers therefore hold the same image
 * fragment shape and differ only in where they sit. On write, each wrapper puts __typename and the
 * image fragment's keys into one object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ResourceTypeGroupFragmentImpl_ResponseAdapter {
  public object ResourceTypeGroupFragment : Adapter<prilatia.net.optixapp.fragment.ResourceTypeGroupFragment> {
    /**
     * The when branches 0 to 5 in fromJson follow this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "resource_type_group_id",
      "name",
      "description",
      "resource_count",
      "main_image",
      "images"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceTypeGroupFragment {
      var _resource_type_group_id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _resource_count: Int? = null
      var _main_image: prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Main_image? = null
      var _images: List<prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Image>? = null
      // Only description and main_image may be absent; the loop stops at the first selectName
      // result outside 0..5.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _resource_type_group_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _resource_count = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object so that Main_image can rewind it. The nullable()
          // around it turns a JSON null into a null main_image before any buffering or rewind
          // happens.
          4 -> _main_image = Main_image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // images has no nullable() wrapper, so it must be a JSON array. [] gives an empty list,
          // and each element is buffered so that Image can rewind it.
          5 -> _images = Image.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing resource_type_group_id, name, resource_count or images throws a
      // NullPointerException at its !!. For example,
      // {"resource_type_group_id":"g1","name":"A","resource_count":3,"images":[]} builds a group
      // with null description and null main_image.
      return prilatia.net.optixapp.fragment.ResourceTypeGroupFragment(
        resource_type_group_id = _resource_type_group_id!!,
        name = _name!!,
        description = _description,
        resource_count = _resource_count!!,
        main_image = _main_image,
        images = _images!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceTypeGroupFragment,
    ) {
      writer.name("resource_type_group_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.resource_type_group_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("resource_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.resource_count)
      writer.name("main_image")
      // A null main_image is written as JSON null; otherwise obj() opens an object that Main_image
      // fills.
      Main_image.obj(true).nullable().toJson(writer, customScalarAdapters, value.main_image)
      writer.name("images")
      Image.obj(true).list().toJson(writer, customScalarAdapters, value.images)
    }
  }

  public object Main_image : Adapter<prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Main_image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Main_image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Moves back to the start of the buffered image object, so ImageFragment parses the whole
      // object from its first key as if the loop above had not run.
      reader.rewind()
      val imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Main_image(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Main_image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Adds the image fragment's keys to the same object, after __typename.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }

  public object Image : Adapter<prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This is the same rewind as in Main_image, applied to each element of images.
      reader.rewind()
      val imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Image(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.ResourceTypeGroupFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // This is the same merge as in Main_image.toJson: one object per image, holding __typename
      // and the image fragment's keys.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }
}
