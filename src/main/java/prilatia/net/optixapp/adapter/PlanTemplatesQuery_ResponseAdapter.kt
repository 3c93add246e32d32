/*
 * Converts the JSON response of PlanTemplatesQuery into its Kotlin classes and back, through three
 * nested adapters. Data reads the planTemplates object with PlanTemplates, which reads each
 * element of the data array with Data1. Data1 reads __typename and then hands the same JSON object
 * to the plan template fragment adapter. Each level collects its fields in a selectName loop and
 * builds its result only after the loop, so fields may arrive in any order. Writing follows the
 * same path, nesting objects through obj() and list().
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.PlanTemplatesQuery
import prilatia.net.optixapp.fragment.PlanTemplateFragmentImpl_ResponseAdapter

public object PlanTemplatesQuery_ResponseAdapter {
  public object Data : Adapter<PlanTemplatesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("planTemplates")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlanTemplatesQuery.Data {
      var _planTemplates: PlanTemplatesQuery.PlanTemplates? = null

      // selectName yields 0 for the planTemplates key, and any other result ends the loop.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _planTemplates = PlanTemplates.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The !! throws NullPointerException when planTemplates never appeared, so a response
      // missing this field fails here instead of yielding partial data.
      return PlanTemplatesQuery.Data(
        planTemplates = _planTemplates!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlanTemplatesQuery.Data
    ) {
      writer.name("planTemplates")
      PlanTemplates.obj().toJson(writer, customScalarAdapters, value.planTemplates)
    }
  }

  public object PlanTemplates : Adapter<PlanTemplatesQuery.PlanTemplates> {
    public val RESPONSE_NAMES: List<String> = listOf("data")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlanTemplatesQuery.PlanTemplates {
      var _data: List<PlanTemplatesQuery.Data1>? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list and each of its elements must be present; obj(true) marks the element as
          // holding fragment fields.
          0 -> _data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return PlanTemplatesQuery.PlanTemplates(
        data = _data!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlanTemplatesQuery.PlanTemplates
    ) {
      writer.name("data")
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data1 : Adapter<PlanTemplatesQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")


    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PlanTemplatesQuery.Data1 {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding returns the reader to the start of this element's object, so the fragment
      // adapter can read fields that the loop above passed over. This works because PlanTemplates
      // reads each element through obj(true), which buffers it. For example, after the loop has
      // read __typename, the fragment pass starts again at the opening of the same element object.
      reader.rewind()
      val planTemplateFragment = PlanTemplateFragmentImpl_ResponseAdapter.PlanTemplateFragment.fromJson(reader, customScalarAdapters)

      return PlanTemplatesQuery.Data1(
        __typename = __typename!!,
        planTemplateFragment = planTemplateFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PlanTemplatesQuery.Data1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object, after __typename. Each element
      // therefore stays one flat object, matching the single object that fromJson reads twice.
      PlanTemplateFragmentImpl_ResponseAdapter.PlanTemplateFragment.toJson(writer, customScalarAdapters, value.planTemplateFragment)
    }
  }
}
