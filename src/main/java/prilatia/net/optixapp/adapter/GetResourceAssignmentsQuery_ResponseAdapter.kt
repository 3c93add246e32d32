/*
 * Converts the JSON response of the resource-assignments list query to and from
 * GetResourceAssignmentsQuery.Data. Data reads the required "assignments" object through
 * Assignments, which collects the integer total and the "data" list. Each list element goes
 * through Data1, which reads __typename, rewinds, and passes the same object to
 * AssignmentShortFragmentImpl_ResponseAdapter to build the short fragment. toJson follows the same
 * path in the same order.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.GetResourceAssignmentsQuery
import prilatia.net.optixapp.fragment.AssignmentShortFragmentImpl_ResponseAdapter

object GetResourceAssignmentsQuery_ResponseAdapter {
  object Data : Adapter<GetResourceAssignmentsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "assignments"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetResourceAssignmentsQuery.Data {
      var assignments: GetResourceAssignmentsQuery.Assignments? = null
      // The loop stops at the first selectName result that is not a known index; a field that was
      // never read stays null.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> assignments = Assignments.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike the detail query, assignments is required here: if the response lacks it, the !!
      // throws NullPointerException.
      return GetResourceAssignmentsQuery.Data(
        assignments = assignments!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetResourceAssignmentsQuery.Data) {
      writer.name("assignments")
      Assignments.obj().toJson(writer, customScalarAdapters, value.assignments)
    }
  }

  object Assignments : Adapter<GetResourceAssignmentsQuery.Assignments> {
    val RESPONSE_NAMES: List<String> = listOf(
      "total",
      "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetResourceAssignmentsQuery.Assignments {
      var total: Int? = null
      var data: List<GetResourceAssignmentsQuery.Data1>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element so that Data1 can rewind within it; an empty JSON
          // array yields an empty list.
          1 -> data = Data1.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Both fields must be present; a missing total or data throws NullPointerException here.
      return GetResourceAssignmentsQuery.Assignments(
        total = total!!,
        data = data!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetResourceAssignmentsQuery.Assignments) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      // total is written separately from data, and nothing here checks that it equals data.size;
      // for example, a total of 42 with 10 elements round-trips unchanged.
      Data1.obj(true).list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<GetResourceAssignmentsQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetResourceAssignmentsQuery.Data1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads its fields from the same object, so start over
      reader.rewind()
      val assignmentShortFragment = AssignmentShortFragmentImpl_ResponseAdapter.AssignmentShortFragment.fromJson(reader,
          customScalarAdapters)
      // The !! throws NullPointerException when an element has no __typename.
      return GetResourceAssignmentsQuery.Data1(
        __typename = __typename!!,
        assignmentShortFragment = assignmentShortFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: GetResourceAssignmentsQuery.Data1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields directly after __typename, inside the object opened by the
      // obj() wrapper.
      AssignmentShortFragmentImpl_ResponseAdapter.AssignmentShortFragment.toJson(writer,
          customScalarAdapters, value.assignmentShortFragment)
    }
  }
}
