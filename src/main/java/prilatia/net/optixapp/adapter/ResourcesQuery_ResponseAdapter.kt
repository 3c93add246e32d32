/*
 * Converts the resources query response between JSON and Kotlin objects along Data, then
 * Resources, then a list of Data1. Each Data1 element reads only __typename itself. It then
 * rewinds its buffered object and hands it to the resource fragment adapter, which reads the
 * fragment's fields from that same JSON object. toJson mirrors this: it writes __typename, then
 * lets the fragment adapter add its fields to the same object.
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
import prilatia.net.optixapp.ResourcesQuery
import prilatia.net.optixapp.fragment.ResourceFragmentImpl_ResponseAdapter

public object ResourcesQuery_ResponseAdapter {
  public object Data : Adapter<ResourcesQuery.Data> {
    /**
     * Index 0 of this list is the number selectName returns for "resources".
     */
    public val RESPONSE_NAMES: List<String> = listOf("resources")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourcesQuery.Data {
      var resources: ResourcesQuery.Resources? = null
      // Collects fields until selectName returns a value that is not a listed index.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> resources = Resources.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws NullPointerException if the response carried no resources field.
      return ResourcesQuery.Data(
        resources = resources!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourcesQuery.Data,
    ) {
      writer.name("resources")
      // The obj() wrapper supplies the braces around the nested Resources object.
      Resources.obj().toJson(writer, customScalarAdapters, value.resources)
    }
  }

  public object Data1 : Adapter<ResourcesQuery.Data1> {
    /**
     * Only __typename is matched directly; all other fields belong to the fragment pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourcesQuery.Data1 {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding needs the buffered obj(true) wrapper that Resources applies; with an unbuffered
      // reader, the fragment could not re-read fields already consumed.
      reader.rewind()
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)

      // A missing __typename makes `!!` throw; the fragment result is stored next to it.
      return ResourcesQuery.Data1(
        __typename!!,
          resourceFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourcesQuery.Data1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Appends the fragment's fields to the object already holding __typename, keeping the single
      // flat shape that fromJson expects.
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, value.resourceFragment)
    }
  }

  public object Resources : Adapter<ResourcesQuery.Resources> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourcesQuery.Resources {
      // The list itself is required, and so is each of its elements.
      var data: List<ResourcesQuery.Data1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null element fails the read; obj(true) buffers each element so Data1 can
          // rewind.
          0 -> data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ResourcesQuery.Resources(
        data = data!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourcesQuery.Resources,
    ) {
      writer.name("data")
      // Wrapper order must match fromJson so fragment fields round-trip the same way.
      Data1.obj(true).list().toJson(writer,
          customScalarAdapters, value.data)
    }
  }
}
