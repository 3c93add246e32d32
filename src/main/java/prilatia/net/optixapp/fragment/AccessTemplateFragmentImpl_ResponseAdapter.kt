/*
 * Reads and writes AccessTemplateFragment as JSON for the Apollo runtime. The outer adapter fills
 * four keys and hands the rules object to the Rules adapter. That adapter reads __typename,
 * rewinds to the start of the same object and lets AccessTemplateRulesFragmentImpl_ResponseAdapter
 * read the rule keys from it, so those keys sit flat beside __typename. Writing mirrors this:
 * __typename first, then the rule keys in the same object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object AccessTemplateFragmentImpl_ResponseAdapter {
  public object AccessTemplateFragment : Adapter<prilatia.net.optixapp.fragment.AccessTemplateFragment> {
    /**
     * selectName returns a key's position in this list and fromJson's when branches use those
     * positions, so reordering one without the other puts values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("access_template_id", "name", "type", "rules")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccessTemplateFragment {
      var _access_template_id: String? = null
      var _name: String? = null
      var _type: String? = null
      var _rules: prilatia.net.optixapp.fragment.AccessTemplateFragment.Rules? = null
      // The reader skips keys missing from the list, and the loop leaves at the first index no
      // branch takes.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _access_template_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) opens the rules object and buffers it, which the Rules adapter needs in
          // order to call rewind().
          3 -> _rules = Rules.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each !! throws NullPointerException when its key never appeared, so a response missing any
      // of the four keys fails the whole read.
      return prilatia.net.optixapp.fragment.AccessTemplateFragment(
        access_template_id = _access_template_id!!,
        name = _name!!,
        type = _type!!,
        rules = _rules!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccessTemplateFragment,
    ) {
      writer.name("access_template_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.access_template_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("rules")
      Rules.obj(true).toJson(writer, customScalarAdapters, value.rules)
    }
  }

  public object Rules : Adapter<prilatia.net.optixapp.fragment.AccessTemplateFragment.Rules> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AccessTemplateFragment.Rules {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already run past every key, so without this rewind the rules fragment
      // adapter would find no keys; it skips __typename itself because that key is not in its
      // list.
      reader.rewind()
      val accessTemplateRulesFragment = AccessTemplateRulesFragmentImpl_ResponseAdapter.AccessTemplateRulesFragment.fromJson(reader,
          customScalarAdapters)

      return prilatia.net.optixapp.fragment.AccessTemplateFragment.Rules(
        __typename = __typename!!,
        accessTemplateRulesFragment = accessTemplateRulesFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: prilatia.net.optixapp.fragment.AccessTemplateFragment.Rules,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      AccessTemplateRulesFragmentImpl_ResponseAdapter.AccessTemplateRulesFragment.toJson(writer, customScalarAdapters,
          value.accessTemplateRulesFragment)
    }
  }
}
