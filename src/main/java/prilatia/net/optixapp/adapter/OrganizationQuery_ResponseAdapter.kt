/*
 * Converts the JSON response of OrganizationQuery into its Kotlin model objects and back. Data is
 * the entry point: it reads the nullable organization object, and Organization hands each nested
 * key to the matching adapter object here, which collects its own keys with selectName and builds
 * the model once the object's names run out. Required fields are held in nullable locals and
 * forced with !! at the end, so a missing or null required key fails the whole parse with a
 * NullPointerException. Features and Payment_gateway are read through buffered obj(true), so they
 * can rewind and let a fragment adapter read the same JSON object a second time.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.OrganizationQuery
import prilatia.net.optixapp.fragment.FeaturesFragment
import prilatia.net.optixapp.fragment.FeaturesFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.PaymentGatewayFragment
import prilatia.net.optixapp.fragment.PaymentGatewayFragmentImpl_ResponseAdapter

/**
 * Silences warnings that the adapters below raise on purpose, such as snake_case locals named
 * after JSON keys and nullable locals that are later forced non-null.
 */
@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantExplicitType",
  "RedundantNullableReturnType",
)
/**
 * Holds one adapter object per model class of OrganizationQuery; none of them keeps mutable state,
 * so each object can be shared by every parse and every write.
 */
