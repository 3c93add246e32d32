/*
 * Converts the JSON response of the user profile query into GetUserProfileQuery model objects and
 * back, with one adapter object for each level of the response. Data reads the nullable
 * userProfile object through UserProfile. UserProfile reads each scalar field itself, hands the
 * image object to Image and hands each properties entry to Property. Image reads only __typename,
 * then rewinds the buffered object so ImageSetFragmentImpl_ResponseAdapter can read the same
 * fields again into the fragment. Serialization walks the same tree in a fixed field order and
 * writes every field, writing nulls as JSON null.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.fragment.ImageSetFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.PropertyInputType
import prilatia.net.optixapp.type.adapter.PropertyInputType_ResponseAdapter

public object GetUserProfileQuery_ResponseAdapter {
  public object Data : Adapter<GetUserProfileQuery.Data> {
    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the numbered branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "userProfile",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.Data {
      var userProfile: GetUserProfileQuery.UserProfile? = null
      // Loops until selectName yields an index with no branch, as it does at the end of the
      // object; an absent userProfile key leaves the value null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the adapter consume the object's braces, and nullable() turns a JSON null
          // into a null userProfile without calling UserProfile.
          0 -> userProfile = UserProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetUserProfileQuery.Data(
        userProfile = userProfile
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetUserProfileQuery.Data) {
      writer.name("userProfile")
      // A null userProfile is written as a JSON null under the name, not left out.
      UserProfile.obj().nullable().toJson(writer, customScalarAdapters, value.userProfile)
    }
  }

  public object UserProfile : Adapter<GetUserProfileQuery.UserProfile> {
    /**
     * Fourteen names with indexes 0 to 13; for example "image" is index 4, so a key of "image"
     * takes the branch that calls the Image adapter.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "user_id",
      "member_id",
      "name",
      "surname",
      "image",
      "primary_location",
      "title",
      "skills",
      "bio",
      "company",
      "phone",
      "city",
      "linkedin",
      "properties",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.UserProfile {
      var userId: String? = null
      var memberId: String? = null
      var name: String? = null
      var surname: String? = null
      var image: GetUserProfileQuery.Image? = null
      var primaryLocation: String? = null
      var title: String? = null
      var skills: List<String>? = null
      var bio: String? = null
      var company: String? = null
      var phone: String? = null
      var city: String? = null
      var linkedin: String? = null
      var properties: List<GetUserProfileQuery.Property>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // user_id uses the non-null StringAdapter, so the value stays null only if the key never
          // appears, and then the !! in the constructor call throws.
          0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> memberId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> surname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object so that Image.fromJson can rewind it and read it a
          // second time for the fragment.
          4 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> primaryLocation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The skills list as a whole may be null, but its elements go through StringAdapter, so
          // a null element inside the list is not accepted.
          7 -> skills = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          8 -> bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> company = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> linkedin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list and each of its elements must be present.
          13 -> properties = Property.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // The !! on user_id and properties throws when either key was missing, so a response without
      // them fails here instead of producing a partial profile.
      return GetUserProfileQuery.UserProfile(
        user_id = userId!!,
        member_id = memberId,
        name = name,
        surname = surname,
        image = image,
        primary_location = primaryLocation,
        title = title,
        skills = skills,
        bio = bio,
        company = company,
        phone = phone,
        city = city,
        linkedin = linkedin,
        properties = properties!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.UserProfile,
    ) {
      // Every field is written in the same order as RESPONSE_NAMES, and nullable ones are written
      // as null, so reading this output back with fromJson finds every key.
      writer.name("user_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.user_id)
      writer.name("member_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.member_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("surname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surname)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("primary_location")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primary_location)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("skills")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.skills)
      writer.name("bio")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
      writer.name("company")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.company)
      writer.name("phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("linkedin")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.linkedin)
      writer.name("properties")
      Property.obj().list().toJson(writer, customScalarAdapters,
          value.properties)
    }
  }

  public object Image : Adapter<GetUserProfileQuery.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.Image {
      // Image is only reached through obj(true), so the reader here sits inside a buffered object
      // that can be rewound.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop has run to the end of the object, so rewind() returns to its first field, and the
      // fragment adapter then reads __typename and all other fields again.
      reader.rewind()
      val imageSetFragment = ImageSetFragmentImpl_ResponseAdapter.ImageSetFragment.fromJson(reader, customScalarAdapters)

      return GetUserProfileQuery.Image(
        __typename = __typename!!,
        imageSetFragment = imageSetFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adds its own fields to the same JSON object after __typename, without opening
      // a nested object.
      ImageSetFragmentImpl_ResponseAdapter.ImageSetFragment.toJson(writer, customScalarAdapters, value.imageSetFragment)
    }
  }

  public object Property : Adapter<GetUserProfileQuery.Property> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "group",
      "name",
      "values",
      "type",
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUserProfileQuery.Property {
      var group: String? = null
      var name: String? = null
      // values may be null as a list and also for each element; for example ["red", null] is
      // accepted, and a missing key leaves the list null.
      var values: List<String?>? = null
      var type: PropertyInputType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> group = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> values = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          // type is converted to a PropertyInputType by that type's own adapter, not stored as a
          // plain string.
          3 -> type = PropertyInputType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // group, name and type must all have appeared; for example an entry with no type key throws
      // on the !!.
      return GetUserProfileQuery.Property(
        group = group!!,
        name = name!!,
        values = values,
        type = type!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUserProfileQuery.Property,
    ) {
      writer.name("group")
      StringAdapter.toJson(writer, customScalarAdapters, value.group)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("values")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.values)
      writer.name("type")
      PropertyInputType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
