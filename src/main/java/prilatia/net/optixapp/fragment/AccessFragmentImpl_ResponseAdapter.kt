/*
 * Converts the AccessFragment data class to and from JSON with Apollo's streaming JsonReader and
 * JsonWriter. The outer adapter reads fields in any order by matching names against RESPONSE_NAMES
 * and keeps each in a nullable local. It then builds the data class, failing if access_id,
 * access_template or unlimited_allowance never appeared. The two nested adapters read __typename,
 * rewind the reader and parse the same object again with the referenced fragment's adapter, so
 * each nested value holds both its type name and its fragment data.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * One adapter per object: AccessFragment itself, its access_template and its unit.
 */
public object AccessFragmentImpl_ResponseAdapter {
  public object AccessFragment : Adapter<prilatia.net.optixapp.fragment.AccessFragment> {
    /**
     * The order matters, because the index selectName returns picks the branch below: 0 is
     * access_id and 6 is unit.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "access_id",
      "description",
      "access_template",
      "discount_pct",
      "allowance",
      "unlimited_allowance",
      "unit"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccessFragment {
      // Each local stays null until its name is read, which is how absent fields are detected at
      // the end.
      var _access_id: String? = null
      var _description: String? = null
      var _access_template: prilatia.net.optixapp.fragment.AccessFragment.Access_template? = null
      var _discount_pct: Double? = null
      var _allowance: Double? = null
      var _unlimited_allowance: Boolean? = null
      var _unit: prilatia.net.optixapp.fragment.AccessFragment.Unit? = null
      // Reads name by name until selectName returns an index outside 0 to 6; the else branch then
      // breaks out of the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _access_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested object so that its adapter can rewind and read it twice.
          2 -> _access_template = Access_template.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _discount_pct = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _allowance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unlimited_allowance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null unit before the object adapter runs.
          6 -> _unit = Unit.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on access_id, access_template and unlimited_allowance throws if the field was
      // missing; the nullable fields pass through as null.
      return prilatia.net.optixapp.fragment.AccessFragment(
        access_id = _access_id!!,
        description = _description,
        access_template = _access_template!!,
        discount_pct = _discount_pct,
        allowance = _allowance,
        unlimited_allowance = _unlimited_allowance!!,
        unit = _unit
      )
    }

    /**
     * Writes all seven fields in RESPONSE_NAMES order; null description, discount_pct, allowance
     * and unit are written as JSON null by their nullable adapters.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccessFragment,
    ) {
      writer.name("access_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.access_id)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("access_template")
      Access_template.obj(true).toJson(writer, customScalarAdapters, value.access_template)
      writer.name("discount_pct")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount_pct)
      writer.name("allowance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance)
      writer.name("unlimited_allowance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unlimited_allowance)
      writer.name("unit")
      Unit.obj(true).nullable().toJson(writer, customScalarAdapters, value.unit)
    }
  }

  /**
   * Reads the access template object as its __typename plus the full AccessTemplateFragment parsed
   * from the same object.
   */
  public object Access_template : Adapter<prilatia.net.optixapp.fragment.AccessFragment.Access_template> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccessFragment.Access_template {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Returns to the start of the buffered object so the fragment adapter sees all of its
      // fields, __typename included.
      reader.rewind()
      val accessTemplateFragment = AccessTemplateFragmentImpl_ResponseAdapter.AccessTemplateFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccessFragment.Access_template(
        __typename = __typename!!,
        accessTemplateFragment = accessTemplateFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccessFragment.Access_template,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written into the same object after __typename, not nested under
      // a name.
      AccessTemplateFragmentImpl_ResponseAdapter.AccessTemplateFragment.toJson(writer, customScalarAdapters,
          value.accessTemplateFragment)
    }
  }

  /**
   * Same two-pass read as Access_template, but the object is parsed as a PriceUnitFragment.
   */
  public object Unit : Adapter<prilatia.net.optixapp.fragment.AccessFragment.Unit> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccessFragment.Unit {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The rewind works only because the caller wraps this adapter in obj(true).
      reader.rewind()
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccessFragment.Unit(
        __typename = __typename!!,
        priceUnitFragment = priceUnitFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccessFragment.Unit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As for the access template, the price unit's fields share the object with __typename.
      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters,
          value.priceUnitFragment)
    }
  }
}
