/*
 * Reads and writes UserFragment as Apollo JSON. The outer adapter handles the flat user fields and
 * hands the image key to the Image adapter, wrapped with obj(true) and nullable() so that a JSON
 * null becomes a null image and the nested object is buffered. Image reads __typename, rewinds to
 * the start of the object, and lets the ImageSetFragment adapter read the same object again. On
 * output, both adapters write their keys into one object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserFragmentImpl_ResponseAdapter {
  public object UserFragment : Adapter<prilatia.net.optixapp.fragment.UserFragment> {
    /**
     * Positions here match the when branches in fromJson, and index 5, image, is the only key read
     * through a nested adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "user_id",
      "name",
      "surname",
      "fullname",
      "email",
      "image"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.UserFragment {
      var _user_id: String? = null
      var _name: String? = null
      var _surname: String? = null
      var _fullname: String? = null
      var _email: String? = null
      var _image: prilatia.net.optixapp.fragment.UserFragment.Image? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _user_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _surname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _fullname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens the nested object and buffers it, which the rewind inside
          // Image.fromJson relies on, and nullable() returns null for a JSON null before Image is
          // reached.
          5 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only user_id is forced with !!, so a response without it throws NullPointerException,
      // while any other missing key leaves its field null.
      return prilatia.net.optixapp.fragment.UserFragment(
        user_id = _user_id!!,
        name = _name,
        surname = _surname,
        fullname = _fullname,
        email = _email,
        image = _image
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.UserFragment,
    ) {
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("surname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surname)
      writer.name("fullname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullname)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
    }
  }

  public object Image : Adapter<prilatia.net.optixapp.fragment.UserFragment.Image> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.UserFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The reader goes back to the start of the current object so ImageSetFragment can select its
      // own keys, including ones this loop did not pick up; this works because the caller wraps
      // this adapter in obj(true).
      reader.rewind()
      val imageSetFragment = ImageSetFragmentImpl_ResponseAdapter.ImageSetFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.UserFragment.Image(
        __typename = __typename!!,
        imageSetFragment = imageSetFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.UserFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened here: the fragment's keys follow __typename in the same JSON
      // object, mirroring how fromJson reads both from it.
      ImageSetFragmentImpl_ResponseAdapter.ImageSetFragment.toJson(writer, customScalarAdapters,
          value.imageSetFragment)
    }
  }
}
