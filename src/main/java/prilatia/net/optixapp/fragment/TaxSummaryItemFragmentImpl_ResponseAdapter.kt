/*
 * Converts a tax summary item between JSON and TaxSummaryItemFragment. fromJson collects four
 * optional keys by their index in RESPONSE_NAMES and builds the fragment with no !! checks, so
 * even an empty object {} parses into a value with every field null. toJson writes all four keys,
 * nulls included, into an object the caller has opened.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import prilatia.net.optixapp.type.TaxMode
import prilatia.net.optixapp.type.adapter.TaxMode_ResponseAdapter

public object TaxSummaryItemFragmentImpl_ResponseAdapter {
  public object TaxSummaryItemFragment : Adapter<prilatia.net.optixapp.fragment.TaxSummaryItemFragment> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "tax_mode",
      "tax_rate",
      "total_amount",
      "total_tax"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.TaxSummaryItemFragment {
      var _tax_mode: TaxMode? = null
      var _tax_rate: Double? = null
      var _total_amount: Double? = null
      var _total_tax: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The enum adapter is wrapped in nullable(), so a JSON null tax_mode becomes null
          // instead of being passed to the enum adapter.
          0 -> _tax_mode = TaxMode_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The rate and amounts are read as Double, so {"tax_rate":0.2,"total_amount":50} gives
          // 0.2 and 50.0 and leaves total_tax null.
          1 -> _tax_rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _total_amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _total_tax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return prilatia.net.optixapp.fragment.TaxSummaryItemFragment(
        tax_mode = _tax_mode,
        tax_rate = _tax_rate,
        total_amount = _total_amount,
        total_tax = _total_tax
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.TaxSummaryItemFragment,
    ) {
      // The keys are written in RESPONSE_NAMES order, the same order that fromJson indexes by.
      writer.name("tax_mode")
      TaxMode_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.tax_mode)
      writer.name("tax_rate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.tax_rate)
      writer.name("total_amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total_amount)
      writer.name("total_tax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total_tax)
    }
  }
}
