/*
 * Converts a booking payment between its JSON form and the BookingPaymentFragment model, in both
 * directions. The top-level BookingPaymentFragment adapter reads fields by name and passes nested
 * objects to the Account, Allowance_unit and Access adapters; Access in turn passes its unit to
 * the Unit adapter. Account, Allowance_unit and Unit read only __typename themselves. They then
 * rewind the reader so a shared fragment adapter can parse the same object again, which is why
 * every use of them is wrapped with obj(true). Each toJson writes names in the same order as its
 * RESPONSE_NAMES list.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.WalletAccessType
import prilatia.net.optixapp.type.adapter.WalletAccessType_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RemoveRedundantQualifierName", "UnusedImport", "RedundantVisibilityModifier",
    "REDUNDANT_ELSE_IN_WHEN"
)
/**
 * Holds one stateless adapter object per object shape in the fragment; each exposes a fixed name
 * list and a fromJson/toJson pair.
 */
public object BookingPaymentFragmentImpl_ResponseAdapter {
  public object Access : Adapter<prilatia.net.optixapp.fragment.BookingPaymentFragment.Access> {
    /**
     * selectName returns a position in this list, and the when branches below match on it, so
     * "allowance_used" arrives as 2; reordering or inserting names means renumbering those
     * branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "unit",
      "allowance_used",
      "discount_pct"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.BookingPaymentFragment.Access {
      // Every field starts as null so a key missing from the JSON stays null after the loop; only
      // type is then required through !!.
      var type: WalletAccessType? = null
      var unit: prilatia.net.optixapp.fragment.BookingPaymentFragment.Unit? = null
      var allowance_used: Double? = null
      var discount_pct: Double? = null
      // Keeps reading names until selectName gives a result outside 0..3, which ends the loop; a
      // key seen twice simply overwrites the earlier value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> type = WalletAccessType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // unit may be JSON null; obj(true) buffers the nested object because the Unit adapter
          // rewinds the reader after taking __typename.
          1 -> unit =
              BookingPaymentFragmentImpl_ResponseAdapter.Unit.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> allowance_used =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> discount_pct =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // type!! throws a NullPointerException if no type was read, while the other three properties
      // may stay null.
      return prilatia.net.optixapp.fragment.BookingPaymentFragment.Access(
        type = type!!,
        unit = unit,
        allowance_used = allowance_used,
        discount_pct = discount_pct
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.BookingPaymentFragment.Access
    ) {
      // Nullable properties are written as explicit JSON null through their nullable adapters, not
      // left out, so every key in RESPONSE_NAMES is always present in the output.
      writer.name("type")
      WalletAccessType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("unit")
      BookingPaymentFragmentImpl_ResponseAdapter.Unit.obj(true).nullable().toJson(writer, customScalarAdapters, value.unit)

      writer.name("allowance_used")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance_used)

      writer.name("discount_pct")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount_pct)
    }
  }

  /**
   * Reads the object's __typename and hands the whole object, including __typename, to
   * AccountFragment.
   */
  public object Account : Adapter<prilatia.net.optixapp.fragment.BookingPaymentFragment.Account> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.BookingPaymentFragment.Account {
      var __typename: String? = null
      // This first pass only looks for __typename; all other fields of the object are left for the
      // fragment adapter after the rewind.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so AccountFragment can read it from the
      // beginning; this works because every caller wraps Account with obj(true), which buffers the
      // object before fromJson runs.
      reader.rewind()
      val accountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader,
          customScalarAdapters)
      // __typename!! fails when the object had no __typename key; all fragment data sits in
      // accountFragment rather than in separate properties here.
      return prilatia.net.optixapp.fragment.BookingPaymentFragment.Account(
        __typename = __typename!!,
        accountFragment = accountFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.BookingPaymentFragment.Account
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its own names into this same JSON object right after
      // __typename, so the output is one flat object with no "accountFragment" key.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters, value.accountFragment)
    }
  }

