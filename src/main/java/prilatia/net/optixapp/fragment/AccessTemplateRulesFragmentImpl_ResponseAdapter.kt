/*
 * Reads and writes the eight fields of AccessTemplateRulesFragment as flat keys of a JSON object
 * that the caller has already opened. The five id lists go through list().nullable(), so a JSON
 * null or a missing key leaves the field null, while the three booleans are required. The Rules
 * adapter in AccessTemplateFragmentImpl_ResponseAdapter calls fromJson after rewinding, and its
 * toJson writes these keys right after __typename.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

public object AccessTemplateRulesFragmentImpl_ResponseAdapter {
  public object AccessTemplateRulesFragment : Adapter<prilatia.net.optixapp.fragment.AccessTemplateRulesFragment> {
    /**
     * fromJson's when branches use the indexes 0 to 7 in this order, so the list and the branches
     * must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "location_id",
      "all_resources",
      "resource_id",
      "resource_type_id",
      "all_products",
      "product_id",
      "product_collection_id",
      "checkins"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccessTemplateRulesFragment {
      var _location_id: List<String>? = null
      var _all_resources: Boolean? = null
      var _resource_id: List<String>? = null
      var _resource_type_id: List<String>? = null
      var _all_products: Boolean? = null
      var _product_id: List<String>? = null
      var _product_collection_id: List<String>? = null
      var _checkins: Boolean? = null
      // Keys outside the list, such as the __typename the Rules adapter leaves in the object, are
      // skipped by the reader; the loop ends at the first index that matches no branch, and a
      // repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() passes a JSON null through as null, and list() reads an array whose
          // elements each go through StringAdapter.
          0 -> _location_id = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _all_resources = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _resource_id = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _resource_type_id = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _all_products = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _product_id = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          6 -> _product_collection_id = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          7 -> _checkins = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only the three booleans use !!. For example,
      // {"all_resources":true,"all_products":false,"checkins":false} builds a fragment with five
      // null lists, but dropping "checkins" throws NullPointerException here.
      return prilatia.net.optixapp.fragment.AccessTemplateRulesFragment(
        location_id = _location_id,
        all_resources = _all_resources!!,
        resource_id = _resource_id,
        resource_type_id = _resource_type_id,
        all_products = _all_products!!,
        product_id = _product_id,
        product_collection_id = _product_collection_id,
        checkins = _checkins!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccessTemplateRulesFragment,
    ) {
      writer.name("location_id")
      // A null list is written as JSON null rather than left out, so every key appears on write.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.location_id)
      writer.name("all_resources")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.all_resources)
      writer.name("resource_id")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.resource_id)
      writer.name("resource_type_id")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.resource_type_id)
      writer.name("all_products")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.all_products)
      writer.name("product_id")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.product_id)
      writer.name("product_collection_id")
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.product_collection_id)
      writer.name("checkins")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.checkins)
    }
  }
}
