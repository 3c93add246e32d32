/*
 * Decodes and encodes the JSON response of OnboardableOrganizationQuery through a tree of nested
 * adapters. Data holds OnboardableOrganizations, which holds a total and a list of Data1
 * organizations, each with a logo, optional terms and a Locations wrapper around a list of Data2
 * locations. Every fromJson loops over selectName and stores each recognised key in a local until
 * no further match comes back, so keys may arrive in any order and a repeated key keeps its last
 * value. Required fields are then unwrapped with !!, and toJson writes the fields back in
 * RESPONSE_NAMES order.
 */
package prilatia.net.optixapp.adapter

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

import prilatia.net.optixapp.OnboardableOrganizationQuery

public object OnboardableOrganizationQuery_ResponseAdapter {
  public object Data : Adapter<OnboardableOrganizationQuery.Data> {

    /**
     * RESPONSE_NAMES is the lookup table for selectName: a returned 0 means the first name here,
     * so the when branches below must keep the same order as this list.
     */
    public val RESPONSE_NAMES: List<String> = listOf("onboardableOrganizations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.Data {
      var _onboardableOrganizations: OnboardableOrganizationQuery.OnboardableOrganizations? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so the inner JSON object is opened before its fields
          // are read and closed afterwards.
          0 -> _onboardableOrganizations = OnboardableOrganizations.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without onboardableOrganizations leaves the local null, and the !! turns that
      // into a NullPointerException instead of a partially built Data.
      return OnboardableOrganizationQuery.Data(
        onboardableOrganizations = _onboardableOrganizations!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.Data,
    ) {
      writer.name("onboardableOrganizations")
      OnboardableOrganizations.obj().toJson(writer, customScalarAdapters,
          value.onboardableOrganizations)
    }
  }

  public object OnboardableOrganizations : Adapter<OnboardableOrganizationQuery.OnboardableOrganizations> {

    public val RESPONSE_NAMES: List<String> = listOf("total", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.OnboardableOrganizations {
      var _total: Int? = null
      var _data: List<OnboardableOrganizationQuery.Data1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array whose elements are whole organization objects; list() without
          // nullable() means a null element cannot be decoded.
          1 -> _data = Data1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // For input {"total": 2, "data": [a, b]} the loop takes branch 0, then branch 1, then
      // selectName finds no further match and the loop ends, so both locals are set and both !!
      // checks pass.
      return OnboardableOrganizationQuery.OnboardableOrganizations(
        total = _total!!,
        data = _data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.OnboardableOrganizations,
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("data")
      // The list is written as a JSON array of organization objects, each opened and closed by the
      // obj() wrapper.
      Data1.obj().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data1 : Adapter<OnboardableOrganizationQuery.Data1> {

    /**
     * Seven keys, so indexes 0 to 6 map to the when branches in fromJson; adding a field means
     * extending both this list and the branches at the same position.
     */
    public val RESPONSE_NAMES: List<String> = listOf("organization_id", "organization_uuid", "name",
        "square_logo", "terms", "locations", "distance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.Data1 {
      var _organization_id: String? = null
      var _organization_uuid: String? = null
      var _name: String? = null
      var _square_logo: OnboardableOrganizationQuery.Square_logo? = null
      var _terms: OnboardableOrganizationQuery.Terms? = null
      var _locations: OnboardableOrganizationQuery.Locations? = null
      var _distance: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _organization_uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _square_logo = Square_logo.obj().fromJson(reader, customScalarAdapters)
          // terms is the only nested object here that may be null: nullable() accepts a JSON null
          // and leaves _terms null, which the constructor takes without !!.
          4 -> _terms = Terms.obj().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _locations = Locations.obj().fromJson(reader, customScalarAdapters)
          // distance is read as a nullable string, so it stays null whether the key is missing or
          // its value is null.
          6 -> _distance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardableOrganizationQuery.Data1(
        organization_id = _organization_id!!,
        organization_uuid = _organization_uuid!!,
        name = _name!!,
        square_logo = _square_logo!!,
        terms = _terms,
        locations = _locations!!,
        distance = _distance
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.Data1,
    ) {
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)

      writer.name("organization_uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_uuid)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("square_logo")
      Square_logo.obj().toJson(writer, customScalarAdapters, value.square_logo)

      // Nullable fields are always written, as an explicit null when empty, unlike the request
      // variables, which leave out absent values.
      writer.name("terms")
      Terms.obj().nullable().toJson(writer, customScalarAdapters, value.terms)

      writer.name("locations")
      Locations.obj().toJson(writer, customScalarAdapters, value.locations)

      writer.name("distance")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.distance)
    }
  }

  public object Square_logo : Adapter<OnboardableOrganizationQuery.Square_logo> {

    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.Square_logo {
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A logo object must be present in each organization, yet its url may be null or
          // missing.
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardableOrganizationQuery.Square_logo(
        url = _url
      )
    }

    /**
     * The url key is always written, null or not, so a round trip keeps the key even when the
     * decoded JSON lacked it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.Square_logo,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  public object Terms : Adapter<OnboardableOrganizationQuery.Terms> {

    public val RESPONSE_NAMES: List<String> = listOf("value")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.Terms {
      var _value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // When a terms object is present its value is required, so a terms object without a
          // value key fails at the !! below.
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardableOrganizationQuery.Terms(
        value = _value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.Terms,
    ) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  public object Locations : Adapter<OnboardableOrganizationQuery.Locations> {

    public val RESPONSE_NAMES: List<String> = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.Locations {
      var _data: List<OnboardableOrganizationQuery.Data2>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Like the organizations list, this list allows no null entries.
          0 -> _data = Data2.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A locations object that lacks data fails here, while an empty array is accepted and gives
      // an empty list.
      return OnboardableOrganizationQuery.Locations(
        data = _data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.Locations,
    ) {
      writer.name("data")
      Data2.obj().list().toJson(writer, customScalarAdapters,
          value.data)
    }
  }

  public object Data2 : Adapter<OnboardableOrganizationQuery.Data2> {

    public val RESPONSE_NAMES: List<String> = listOf("location_id", "name", "city", "country")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OnboardableOrganizationQuery.Data2 {
      var _location_id: String? = null
      var _name: String? = null
      var _city: String? = null
      var _country: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only location_id is required for each location; name, city and country decode to null
          // when missing or null.
          0 -> _location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardableOrganizationQuery.Data2(
        location_id = _location_id!!,
        name = _name,
        city = _city,
        country = _country
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: OnboardableOrganizationQuery.Data2,
    ) {
      // Each location is written with all four keys, nulls included, in the same order as
      // RESPONSE_NAMES.
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
    }
  }
}
