/*
 * Reads and writes a stored payment method fragment as JSON. fromJson gathers up to ten keys into
 * nullable locals, matched by their index in RESPONSE_NAMES, and after the loop requires only id
 * and type. toJson emits all ten keys in list order and writes JSON null for any absent card or
 * bank value. Neither direction checks that the fields that are set agree with type.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PaymentMethodFragmentImpl_ResponseAdapter {
  public object PaymentMethodFragment : Adapter<prilatia.net.optixapp.fragment.PaymentMethodFragment> {
    /**
     * The index in this list is what selectName returns and what the when branches 0 to 9 switch
     * on, so the list and the branches must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "type",
      "bank_account_type",
      "bank_account_display_digits",
      "card_last_four_digits",
      "card_exp_month",
      "card_exp_year",
      "card_brand",
      "card_funding",
      "card_country"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PaymentMethodFragment {
      var _id: String? = null
      var _type: String? = null
      var _bank_account_type: String? = null
      var _bank_account_display_digits: String? = null
      var _card_last_four_digits: String? = null
      var _card_exp_month: Int? = null
      var _card_exp_year: Int? = null
      var _card_brand: String? = null
      var _card_funding: String? = null
      var _card_country: String? = null
      // The loop ends at the first selectName result outside 0..9. Keys can come in any order, and
      // a key seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _bank_account_type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _bank_account_display_digits = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _card_last_four_digits = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The expiry month and year are read as JSON integers through NullableIntAdapter, so a
          // JSON null leaves them null.
          5 -> _card_exp_month = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _card_exp_year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _card_brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _card_funding = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _card_country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"type":"card","id":"pm_1","card_last_four_digits":"1234","card_exp_month":4}
      // gives id pm_1, type card, last four 1234, month 4 and null for the other six fields. If id
      // or type is omitted, its !! throws a NullPointerException.
      return prilatia.net.optixapp.fragment.PaymentMethodFragment(
        id = _id!!,
        type = _type!!,
        bank_account_type = _bank_account_type,
        bank_account_display_digits = _bank_account_display_digits,
        card_last_four_digits = _card_last_four_digits,
        card_exp_month = _card_exp_month,
        card_exp_year = _card_exp_year,
        card_brand = _card_brand,
        card_funding = _card_funding,
        card_country = _card_country
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.PaymentMethodFragment,
    ) {
      // Every key is written even when its value is null, so a read and write round trip keeps the
      // same set of keys instead of dropping empty fields.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("bank_account_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bank_account_type)
      writer.name("bank_account_display_digits")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bank_account_display_digits)
      writer.name("card_last_four_digits")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.card_last_four_digits)
      writer.name("card_exp_month")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.card_exp_month)
      writer.name("card_exp_year")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.card_exp_year)
      writer.name("card_brand")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.card_brand)
      writer.name("card_funding")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.card_funding)
      writer.name("card_country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.card_country)
    }
  }
}
