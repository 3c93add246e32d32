/*
 * Converts the assignment fragment and its nested types between JSON and the Kotlin data classes,
 * with one adapter object per type. Each fromJson loops over field names with selectName against
 * its RESPONSE_NAMES list and keeps each value in a nullable local. It builds the object once the
 * loop ends, using !! for fields the data class declares non-null. Each toJson writes every field
 * name and then its value in a fixed order. Nested objects go through obj(), and the image list
 * goes through obj().list(), so adapters hand off from the fragment to Resource and Recurrence,
 * and from Resource to Image and Location.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AssignmentShortFragmentImpl_ResponseAdapter {
  object AssignmentShortFragment :
      Adapter<prilatia.net.optixapp.fragment.AssignmentShortFragment> {
    /**
     * Each name's index in this list is what selectName returns and what the when branches in
     * fromJson match, so adding or reordering a name means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf<String>(
      "__typename",
      "assignment_id",
      "resource",
      "first_occurrence_start_timestamp",
      "last_occurrence_end_timestamp",
      "recurrence"
    )

    /**
     * Reads only field names and values and opens no object itself, so the reader must already be
     * inside one; keys may arrive in any order, and a repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentShortFragment {
      var __typename: String? = null
      var assignment_id: String? = null
      var resource: prilatia.net.optixapp.fragment.AssignmentShortFragment.Resource? = null
      var first_occurrence_start_timestamp: Int? = null
      var last_occurrence_end_timestamp: Int? = null
      var recurrence: prilatia.net.optixapp.fragment.AssignmentShortFragment.Recurrence? = null

      // selectName yields the position of the next name in RESPONSE_NAMES; any other result, such
      // as reaching the end of the object, breaks the loop.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> assignment_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the Resource adapter so the nested JSON object is opened before its fields
          // are read and closed afterwards.
          2 -> resource = Resource.obj().fromJson(reader, customScalarAdapters)
          3 -> first_occurrence_start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // This is the only top-level field that may be null: it stays null both when the value
          // is JSON null and when the key never appears.
          4 -> last_occurrence_end_timestamp = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> recurrence = Recurrence.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field that never arrived throws at its !!; for example, a response lacking
      // "recurrence" fails here even if every other field was read.
      return prilatia.net.optixapp.fragment.AssignmentShortFragment(
        __typename = __typename!!,
        assignment_id = assignment_id!!,
        resource = resource!!,
        first_occurrence_start_timestamp = first_occurrence_start_timestamp!!,
        last_occurrence_end_timestamp = last_occurrence_end_timestamp,
        recurrence = recurrence!!
      )
    }

    /**
     * Like fromJson, this writes names and values only, without opening or closing the enclosing
     * object, and it emits the fields in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.AssignmentShortFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("assignment_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.assignment_id)

      writer.name("resource")
      Resource.obj().toJson(writer, customScalarAdapters, value.resource)

      writer.name("first_occurrence_start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.first_occurrence_start_timestamp)

      writer.name("last_occurrence_end_timestamp")
      // A null end timestamp is written as an explicit JSON null rather than omitted, so the key
      // always appears in the output.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.last_occurrence_end_timestamp)

      writer.name("recurrence")
      Recurrence.obj().toJson(writer, customScalarAdapters, value.recurrence)
    }
  }

  /**
   * Handles one entry of the resource's image list; the list wrapper in the Resource adapter calls
   * it once per element.
   */
  object Image : Adapter<prilatia.net.optixapp.fragment.AssignmentShortFragment.Image> {
    val RESPONSE_NAMES = listOf<String>(
      "url"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentShortFragment.Image {
      var url: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // An absent url key and a JSON null both leave url null; neither stops the Image from
          // being built.
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.AssignmentShortFragment.Image(
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.AssignmentShortFragment.Image
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  object Location : Adapter<prilatia.net.optixapp.fragment.AssignmentShortFragment.Location> {
    val RESPONSE_NAMES = listOf<String>(
      "timezone"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentShortFragment.Location {
      var timezone: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> timezone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.AssignmentShortFragment.Location(
        timezone = timezone
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.AssignmentShortFragment.Location
    ) {
      writer.name("timezone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.timezone)
    }
  }

  /**
   * Both recurrence fields are optional strings, so an object with neither key yields a Recurrence
   * holding two nulls rather than an error.
   */
  object Recurrence : Adapter<prilatia.net.optixapp.fragment.AssignmentShortFragment.Recurrence> {
    val RESPONSE_NAMES = listOf<String>(
      "days_of_week",
      "time_of_day"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentShortFragment.Recurrence {
      var days_of_week: String? = null
      var time_of_day: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> days_of_week = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> time_of_day = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.AssignmentShortFragment.Recurrence(
        days_of_week = days_of_week,
        time_of_day = time_of_day
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.AssignmentShortFragment.Recurrence
    ) {
      writer.name("days_of_week")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.days_of_week)

      writer.name("time_of_day")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.time_of_day)
    }
  }

  /**
   * This is the one nested type with required fields, images and location, and it delegates them
   * to the Image and Location adapters.
   */
  object Resource : Adapter<prilatia.net.optixapp.fragment.AssignmentShortFragment.Resource> {
    val RESPONSE_NAMES = listOf<String>(
      "name",
      "images",
      "location"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.AssignmentShortFragment.Resource {
      var name: String? = null
      var images: List<prilatia.net.optixapp.fragment.AssignmentShortFragment.Image>? = null
      var location: prilatia.net.optixapp.fragment.AssignmentShortFragment.Location? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj().list() reads a JSON array and passes each element object to the Image adapter in
          // order; an empty array gives an empty list, while a missing key leaves images null.
          1 -> images = AssignmentShortFragmentImpl_ResponseAdapter.Image.obj().list().fromJson(reader,
              customScalarAdapters)
          2 -> location = Location.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name may be null, but images and location throw at !! when their keys never arrived, which
      // also fails the enclosing fragment read.
      return prilatia.net.optixapp.fragment.AssignmentShortFragment.Resource(
        name = name,
        images = images!!,
        location = location!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.AssignmentShortFragment.Resource
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("images")
      // Writes the images as an array, with each element written through the Image adapter inside
      // its own object.
      AssignmentShortFragmentImpl_ResponseAdapter.Image.obj().list().toJson(writer,
          customScalarAdapters, value.images)

      writer.name("location")
      Location.obj().toJson(writer, customScalarAdapters, value.location)
    }
  }
}
