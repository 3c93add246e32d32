/*
 * Converts the wallet access fragment between Apollo JSON and its Kotlin data classes. The
 * AccountAvailableWalletAccessFragment adapter reads five listed fields. It passes the access
 * template, the usage user and each allowance to one of three wrapper adapters. Each wrapper scans
 * the object for __typename, rewinds, and lets a separate fragment adapter parse the same object
 * from its start. On write, each wrapper emits __typename and then lets the fragment adapter add
 * its fields to the same object. Required fields are checked with !! only after the loop, so a
 * missing key throws a NullPointerException.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object AccountAvailableWalletAccessFragmentImpl_ResponseAdapter {
  public object Access_template :
      Adapter<prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_template> {
    /**
     * Only __typename is read in the loop. The fragment adapter reads the remaining fields after
     * the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_template {
      var __typename: String? = null
      while(true) {
        // selectName gives the position of the next field whose name is in RESPONSE_NAMES. Any
        // other result, including the end of the object, ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val accessTemplateFragment = 
          AccessTemplateFragmentImpl_ResponseAdapter.AccessTemplateFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_template(
        __typename = __typename!!,
        accessTemplateFragment = accessTemplateFragment
      )
    }

    /**
     * Opens no object itself. The obj wrapper in the parent adapter opens and closes it, so
     * __typename and the fragment fields end up in one JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_template
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the object already open, not as a nested
      // object.
      AccessTemplateFragmentImpl_ResponseAdapter.AccessTemplateFragment.toJson(writer,
          customScalarAdapters, value.accessTemplateFragment)
    }
  }

  public object Access_usage_user :
      Adapter<prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_usage_user> {
    /**
     * Same pattern as Access_template. The user fields are left to UserFragment after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_usage_user {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)

      // Throws a NullPointerException if __typename was absent, even when the user fragment
      // parsed.
      return prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_usage_user(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_usage_user
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  public object AccountAvailableWalletAccessFragment :
      Adapter<prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment> {
    /**
     * The position of each name is the branch number in the when below. For example,
     * "discount_pct" is at 3 and goes to branch 3. Reordering this list without the branches would
     * put values into the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("access_template", "access_usage_user",
        "unlimited_allowance", "discount_pct", "allowances")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment {
      var access_template: prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_template? = null
      var access_usage_user: prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Access_usage_user? = null
      var unlimited_allowance: Boolean? = null
      var discount_pct: Double? = null
      var allowances: List<prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Allowance>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so that the rewind inside Access_template can
          // replay it.
          0 -> access_template =
              Access_template.obj(true).fromJson(reader, customScalarAdapters)
          // nullable() accepts a JSON null here. This is the only field with no !! check below, so
          // it stays null when it is absent or null.
          1 -> access_usage_user =
              Access_usage_user.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> unlimited_allowance = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> discount_pct = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is buffered and parsed through Allowance on its own, so each one
          // can be rewound.
          4 -> allowances =
              Allowance.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // access_template, unlimited_allowance, discount_pct and allowances must all have been
      // present. Any one that is missing throws here, after the whole object has been read.
      return prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment(
        access_template = access_template!!,
        access_usage_user = access_usage_user,
        unlimited_allowance = unlimited_allowance!!,
        discount_pct = discount_pct!!,
        allowances = allowances!!
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order. The caller must already have opened the
     * surrounding object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment
    ) {
      writer.name("access_template")
      Access_template.obj(true).toJson(writer, customScalarAdapters,
          value.access_template)

      writer.name("access_usage_user")
      // A null user is written as JSON null through nullable() and is not left out.
      Access_usage_user.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.access_usage_user)

      writer.name("unlimited_allowance")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unlimited_allowance)

      writer.name("discount_pct")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.discount_pct)

      writer.name("allowances")
      // An empty list is written as an empty array.
      Allowance.obj(true).list().toJson(writer, customScalarAdapters,
          value.allowances)
    }
  }

  public object Allowance :
      Adapter<prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Allowance> {
    /**
     * Only __typename is read here. The allowance fields are left to
     * AccountAvailableAllowanceFragment after the rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Allowance {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      val accountAvailableAllowanceFragment = 
          AccountAvailableAllowanceFragmentImpl_ResponseAdapter.AccountAvailableAllowanceFragment.fromJson(reader,
          customScalarAdapters)

      // Throws a NullPointerException if __typename was absent.
      return prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Allowance(
        __typename = __typename!!,
        accountAvailableAllowanceFragment = accountAvailableAllowanceFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccountAvailableWalletAccessFragment.Allowance
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AccountAvailableAllowanceFragmentImpl_ResponseAdapter.AccountAvailableAllowanceFragment.toJson(writer,
          customScalarAdapters, value.accountAvailableAllowanceFragment)
    }
  }
}