  /**
   * Follows the same __typename, rewind and delegate pattern as Account, with PriceUnitFragment as
   * the fragment it delegates to.
   */
  public object Allowance_unit : Adapter<prilatia.net.optixapp.fragment.BookingPaymentFragment.Allowance_unit> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.BookingPaymentFragment.Allowance_unit {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Depends on the obj(true) wrapper used for allowance_unit; without buffering there would be
      // nothing to rewind to.
      reader.rewind()
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingPaymentFragment.Allowance_unit(
        __typename = __typename!!,
        priceUnitFragment = priceUnitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.BookingPaymentFragment.Allowance_unit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // PriceUnitFragment fields are merged into the object already holding __typename, mirroring
      // the flat shape read in fromJson.
      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters, value.priceUnitFragment)
    }
  }

  /**
   * Same structure as Allowance_unit and also backed by PriceUnitFragment; it is only reached
   * through the unit field of Access.
   */
  public object Unit : Adapter<prilatia.net.optixapp.fragment.BookingPaymentFragment.Unit> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.BookingPaymentFragment.Unit {
      var __typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Relies on the obj(true) wrapper in Access, which buffers the unit object so it can be read
      // twice.
      reader.rewind()
      val priceUnitFragment = PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingPaymentFragment.Unit(
        __typename = __typename!!,
        priceUnitFragment = priceUnitFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.BookingPaymentFragment.Unit
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the PriceUnitFragment fields flat after __typename, so the output matches the shape
      // this adapter reads back.
      PriceUnitFragmentImpl_ResponseAdapter.PriceUnitFragment.toJson(writer, customScalarAdapters, value.priceUnitFragment)
    }
  }

  /**
   * Adapter for the whole fragment; it drives the nested adapters and is the entry point for
   * reading or writing a booking payment.
   */
  public object BookingPaymentFragment : Adapter<prilatia.net.optixapp.fragment.BookingPaymentFragment> {
    /**
     * Positions here are the selectName results matched below: "total" is 9 and "accesses" is 15,
     * so this order and the branch numbers must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "account",
      "quantity",
      "unit_amount",
      "unit_amount_without_discount",
      "price_description",
      "tax_rate",
      "inclusive_tax_rate",
      "tax",
      "included_tax",
      "total",
      "allowance_unit",
      "allowance_available",
      "allowance_used",
      "unlimited_allowance",
      "discount_pct",
      "accesses"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.BookingPaymentFragment {
      // Sixteen slots, one per name above; after the loop, null marks a key that never appeared.
      var account: prilatia.net.optixapp.fragment.BookingPaymentFragment.Account? = null
      var quantity: Double? = null
      var unit_amount: Double? = null
      var unit_amount_without_discount: Double? = null
      var price_description: String? = null
      var tax_rate: Double? = null
      var inclusive_tax_rate: Double? = null
      var tax: Double? = null
      var included_tax: Double? = null
      var total: Double? = null
      var allowance_unit: prilatia.net.optixapp.fragment.BookingPaymentFragment.Allowance_unit? = null
      var allowance_available: Double? = null
      var allowance_used: Double? = null
      var unlimited_allowance: Boolean? = null
      var discount_pct: Double? = null
      var accesses: List<prilatia.net.optixapp.fragment.BookingPaymentFragment.Access>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Account has obj(true) but no nullable() wrapper, unlike allowance_unit, matching the
          // non-null account property; buffering is there for the rewind inside Account.fromJson.
          0 -> account =
              BookingPaymentFragmentImpl_ResponseAdapter.Account.obj(true).fromJson(reader, customScalarAdapters)
          // DoubleAdapter reads any JSON number, so "quantity": 2 is stored as 2.0.
          1 -> quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> unit_amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> unit_amount_without_discount =
              DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> price_description = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> tax_rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> inclusive_tax_rate = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> tax = DoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> included_tax = DoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> total = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Only this nested object is both buffered and nullable; a JSON null leaves
          // allowance_unit null in the model.
          10 -> allowance_unit =
              BookingPaymentFragmentImpl_ResponseAdapter.Allowance_unit.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // These three allowance and discount figures accept JSON null and pass it through
          // unchanged.
          11 -> allowance_available =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          12 -> allowance_used =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // unlimited_allowance is read as a required Boolean, unlike the nullable allowance
          // numbers around it.
          13 -> unlimited_allowance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> discount_pct =
              NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // Reads a JSON array in which each element goes through the Access adapter.
          15 -> accesses =
              __root_accesses_adapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every !! turns a missing required key into a NullPointerException; for example, a response
      // without "tax" fails at tax!!, while allowance_unit, allowance_available, allowance_used
      // and discount_pct may stay null.
      return prilatia.net.optixapp.fragment.BookingPaymentFragment(
        account = account!!,
        quantity = quantity!!,
        unit_amount = unit_amount!!,
        unit_amount_without_discount = unit_amount_without_discount!!,
        price_description = price_description!!,
        tax_rate = tax_rate!!,
        inclusive_tax_rate = inclusive_tax_rate!!,
        tax = tax!!,
        included_tax = included_tax!!,
        total = total!!,
        allowance_unit = allowance_unit,
        allowance_available = allowance_available,
        allowance_used = allowance_used,
        unlimited_allowance = unlimited_allowance!!,
        discount_pct = discount_pct,
        accesses = accesses!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.BookingPaymentFragment
    ) {
      // Writes all sixteen names in RESPONSE_NAMES order, so a value read by fromJson produces the
      // same keys when written again.
      writer.name("account")
      BookingPaymentFragmentImpl_ResponseAdapter.Account.obj(true).toJson(writer, customScalarAdapters, value.account)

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
      // A null allowance_unit is written as JSON null through the nullable() wrapper.
      BookingPaymentFragmentImpl_ResponseAdapter.Allowance_unit.obj(true).nullable().toJson(writer, customScalarAdapters, value.allowance_unit)

      writer.name("allowance_available")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance_available)

      writer.name("allowance_used")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.allowance_used)

      writer.name("unlimited_allowance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unlimited_allowance)

      writer.name("discount_pct")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.discount_pct)

      writer.name("accesses")
      // Uses the same list adapter instance as fromJson, so reading and writing share one array
      // format.
      __root_accesses_adapter.toJson(writer, customScalarAdapters, value.accesses)
    }

    /**
     * Access is wrapped with plain obj() because its fromJson never rewinds the reader; list()
     * maps the JSON array to a List of non-null elements.
     */
    private val __root_accesses_adapter: Adapter<List<prilatia.net.optixapp.fragment.BookingPaymentFragment.Access>> =
        BookingPaymentFragmentImpl_ResponseAdapter.Access.obj().list()
  }
}
