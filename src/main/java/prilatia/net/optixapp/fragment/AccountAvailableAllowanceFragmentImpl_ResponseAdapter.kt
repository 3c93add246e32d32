/*
 * Reads and writes AccountAvailableAllowanceFragment as JSON. The outer adapter takes a unit
 * object and an available number. obj(true) buffers the unit object so the Unit adapter can read
 * __typename, rewind, and let PriceUnitFragmentImpl_ResponseAdapter read the same object's keys.
 * On write, __typename and the price unit keys share one unit object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object AccountAvailableAllowanceFragmentImpl_ResponseAdapter {
  public object AccountAvailableAllowanceFragment : Adapter<prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment> {
    public val RESPONSE_NAMES: List<String> = listOf("unit", "available")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment {
      var _unit: prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment.Unit? = null
      var _available: Double? = null
      // Reading stops at the first index no branch handles; a key repeated in the input overwrites
      // the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unit = Unit.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _available = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required: a missing unit or available key throws NullPointerException at
      // its !!.
      return prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment(
        unit = _unit!!,
        available = _available!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment,
    ) {
      writer.name("unit")
      // obj(true) opens and closes the unit object around the Unit adapter's output, which writes
      // only names and values.
      Unit.obj(true).toJson(writer, customScalarAdapters, value.unit)
      writer.name("available")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.available)
    }
  }

  public object Unit : Adapter<prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment.Unit> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment.Unit {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has consumed every key of the unit object, so without this rewind the price
      // unit adapter would see none; rewind() works only because the outer adapter wraps Unit in
      // obj(true).
      reader.rewind()
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment.Unit(
        __typename = __typename!!,
        priceUnitFragment = priceUnitFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountAvailableAllowanceFragment.Unit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The price unit keys go into the same object right after __typename, the flat shape
      // fromJson reads back.
      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters,
          value.priceUnitFragment)
    }
  }
}
