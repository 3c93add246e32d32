/*
 * Converts the price-unit fragment between JSON and PriceUnitFragment. It reads keys in any order
 * into local variables and builds the object once the key loop ends. The "type" field goes through
 * the UnitType response adapter, and currency_symbol is the only field allowed to be null. Writing
 * emits every field in a fixed order.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PriceUnitFragmentImpl_ResponseAdapter {

  object PriceUnitFragment : Adapter<prilatia.net.optixapp.fragment.PriceUnitFragment> {
    /**
     * The positions in this list match the when branches in fromJson, so adding or reordering
     * names requires changing the branch numbers too.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "unit_id",
      "name",
      "name_plural",
      "type",
      "currency_symbol"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PriceUnitFragment {
      var __typename: String? = null
      var unit_id: String? = null
      var name: String? = null
      var name_plural: String? = null
      var type: prilatia.net.optixapp.type.UnitType? = null
      var currency_symbol: String? = null
      // Any selectName result outside 0 to 5 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> unit_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name_plural = StringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by its own type adapter rather than read as a plain string.
          4 -> type = prilatia.net.optixapp.type.adapter.UnitType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          5 -> currency_symbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Five fields are required: if any is missing, its !! throws a NullPointerException. Only
      // currency_symbol may stay null.
      return prilatia.net.optixapp.fragment.PriceUnitFragment(
        __typename = __typename!!,
        unit_id = unit_id!!,
        name = name!!,
        name_plural = name_plural!!,
        type = type!!,
        currency_symbol = currency_symbol
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PriceUnitFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("unit_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.unit_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("name_plural")
      StringAdapter.toJson(writer, customScalarAdapters, value.name_plural)

      writer.name("type")
      prilatia.net.optixapp.type.adapter.UnitType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("currency_symbol")
      // A null currency symbol is written as an explicit JSON null, and the key is still emitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency_symbol)
    }
  }
}
