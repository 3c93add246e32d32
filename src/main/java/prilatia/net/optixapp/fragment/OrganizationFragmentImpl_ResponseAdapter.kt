/*
 * Converts the organization JSON object to and from OrganizationFragment. fromJson matches each
 * field name against RESPONSE_NAMES, stores the value in a local chosen by branch index, and
 * builds the fragment once selectName returns no further match. toJson writes the three keys back
 * in that order.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object OrganizationFragmentImpl_ResponseAdapter {
  public object OrganizationFragment : Adapter<prilatia.net.optixapp.fragment.OrganizationFragment> {
    /**
     * List position sets the branch number: organization_id is 0, currency is 1 and
     * currency_symbol is 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "organization_id",
      "currency",
      "currency_symbol"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.OrganizationFragment {
      var _organization_id: String? = null
      var _currency: String? = null
      var _currency_symbol: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _currency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _currency_symbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only organization_id is checked with !!, so {"currency": "EUR"} alone throws, while
      // {"organization_id": "o1"} yields null currency and currency_symbol.
      return prilatia.net.optixapp.fragment.OrganizationFragment(
        organization_id = _organization_id!!,
        currency = _currency,
        currency_symbol = _currency_symbol
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.OrganizationFragment,
    ) {
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
      writer.name("currency")
      // Nullable values are written as JSON null, so all three keys always appear in the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency)
      writer.name("currency_symbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency_symbol)
    }
  }
}
