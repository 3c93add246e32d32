/*
 * Reads the resource query's result into ResourceQuery.Data and writes it back as JSON. The
 * "resource" value may be null. When it is there, the Resource adapter reads __typename, rewinds
 * the object and passes it to the ResourceFragment adapter, and the result carries both the
 * typename and the fragment. On writing, __typename is emitted first and the fragment's fields
 * follow in the same object.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ResourceQuery
import prilatia.net.optixapp.fragment.ResourceFragmentImpl_ResponseAdapter

public object ResourceQuery_ResponseAdapter {
  public object Data : Adapter<ResourceQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("resource")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceQuery.Data {
      var _resource: ResourceQuery.Resource? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The buffered obj(true) is what makes the rewind inside Resource.fromJson possible, and
          // nullable() turns a JSON null into a null resource.
          0 -> _resource = Resource.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ResourceQuery.Data(
        resource = _resource
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourceQuery.Data,
    ) {
      writer.name("resource")
      Resource.obj(true).nullable().toJson(writer, customScalarAdapters, value.resource)
    }
  }

  public object Resource : Adapter<ResourceQuery.Resource> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ResourceQuery.Resource {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // After the rewind, the fragment adapter reads from the start of the same object, so it
      // finds every field it needs even if the typename scan already passed over it.
      reader.rewind()
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader,
          customScalarAdapters)

      // A missing __typename makes the `!!` throw, so the object must carry it even when the
      // fragment parsed fine.
      return ResourceQuery.Resource(
        __typename = __typename!!,
        resourceFragment = resourceFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ResourceQuery.Resource,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call: the fragment adapter adds its fields directly to the
      // object that already holds __typename.
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters,
          value.resourceFragment)
    }
  }
}
