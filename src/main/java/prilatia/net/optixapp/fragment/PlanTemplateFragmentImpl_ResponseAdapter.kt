/*
 * Converts between the JSON shape of a plan template response and the PlanTemplateFragment model,
 * in both directions. The outer adapter reads the flat scalar and enum fields itself, then hands
 * each nested access, location and image object to a small adapter. Each small adapter reads only
 * `__typename`, rewinds, and lets a separate fragment adapter parse the whole object again.
 * Writing follows the same field order and the same delegation, so a value written out can be read
 * back by these adapters.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.type.PlanBillingStart
import prilatia.net.optixapp.type.PlanEndDate
import prilatia.net.optixapp.type.PlanFrequency
import prilatia.net.optixapp.type.PlanInitialInvoice
import prilatia.net.optixapp.type.adapter.PlanBillingStart_ResponseAdapter
import prilatia.net.optixapp.type.adapter.PlanEndDate_ResponseAdapter
import prilatia.net.optixapp.type.adapter.PlanFrequency_ResponseAdapter
import prilatia.net.optixapp.type.adapter.PlanInitialInvoice_ResponseAdapter

/**
 * Groups one adapter per object level: the plan template itself, then its Access, Location and
 * Image elements.
 */
object PlanTemplateFragmentImpl_ResponseAdapter {
  object PlanTemplateFragment : Adapter<prilatia.net.optixapp.fragment.PlanTemplateFragment> {
    /**
     * The position of each name here is the index that `selectName` returns and that the `when`
     * branches in fromJson match on. Reordering this list without renumbering those branches would
     * assign fields to the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "plan_template_id",
        "name",
        "description",
        "terms",
        "price",
        "price_frequency",
        "deposit",
        "set_up_fee",
        "free_trial_days",
        "start_billing_on",
        "initial_invoice_due",
        "default_end_date",
        "default_end_date_days",
        "onboarding_enabled",
        "non_onboarding_enabled",
        "accesses",
        "locations",
        "image",
        "appearance"
    )

    /**
     * Fields may arrive in any order, so every value is first collected into a nullable local and
     * only checked once the object has been fully read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PlanTemplateFragment {
      // Each local stays null until its key is seen. This lets fromJson tell a missing field from
      // one that is present.
      var _plan_template_id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _terms: String? = null
      var _price: Double? = null
      var _price_frequency: PlanFrequency? = null
      var _deposit: Double? = null
      var _set_up_fee: Double? = null
      var _free_trial_days: Int? = null
      var _start_billing_on: PlanBillingStart? = null
      var _initial_invoice_due: PlanInitialInvoice? = null
      var _default_end_date: PlanEndDate? = null
      var _default_end_date_days: Int? = null
      var _onboarding_enabled: Boolean? = null
      var _non_onboarding_enabled: Boolean? = null
      var _accesses: List<prilatia.net.optixapp.fragment.PlanTemplateFragment.Access>? = null
      var _locations: List<prilatia.net.optixapp.fragment.PlanTemplateFragment.Location>? = null
      var _image: prilatia.net.optixapp.fragment.PlanTemplateFragment.Image? = null
      var _appearance: String? = null
      // Each pass reads one key. For example, the key "price" gives index 4, so the Double after
      // it goes to `_price`. Any result that matches no branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _plan_template_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _price_frequency = PlanFrequency_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> _deposit = DoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _set_up_fee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // `free_trial_days` and `default_end_date_days` use the nullable Int adapter, so a JSON
          // null is accepted and kept as null.
          8 -> _free_trial_days = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _start_billing_on = PlanBillingStart_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          10 -> _initial_invoice_due = PlanInitialInvoice_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> _default_end_date = PlanEndDate_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          12 -> _default_end_date_days = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _onboarding_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _non_onboarding_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // `obj(true)` reads each list element as a buffered object. The element adapters rely on
          // this, because they call `rewind` and read the same object a second time.
          15 -> _accesses = Access.obj(true).list().fromJson(reader, customScalarAdapters)
          16 -> _locations = Location.obj(true).list().fromJson(reader, customScalarAdapters)
          // `image` may be JSON null, which gives a null `_image`. `accesses` and `locations` have
          // no `nullable()` wrapper, so a null list is not accepted for them.
          17 -> _image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          18 -> _appearance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every `!!` throws a NullPointerException if its required key was missing from the object.
      // The nullable fields (`terms`, `free_trial_days`, `default_end_date_days`, `image`,
      // `appearance`) are passed through as they are, null or not.
      return prilatia.net.optixapp.fragment.PlanTemplateFragment(
        plan_template_id = _plan_template_id!!,
        name = _name!!,
        description = _description!!,
        terms = _terms,
        price = _price!!,
        price_frequency = _price_frequency!!,
        deposit = _deposit!!,
        set_up_fee = _set_up_fee!!,
        free_trial_days = _free_trial_days,
        start_billing_on = _start_billing_on!!,
        initial_invoice_due = _initial_invoice_due!!,
        default_end_date = _default_end_date!!,
        default_end_date_days = _default_end_date_days,
        onboarding_enabled = _onboarding_enabled!!,
        non_onboarding_enabled = _non_onboarding_enabled!!,
        accesses = _accesses!!,
        locations = _locations!!,
        image = _image,
        appearance = _appearance
      )
    }

    /**
     * Writes field names and values only, with no beginObject or endObject, so the caller must
     * already have opened the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.PlanTemplateFragment,
    ) {
      // Fields are written in the same order as RESPONSE_NAMES, and each one uses the same adapter
      // that fromJson uses for it.
      writer.name("plan_template_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.plan_template_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("terms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
      writer.name("price")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.price)
      writer.name("price_frequency")
      PlanFrequency_ResponseAdapter.toJson(writer, customScalarAdapters, value.price_frequency)
      writer.name("deposit")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.deposit)
      writer.name("set_up_fee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.set_up_fee)
      writer.name("free_trial_days")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.free_trial_days)
      writer.name("start_billing_on")
      PlanBillingStart_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.start_billing_on)
      writer.name("initial_invoice_due")
      PlanInitialInvoice_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.initial_invoice_due)
      writer.name("default_end_date")
      PlanEndDate_ResponseAdapter.toJson(writer, customScalarAdapters, value.default_end_date)
      writer.name("default_end_date_days")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.default_end_date_days)
      writer.name("onboarding_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.onboarding_enabled)
      writer.name("non_onboarding_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.non_onboarding_enabled)
      writer.name("accesses")
      // The list and object wrappers match the reading side, so each Access and Location element
      // is written as its own JSON object.
      Access.obj(true).list().toJson(writer, customScalarAdapters, value.accesses)
      writer.name("locations")
      Location.obj(true).list().toJson(writer, customScalarAdapters, value.locations)
      writer.name("image")
      // A null image is written as JSON null, because of the `nullable()` wrapper.
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("appearance")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appearance)
    }
  }

  /**
   * Builds an Access element from two reads of the same JSON object: one for `__typename` and one
   * for the access fragment fields.
   */
  object Access : Adapter<prilatia.net.optixapp.fragment.PlanTemplateFragment.Access> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    /**
     * The first pass only records `__typename` and ends at the first index that matches no branch.
     * The full field set is left to the fragment adapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PlanTemplateFragment.Access {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `__typename` is read with the non-null String adapter, and the `!!` below throws if
          // the key is absent.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object so the fragment adapter sees all of its fields
      reader.rewind()
      // Because of the rewind, the fragment adapter starts at the beginning of the object and can
      // read `__typename` and any other fields it needs.
      val _fragment = AccessFragmentImpl_ResponseAdapter.AccessFragment.fromJson(reader,
          customScalarAdapters)
      // The element holds both the type name and the parsed fragment, so each access keeps its
      // type name next to the fragment data.
      return prilatia.net.optixapp.fragment.PlanTemplateFragment.Access(
        __typename = __typename!!,
        accessFragment = _fragment
      )
    }

    /**
     * Writes `__typename` and then the fragment's fields into the same JSON object that the list
     * wrapper opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.PlanTemplateFragment.Access,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter adds its fields after `__typename`, and they all go into one object
      // rather than a nested one.
      AccessFragmentImpl_ResponseAdapter.AccessFragment.toJson(writer, customScalarAdapters,
          value.accessFragment)
    }
  }

  /**
   * Builds a Location element in the same way as Access: it reads `__typename`, rewinds, and then
   * parses the location fragment over the same object.
   */
  object Location : Adapter<prilatia.net.optixapp.fragment.PlanTemplateFragment.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PlanTemplateFragment.Location {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object so the fragment adapter sees all of its fields
      reader.rewind()
      // The fragment is parsed from the rewound reader, so it sees the full location object rather
      // than the remainder left by the first pass.
      val _fragment = LocationFragmentImpl_ResponseAdapter.LocationFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.PlanTemplateFragment.Location(
        __typename = __typename!!,
        locationFragment = _fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.PlanTemplateFragment.Location,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationFragmentImpl_ResponseAdapter.LocationFragment.toJson(writer, customScalarAdapters,
          value.locationFragment)
    }
  }

  /**
   * Handles the single optional image in the same two-pass way. The `nullable()` wrapper in the
   * outer adapter means this adapter never receives a JSON null.
   */
  object Image : Adapter<prilatia.net.optixapp.fragment.PlanTemplateFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.PlanTemplateFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Re-read the same object so the fragment adapter sees all of its fields
      reader.rewind()
      // As with the other elements, the image fragment reads the whole rewound object, including
      // `__typename`.
      val _fragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader,
          customScalarAdapters)
      return prilatia.net.optixapp.fragment.PlanTemplateFragment.Image(
        __typename = __typename!!,
        imageFragment = _fragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.PlanTemplateFragment.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The image fragment's fields are written into the same object, directly after `__typename`.
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters,
          value.imageFragment)
    }
  }
}
