/*
 * Converts the JSON response of the resource-assignment detail query to and from
 * GetResourceAssignmentDetailQuery.Data. Data reads the top-level "assignment" field, which may be
 * null, and hands the object to Assignment. Assignment takes its __typename, then rewinds and lets
 * AssignmentFragmentImpl_ResponseAdapter read the rest of the same object into the assignment
 * fragment. Writing follows the same order: __typename first, then the fragment's fields in one
 * object.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.GetResourceAssignmentDetailQuery
import prilatia.net.optixapp.fragment.AssignmentFragmentImpl_ResponseAdapter

object GetResourceAssignmentDetailQuery_ResponseAdapter {
  object Data : Adapter<GetResourceAssignmentDetailQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "assignment"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetResourceAssignmentDetailQuery.Data {
      var assignment: GetResourceAssignmentDetailQuery.Assignment? = null
      // Names are read until selectName returns anything other than 0, so a missing "assignment"
      // field leaves the value null rather than failing.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is the buffered wrapper, which is what makes the later reader.rewind()
          // inside Assignment possible; nullable() lets a JSON null through as a null assignment.
          0 -> assignment = Assignment.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return GetResourceAssignmentDetailQuery.Data(
        assignment = assignment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetResourceAssignmentDetailQuery.Data) {
      writer.name("assignment")
      Assignment.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.assignment)
    }
  }

  object Assignment : Adapter<GetResourceAssignmentDetailQuery.Assignment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetResourceAssignmentDetailQuery.Assignment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object, so start over
      reader.rewind()
      val assignmentFragment = AssignmentFragmentImpl_ResponseAdapter.AssignmentFragment.fromJson(reader, customScalarAdapters)
      // If the response object has no __typename, the !! throws NullPointerException.
      return GetResourceAssignmentDetailQuery.Assignment(
        __typename = __typename!!,
        assignmentFragment = assignmentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetResourceAssignmentDetailQuery.Assignment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No field name is written before this call, so the fragment's fields land in the same
      // object as __typename.
      AssignmentFragmentImpl_ResponseAdapter.AssignmentFragment.toJson(writer, customScalarAdapters,
          value.assignmentFragment)
    }
  }
}
