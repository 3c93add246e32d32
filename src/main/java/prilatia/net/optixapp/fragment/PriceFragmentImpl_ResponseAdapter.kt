/*
 * Converts the price fragment between Apollo JSON and its Kotlin data classes. The outer adapter
 * walks the keys of a price object and hands the nested "unit" object to the Unit adapter. The
 * Unit adapter reads only __typename, rewinds, and passes the same object to the price-unit
 * fragment adapter so that adapter sees every field. Writing mirrors this: the unit's __typename
 * is written first, then the fragment adapter adds its fields to the same object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PriceFragmentImpl_ResponseAdapter {

  object PriceFragment : Adapter<prilatia.net.optixapp.fragment.PriceFragment> {
    /**
     * selectName returns the position of a matched key in this list, and the when branches in
     * fromJson rely on those positions, so reordering the list means renumbering the branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unit",
      "price",
      "price_max"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PriceFragment {
      var __typename: String? = null
      var unit: prilatia.net.optixapp.fragment.PriceFragment.Unit? = null
      var price: Double? = null
      var price_max: Double? = null
      // Keys can arrive in any order; any selectName result other than 0 to 3 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the nested unit object, which is what lets the Unit adapter rewind
          // and read it a second time.
          1 -> unit = Unit.obj(true).fromJson(reader, customScalarAdapters)
          2 -> price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> price_max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename and unit are required, so a response lacking either fails here with a
      // NullPointerException. price and price_max stay null when absent or null.
      return prilatia.net.optixapp.fragment.PriceFragment(
        __typename = __typename!!,
        unit = unit!!,
        price = price,
        price_max = price_max
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PriceFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("unit")
      // The obj wrapper opens and closes the nested unit object around the Unit adapter's writes.
      Unit.obj(true).toJson(writer, customScalarAdapters, value.unit)

      writer.name("price")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("price_max")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price_max)
    }
  }

  object Unit : Adapter<prilatia.net.optixapp.fragment.PriceFragment.Unit> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PriceFragment.Unit {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // For example, with {"__typename":"Unit","unit_id":"u1",...} the first pass keeps only
      // __typename, and after the rewind the fragment adapter reads all six of its fields.
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.PriceFragment.Unit(
        __typename = __typename!!,
        priceUnitFragment = priceUnitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PriceFragment.Unit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, because the fragment's fields go straight into the
      // unit object already opened by the obj wrapper.
      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters, value.priceUnitFragment)
    }
  }
}