object OrganizationQuery_ResponseAdapter {
  /**
   * Reads and writes the app_links object, whose only key is a required list of Data1 entries.
   */
  object App_links : Adapter<OrganizationQuery.App_links> {
    /**
     * selectName returns a name's position in this list, so the when branches below must use the
     * same order as the names here.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "data"
    )

    /**
     * Expects the reader to be inside the object already: the obj() wrapper used by the caller
     * calls beginObject before this method and endObject after it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.App_links {
      // Stays null until the data key is seen; the !! below turns a missing key into an exception
      // rather than an empty list.
      var data: List<OrganizationQuery.Data1>? = null

      // selectName returns -1 once the object has no more wanted names, which falls into else and
      // ends the loop; the same loop shape is used by every adapter here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The element adapter is not wrapped in nullable(), so a null element inside the array
          // is not accepted, while an empty array gives an empty list.
          0 -> data = Data1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.App_links(
        data = data!!
      )
    }

    /**
     * Writes only the inner names and values; the obj() wrapper used by the caller emits the
     * surrounding braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.App_links,
    ) {
      writer.name("data")
      // Elements are written in list order, each through Data1.toJson.
      Data1.obj().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Contact holds only user_id, and both a missing key and a JSON null leave user_id null without
   * an error.
   */
  object Contact : Adapter<OrganizationQuery.Contact> {
    val RESPONSE_NAMES: List<String> = listOf(
        "user_id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Contact {
      var user_id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Contact(
        user_id = user_id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Contact,
    ) {
      // user_id is always written, as a JSON null when the model holds null.
      writer.name("user_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.user_id)
    }
  }

  /**
   * Root adapter for the query's data: organization has no !!, so a response where it is null or
   * absent yields Data(organization = null) rather than an exception.
   */
  object Data : Adapter<OrganizationQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "organization"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Data {
      var organization: OrganizationQuery.Organization? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> organization =
              Organization.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Data(
        organization = organization
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Data,
    ) {
      writer.name("organization")
      // nullable() writes a JSON null when organization is null instead of calling
      // Organization.toJson.
      Organization.obj().nullable().toJson(writer, customScalarAdapters,
          value.organization)
    }
  }

  /**
   * Element adapter for app_links.data: app_link_id and name are required and forced with !!,
   * while url is optional.
   */
  object Data1 : Adapter<OrganizationQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "app_link_id",
        "name",
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Data1 {
      var app_link_id: String? = null
      var name: String? = null
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> app_link_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // url uses the nullable string adapter, so {"app_link_id":"a","name":"b","url":null}
          // parses to Data1 with app_link_id "a", name "b" and url null.
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Keys may arrive in any order; if a key appears twice, the later value wins because each
      // branch only reassigns its local.
      return OrganizationQuery.Data1(
        app_link_id = app_link_id!!,
        name = name!!,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Data1,
    ) {
      writer.name("app_link_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.app_link_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Features reads only __typename itself; every other field of the object is left to the
   * FeaturesFragment adapter.
   */
  object Features : Adapter<OrganizationQuery.Features> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Features {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is required and forced below; the fragment's own keys are passed over in
          // this loop and read in the second pass.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // rewind needs the buffered reader that Organization supplies through obj(true) for
      // features; the fragment's result is stored next to __typename in the model.
      val featuresFragment: FeaturesFragment =
          FeaturesFragmentImpl_ResponseAdapter.FeaturesFragment.fromJson(reader, customScalarAdapters)

      return OrganizationQuery.Features(
        __typename = __typename!!,
        featuresFragment = featuresFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Features,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object right after __typename,
      // with no name or nesting of its own.
      FeaturesFragmentImpl_ResponseAdapter.FeaturesFragment.toJson(writer, customScalarAdapters,
          value.featuresFragment)
    }
  }

  /**
   * is_connected is required, so a kisi object without it throws, even though Organization treats
   * kisi itself as optional.
   */
  object Kisi : Adapter<OrganizationQuery.Kisi> {
    val RESPONSE_NAMES: List<String> = listOf(
        "is_connected"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Kisi {
      var is_connected: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> is_connected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Kisi(
        is_connected = is_connected!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Kisi,
    ) {
      writer.name("is_connected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_connected)
    }
  }

  /**
   * is_group is required inside the object; whether the object itself may be null is decided by
   * Organization, which wraps this adapter in nullable().
   */
  object Mobile_app_details : Adapter<OrganizationQuery.Mobile_app_details> {
    val RESPONSE_NAMES: List<String> = listOf(
        "is_group"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Mobile_app_details {
      var is_group: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> is_group = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Mobile_app_details(
        is_group = is_group!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Mobile_app_details,
    ) {
      writer.name("is_group")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_group)
    }
  }

  /**
   * Seventeen names map by index to the branches below, and the required fields are checked only
   * after the whole object has been read.
   */
  object Organization : Adapter<OrganizationQuery.Organization> {
    /**
     * Adding a field means appending its name here and a when branch with the matching index;
     * inserting a name in the middle shifts every later index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "organization_id",
        "organization_uuid",
        "name",
        "timezone",
        "is_active",
        "currency_symbol",
        "contact",
        "terms",
        "square_logo",
        "wide_logo",
        "skype_for_business",
        "app_links",
        "sign_in",
        "payment_gateway",
        "mobile_app_details",
        "kisi",
        "features"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Organization {
      // Every local starts null so that a key absent from the JSON is still null when the model is
      // built; the required ones are forced with !! there.
      var organization_id: String? = null
      var organization_uuid: String? = null
      var name: String? = null
      var timezone: String? = null
      var is_active: Boolean? = null
      var currency_symbol: String? = null
      var contact: OrganizationQuery.Contact? = null
      var terms: OrganizationQuery.Terms? = null
      var square_logo: OrganizationQuery.Square_logo? = null
      var wide_logo: OrganizationQuery.Wide_logo? = null
      var skype_for_business: OrganizationQuery.Skype_for_business? = null
      var app_links: OrganizationQuery.App_links? = null
      var sign_in: OrganizationQuery.Sign_in? = null
      var payment_gateway: OrganizationQuery.Payment_gateway? = null
      var mobile_app_details: OrganizationQuery.Mobile_app_details? = null
      var kisi: OrganizationQuery.Kisi? = null
      var features: OrganizationQuery.Features? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> organization_uuid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // timezone and currency_symbol accept both a JSON null and a missing key, and either way
          // pass through as null.
          3 -> timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> is_active = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> currency_symbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Not wrapped in nullable(), so a JSON null here is not accepted as an absent contact.
          // The value is required by the !! below.
          6 -> contact = Contact.obj().fromJson(reader, customScalarAdapters)
          // Wrapped in nullable(), so a JSON null leaves terms null. When terms is present, its
          // value field is required.
          7 -> terms =
              Terms.obj().nullable().fromJson(reader, customScalarAdapters)
          // square_logo and wide_logo are required objects whose inner url may be null, so
          // "square_logo":{"url":null} is valid while "square_logo":null is not.
          8 -> square_logo = Square_logo.obj().fromJson(reader, customScalarAdapters)
          9 -> wide_logo = Wide_logo.obj().fromJson(reader, customScalarAdapters)
          10 -> skype_for_business =
              Skype_for_business.obj().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> app_links = App_links.obj().fromJson(reader, customScalarAdapters)
          12 -> sign_in = Sign_in.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the whole payment_gateway object so Payment_gateway.fromJson can
          // rewind it for its fragment; nullable() checks for a JSON null before the buffered
          // object adapter runs.
          13 -> payment_gateway =
              Payment_gateway.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          14 -> mobile_app_details =
              Mobile_app_details.obj().nullable().fromJson(reader,
              customScalarAdapters)
          15 -> kisi = Kisi.obj().nullable().fromJson(reader, customScalarAdapters)
          // features is buffered for the same rewind in Features.fromJson and, unlike
          // payment_gateway, has no nullable() and is forced with !! below.
          16 -> features = Features.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any required field still null here throws a NullPointerException; for example, a response
      // without is_active fails even if every other key is present, while the optional fields pass
      // through as null.
      return OrganizationQuery.Organization(
        organization_id = organization_id!!,
        organization_uuid = organization_uuid!!,
        name = name!!,
        timezone = timezone,
        is_active = is_active!!,
        currency_symbol = currency_symbol,
        contact = contact!!,
        terms = terms,
        square_logo = square_logo!!,
        wide_logo = wide_logo!!,
        skype_for_business = skype_for_business,
        app_links = app_links!!,
        sign_in = sign_in,
        payment_gateway = payment_gateway,
        mobile_app_details = mobile_app_details,
        kisi = kisi,
        features = features!!
      )
    }

    /**
     * Writes every field in the order of RESPONSE_NAMES, including optional ones as explicit JSON
     * nulls, so the output always has all seventeen keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Organization,
    ) {
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
      writer.name("organization_uuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_uuid)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("timezone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
      writer.name("is_active")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_active)
      writer.name("currency_symbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.currency_symbol)
      writer.name("contact")
      Contact.obj().toJson(writer, customScalarAdapters, value.contact)
      writer.name("terms")
      Terms.obj().nullable().toJson(writer, customScalarAdapters, value.terms)
      writer.name("square_logo")
      Square_logo.obj().toJson(writer, customScalarAdapters, value.square_logo)
      writer.name("wide_logo")
      Wide_logo.obj().toJson(writer, customScalarAdapters, value.wide_logo)
      writer.name("skype_for_business")
      Skype_for_business.obj().nullable().toJson(writer, customScalarAdapters,
          value.skype_for_business)
      writer.name("app_links")
      App_links.obj().toJson(writer, customScalarAdapters, value.app_links)
      writer.name("sign_in")
      Sign_in.obj().nullable().toJson(writer, customScalarAdapters, value.sign_in)
      writer.name("payment_gateway")
      Payment_gateway.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.payment_gateway)
      writer.name("mobile_app_details")
      Mobile_app_details.obj().nullable().toJson(writer, customScalarAdapters,
          value.mobile_app_details)
      writer.name("kisi")
      Kisi.obj().nullable().toJson(writer, customScalarAdapters, value.kisi)
      writer.name("features")
      // Written with the same buffered obj as in fromJson, so reading and writing treat features
      // the same way.
      Features.obj(true).toJson(writer, customScalarAdapters, value.features)
    }
  }

  /**
   * Follows the same two-pass shape as Features: __typename is read here, then the reader is
   * rewound so PaymentGatewayFragment can parse the same object.
   */
  object Payment_gateway : Adapter<OrganizationQuery.Payment_gateway> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Payment_gateway {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Relies on the buffered reader that obj(true) in Organization provides for payment_gateway.
      val paymentGatewayFragment: PaymentGatewayFragment =
          PaymentGatewayFragmentImpl_ResponseAdapter.PaymentGatewayFragment.fromJson(reader,
          customScalarAdapters)

      return OrganizationQuery.Payment_gateway(
        __typename = __typename!!,
        paymentGatewayFragment = paymentGatewayFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Payment_gateway,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename.
      PaymentGatewayFragmentImpl_ResponseAdapter.PaymentGatewayFragment.toJson(writer,
          customScalarAdapters, value.paymentGatewayFragment)
    }
  }

  /**
   * email and social are required booleans, while sso is an optional nested object.
   */
  object Sign_in : Adapter<OrganizationQuery.Sign_in> {
    val RESPONSE_NAMES: List<String> = listOf(
        "email",
        "social",
        "sso"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Sign_in {
      var email: Boolean? = null
      var social: Boolean? = null
      var sso: OrganizationQuery.Sso? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> email = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> social = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // sso may be null or absent, but when it is present, Sso requires both of its keys.
          2 -> sso = Sso.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Sign_in(
        email = email!!,
        social = social!!,
        sso = sso
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Sign_in,
    ) {
      writer.name("email")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("social")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.social)
      writer.name("sso")
      Sso.obj().nullable().toJson(writer, customScalarAdapters, value.sso)
    }
  }

  /**
   * is_connected is required inside the object, while Organization lets the whole
   * skype_for_business object be null.
   */
  object Skype_for_business : Adapter<OrganizationQuery.Skype_for_business> {
    val RESPONSE_NAMES: List<String> = listOf(
        "is_connected"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Skype_for_business {
      var is_connected: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> is_connected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Skype_for_business(
        is_connected = is_connected!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Skype_for_business,
    ) {
      writer.name("is_connected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_connected)
    }
  }

  /**
   * url is optional, so an empty object {} yields Square_logo with url null.
   */
  object Square_logo : Adapter<OrganizationQuery.Square_logo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Square_logo {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Square_logo(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Square_logo,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Both keys are required; for example, {"url":"x"} alone throws at the !! for
   * use_android_safe_browser.
   */
  object Sso : Adapter<OrganizationQuery.Sso> {
    val RESPONSE_NAMES: List<String> = listOf(
        "url",
        "use_android_safe_browser"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Sso {
      var url: String? = null
      var use_android_safe_browser: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> use_android_safe_browser = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Sso(
        url = url!!,
        use_android_safe_browser = use_android_safe_browser!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Sso,
    ) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("use_android_safe_browser")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.use_android_safe_browser)
    }
  }

  /**
   * value is required, and the model's property shares the name of the toJson parameter, which is
   * why toJson reads value.value.
   */
  object Terms : Adapter<OrganizationQuery.Terms> {
    val RESPONSE_NAMES: List<String> = listOf(
        "value"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Terms {
      var value: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Terms(
        value = value!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Terms,
    ) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }

  /**
   * Has the same shape as Square_logo but builds a separate model type, so it keeps its own
   * adapter.
   */
  object Wide_logo : Adapter<OrganizationQuery.Wide_logo> {
    val RESPONSE_NAMES: List<String> = listOf(
        "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        OrganizationQuery.Wide_logo {
      var url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrganizationQuery.Wide_logo(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OrganizationQuery.Wide_logo,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
