/*
 * Converts the PaymentFragment type and its nested objects to and from JSON with Apollo's
 * JsonReader and JsonWriter. The PaymentFragment adapter reads the top-level fields by name and
 * hands nested values to the Account, Allowance_unit and Access adapters, and Access hands its
 * "unit" to the Unit adapter. Account, Allowance_unit and Unit each read "__typename", rewind the
 * reader, and pass the same object to a separate fragment adapter. Their callers wrap them with
 * obj(true), which buffers the object so that the rewind can re-read it. Each toJson writes the
 * names in the same order that fromJson accepts them.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.WalletAccessType
import prilatia.net.optixapp.type.adapter.WalletAccessType_ResponseAdapter

object PaymentFragmentImpl_ResponseAdapter {
  object PaymentFragment : Adapter<prilatia.net.optixapp.fragment.PaymentFragment> {
    /**
     * selectName returns the position of the current name in this list, so the order here must
     * match the when branches 0 to 16 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("account", "quantity", "unit_amount",
        "unit_amount_without_discount", "price_description", "tax_rate", "inclusive_tax_rate", "tax",
        "included_tax", "total", "allowance_unit", "allowance_available", "allowance_used",
        "allowance_used_description", "unlimited_allowance", "discount_pct", "accesses")

    /**
     * Each field is gathered into a nullable local as its name appears, in any order. If a name
     * appears twice, the later value overwrites the earlier one. The loop ends when selectName
     * returns anything outside 0..16, and the object is then built from whatever was collected.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.PaymentFragment {
      var _account: prilatia.net.optixapp.fragment.PaymentFragment.Account? = null
      var _quantity: Double? = null
      var _unit_amount: Double? = null
      var _unit_amount_without_discount: Double? = null
      var _price_description: String? = null
      var _tax_rate: Double? = null
      var _inclusive_tax_rate: Double? = null
      var _tax: Double? = null
      var _included_tax: Double? = null
      var _total: Double? = null
      var _allowance_unit: prilatia.net.optixapp.fragment.PaymentFragment.Allowance_unit? = null
      var _allowance_available: Double? = null
      var _allowance_used: Double? = null
      var _allowance_used_description: String? = null
      var _unlimited_allowance: Boolean? = null
      var _discount_pct: Double? = null
      var _accesses: List<prilatia.net.optixapp.fragment.PaymentFragment.Access>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) wrapper is needed because Account.fromJson calls rewind on the
          // object it receives.
          0 -> _account = Account.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unit_amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _unit_amount_without_discount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _price_description = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _tax_rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _inclusive_tax_rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _tax = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _included_tax = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _total = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // The nullable() wrapper turns a JSON null into a null field without calling
          // Allowance_unit at all.
          10 -> _allowance_unit = Allowance_unit.obj(true).nullable()
              .fromJson(reader, customScalarAdapters)
          11 -> _allowance_available = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> _allowance_used = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> _allowance_used_description =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _unlimited_allowance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _discount_pct = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Access never rewinds, so a plain obj() without buffering is enough here, and list()
          // reads a JSON array of these objects.
          16 -> _accesses = Access.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields asserted with !! are required, so a missing "total", for example, throws a
      // NullPointerException here. Fields passed as they stand, such as allowance_unit and
      // discount_pct, become null when their name is absent.
      return prilatia.net.optixapp.fragment.PaymentFragment(
        _account!!,
        _quantity!!,
        _unit_amount!!,
        _unit_amount_without_discount!!,
        _price_description!!,
        _tax_rate!!,
        _inclusive_tax_rate!!,
        _tax!!,
        _included_tax!!,
        _total!!,
        _allowance_unit,
        _allowance_available,
        _allowance_used,
        _allowance_used_description,
        _unlimited_allowance!!,
        _discount_pct,
        _accesses!!
      )
    }

    /**
     * Writes only names and values. Opening and closing the enclosing object is left to the caller
     * or to an obj() wrapper. Null optional fields are still written, as explicit JSON nulls.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PaymentFragment
    ) {
      writer.name("account")
      Account.obj(true).toJson(writer, customScalarAdapters, value.account)

      writer.name("quantity")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)

      writer.name("unit_amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unit_amount)

      writer.name("unit_amount_without_discount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unit_amount_without_discount)

      writer.name("price_description")
      StringAdapter.toJson(writer, customScalarAdapters, value.price_description)

      writer.name("tax_rate")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.tax_rate)

      writer.name("inclusive_tax_rate")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.inclusive_tax_rate)

      writer.name("tax")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.tax)

      writer.name("included_tax")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.included_tax)

      writer.name("total")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("allowance_unit")
      // When allowance_unit is null, the nullable() wrapper writes a JSON null instead of an
      // object.
      Allowance_unit.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.allowance_unit)

      writer.name("allowance_available")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance_available)

      writer.name("allowance_used")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance_used)

      writer.name("allowance_used_description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.allowance_used_description)

      writer.name("unlimited_allowance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unlimited_allowance)

      writer.name("discount_pct")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount_pct)

      writer.name("accesses")
      Access.obj().list().toJson(writer, customScalarAdapters, value.accesses)
    }
  }

  /**
   * Holds "__typename" alongside a PriceUnitFragment that is read from the same JSON object.
   */
  object Allowance_unit : Adapter<prilatia.net.optixapp.fragment.PaymentFragment.Allowance_unit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.PaymentFragment.Allowance_unit {
      var __typename: String? = null
      // Only index 0 stores a value, so the loop stops at the first name that is not "__typename".
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment fields from the start of the same object
      reader.rewind()
      // The fragment adapter reads the whole object again from its start, taking the fields it
      // knows. This needs the buffered reader that the caller provides through obj(true).
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader,
          customScalarAdapters)
      // If "__typename" never appeared, the !! here throws.
      return prilatia.net.optixapp.fragment.PaymentFragment.Allowance_unit(__typename!!,
        priceUnitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PaymentFragment.Allowance_unit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same object right after "__typename", not under a nested
      // name, which mirrors how fromJson reads them.
      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters,
          value.priceUnitFragment)
    }
  }

  /**
   * Follows the same typename-then-rewind pattern as Allowance_unit, but delegates to
   * AccountFragment.
   */
  object Account : Adapter<prilatia.net.optixapp.fragment.PaymentFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.PaymentFragment.Account {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment fields from the start of the same object
      reader.rewind()
      // Re-reads the object from its start after the rewind, so AccountFragment sees "__typename"
      // and all of its own fields.
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.PaymentFragment.Account(__typename!!,
        accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PaymentFragment.Account
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The AccountFragment fields are flattened into the current object, so the caller must
      // already have opened it.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters,
          value.accountFragment)
    }
  }

  /**
   * Used only for the "unit" of each Access entry. It pairs "__typename" with a PriceUnitFragment
   * in the same way that Allowance_unit does.
   */
  object Unit : Adapter<prilatia.net.optixapp.fragment.PaymentFragment.Unit> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.PaymentFragment.Unit {
      var __typename: String? = null
      while (reader.selectName(RESPONSE_NAMES) == 0) {
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)
      }
      // Read the fragment fields from the start of the same object
      reader.rewind()
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.PaymentFragment.Unit(__typename!!,
        priceUnitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PaymentFragment.Unit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters,
          value.priceUnitFragment)
    }
  }

  /**
   * Represents a single element of the "accesses" array. Its index-to-name mapping follows the
   * order of RESPONSE_NAMES below.
   */
  object Access : Adapter<prilatia.net.optixapp.fragment.PaymentFragment.Access> {
    val RESPONSE_NAMES: List<String> = listOf("type", "unit", "allowance_used", "discount_pct")

    /**
     * "type" is the only required field, so an entry without it throws at the !! below. The other
     * three fields fall back to null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.PaymentFragment.Access {
      var _type: WalletAccessType? = null
      var _unit: prilatia.net.optixapp.fragment.PaymentFragment.Unit? = null
      var _allowance_used: Double? = null
      var _discount_pct: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = WalletAccessType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Unit.fromJson rewinds, and nullable so that a JSON null skips the
          // Unit adapter.
          1 -> _unit = Unit.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _allowance_used = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _discount_pct = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.PaymentFragment.Access(
        _type!!,
        _unit,
        _allowance_used,
        _discount_pct
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.PaymentFragment.Access
    ) {
      // Writes all four names every time, including null unit, allowance_used and discount_pct
      // values.
      writer.name("type")
      WalletAccessType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("unit")
      Unit.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.unit)

      writer.name("allowance_used")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance_used)

      writer.name("discount_pct")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount_pct)
    }
  }
}
