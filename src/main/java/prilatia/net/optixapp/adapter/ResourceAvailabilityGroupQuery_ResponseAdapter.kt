/*
 * Converts the JSON response of ResourceAvailabilityGroupQuery into typed Kotlin models and writes
 * those models back to JSON, with one Apollo Adapter per nested object. Data reads the list of
 * groups. Each ResourceAvailabilityGroup holds Resource entries plus its own interval and slot
 * lists, and each Resource holds a Resource1 and seven lists of time ranges. Every fromJson starts
 * with nullable locals, fills them by index in a selectName loop, then applies `!!` to the
 * required fields while building the model. Resource1 reads its object twice: once for __typename,
 * then again after a rewind, through MinimumResourceFragmentImpl_ResponseAdapter.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.ResourceAvailabilityGroupQuery
import prilatia.net.optixapp.fragment.MinimumResourceFragmentImpl_ResponseAdapter

/**
 * Suppresses the compiler warnings for shadowed names and for unused lambda parameters in every
 * adapter nested in this object.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ResourceAvailabilityGroupQuery_ResponseAdapter {
  /**
   * Adapter for the root data object. fromJson never calls beginObject or endObject, so the caller
   * must open the object first and close it afterwards.
   */
  object Data : Adapter<ResourceAvailabilityGroupQuery.Data> {
    /**
     * The position of each name in this list is the index that selectName returns and that the
     * when branches in fromJson match on. Inserting a name shifts every branch after it.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "resourceAvailabilityGroups"
    )

    /**
     * Reads keys until selectName gives no index in RESPONSE_NAMES, then builds Data. Keys not in
     * the list are skipped by the reader rather than ending the loop, and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Data {
      // Starts as null so that a response without this key is caught by the `!!` below.
      var resourceAvailabilityGroups: List<ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes each group's JSON object around
          // ResourceAvailabilityGroup.fromJson, and list() reads the surrounding array. There is
          // no nullable() wrapper here, so each element is expected to be an object.
          0 -> resourceAvailabilityGroups = ResourceAvailabilityGroup.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If the key is missing, the local stays null and `!!` throws NullPointerException. An empty
      // array gives an empty list and passes.
      return ResourceAvailabilityGroupQuery.Data(
        resourceAvailabilityGroups = resourceAvailabilityGroups!!
      )
    }

    /**
     * Writes only the key and its value. As in fromJson, the enclosing beginObject and endObject
     * are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Data) {
      writer.name("resourceAvailabilityGroups")
      ResourceAvailabilityGroup.obj().list().toJson(writer, customScalarAdapters, value.resourceAvailabilityGroups)
    }
  }

  /**
   * Adapter for one group: its name, the availability of each resource, and group-level interval
   * and slot lists that use their own types, Available_time_interval1 and Available_time_slot1.
   */
  object ResourceAvailabilityGroup : Adapter<ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup> {
    val RESPONSE_NAMES: List<String> = listOf(
      "name",
      "resources",
      "available_time_intervals",
      "available_time_slots"
    )

    /**
     * All four fields are required. A group missing any one of them fails at the `!!` in the
     * constructor call, even if the others were read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup {
      var name: String? = null
      var resources: List<ResourceAvailabilityGroupQuery.Resource>? = null
      var available_time_intervals: List<ResourceAvailabilityGroupQuery.Available_time_interval1?>? = null
      var available_time_slots: List<ResourceAvailabilityGroupQuery.Available_time_slot1?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> resources = Resource.obj().list().fromJson(reader, customScalarAdapters)
          // Wrapper order matters here. obj() reads one JSON object, nullable() lets a JSON null
          // stand in for it, and list() reads the array of those. So [null,
          // {"start_timestamp":1,"end_timestamp":2}] becomes a two-element list whose first entry
          // is null. The array itself has no nullable() wrapper.
          2 -> available_time_intervals = Available_time_interval1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          3 -> available_time_slots = Available_time_slot1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Null elements inside the lists are kept as they are. Only a key that was never read leaves
      // its local null and triggers the `!!` failure.
      return ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup(
        name = name!!,
        resources = resources!!,
        available_time_intervals = available_time_intervals!!,
        available_time_slots = available_time_slots!!
      )
    }

    /**
     * Writes the four keys in the same order as RESPONSE_NAMES. The nullable() wrapper writes JSON
     * null for a null element, so list positions survive a round trip.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.ResourceAvailabilityGroup) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("resources")
      Resource.obj().list().toJson(writer, customScalarAdapters, value.resources)
      writer.name("available_time_intervals")
      Available_time_interval1.obj().nullable().list().toJson(writer, customScalarAdapters, value.available_time_intervals)
      writer.name("available_time_slots")
      Available_time_slot1.obj().nullable().list().toJson(writer, customScalarAdapters, value.available_time_slots)
    }
  }

  /**
   * Adapter for the availability of one resource: a Resource1 describing it, plus seven lists of
   * time ranges. Each list is required, but each entry may be null.
   */
  object Resource : Adapter<ResourceAvailabilityGroupQuery.Resource> {
    /**
     * Index 0 is "resource" and index 7 is "available_time_slots". For the key "booked",
     * selectName returns 3, and the when below routes that to the Booked adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "resource",
      "available_time_intervals",
      "service_hours",
      "booked",
      "assigned",
      "blocked",
      "buffer",
      "available_time_slots"
    )

    /**
     * The when matches on the index of the name, not on where the key appears in the stream. So
     * the eight keys may come in any order in the JSON.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Resource {
      var resource: ResourceAvailabilityGroupQuery.Resource1? = null
      var available_time_intervals: List<ResourceAvailabilityGroupQuery.Available_time_interval?>? = null
      var service_hours: List<ResourceAvailabilityGroupQuery.Service_hour?>? = null
      var booked: List<ResourceAvailabilityGroupQuery.Booked?>? = null
      var assigned: List<ResourceAvailabilityGroupQuery.Assigned?>? = null
      var blocked: List<ResourceAvailabilityGroupQuery.Blocked?>? = null
      var buffer: List<ResourceAvailabilityGroupQuery.Buffer?>? = null
      var available_time_slots: List<ResourceAvailabilityGroupQuery.Available_time_slot?>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object before Resource1.fromJson runs. Resource1 rewinds the
          // reader to parse the same fields a second time for the fragment, and that rewind needs
          // the buffered reader.
          0 -> resource = Resource1.obj(true).fromJson(reader, customScalarAdapters)
          1 -> available_time_intervals = Available_time_interval.obj().nullable().list().fromJson(reader, customScalarAdapters)
          2 -> service_hours = Service_hour.obj().nullable().list().fromJson(reader, customScalarAdapters)
          3 -> booked = Booked.obj().nullable().list().fromJson(reader, customScalarAdapters)
          4 -> assigned = Assigned.obj().nullable().list().fromJson(reader, customScalarAdapters)
          5 -> blocked = Blocked.obj().nullable().list().fromJson(reader, customScalarAdapters)
          6 -> buffer = Buffer.obj().nullable().list().fromJson(reader, customScalarAdapters)
          7 -> available_time_slots = Available_time_slot.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A resource missing any one of the eight keys throws here. An empty array for any of the
      // lists is accepted.
      return ResourceAvailabilityGroupQuery.Resource(
        resource = resource!!,
        available_time_intervals = available_time_intervals!!,
        service_hours = service_hours!!,
        booked = booked!!,
        assigned = assigned!!,
        blocked = blocked!!,
        buffer = buffer!!,
        available_time_slots = available_time_slots!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Resource) {
      writer.name("resource")
      // Uses the same obj(true) wrapper as fromJson. Resource1 writes __typename and the
      // fragment's fields into the single object this wrapper opens.
      Resource1.obj(true).toJson(writer, customScalarAdapters, value.resource)
      writer.name("available_time_intervals")
      Available_time_interval.obj().nullable().list().toJson(writer, customScalarAdapters, value.available_time_intervals)
      writer.name("service_hours")
      Service_hour.obj().nullable().list().toJson(writer, customScalarAdapters, value.service_hours)
      writer.name("booked")
      Booked.obj().nullable().list().toJson(writer, customScalarAdapters, value.booked)
      writer.name("assigned")
      Assigned.obj().nullable().list().toJson(writer, customScalarAdapters, value.assigned)
      writer.name("blocked")
      Blocked.obj().nullable().list().toJson(writer, customScalarAdapters, value.blocked)
      writer.name("buffer")
      Buffer.obj().nullable().list().toJson(writer, customScalarAdapters, value.buffer)
      writer.name("available_time_slots")
      Available_time_slot.obj().nullable().list().toJson(writer, customScalarAdapters, value.available_time_slots)
    }
  }

  /**
   * Adapter for the resource object itself. It holds __typename, and through the fragment, further
   * fields that MinimumResourceFragmentImpl_ResponseAdapter reads from the same JSON object.
   */
  object Resource1 : Adapter<ResourceAvailabilityGroupQuery.Resource1> {
    /**
     * Only __typename is listed. During the first pass every other key of the resource object is
     * skipped and left for the fragment pass.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Needs a reader that can rewind, which the obj(true) wrapper at both call sites in Resource
     * provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Resource1 {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // rewind() moves the reader back to the start of the current object, so the fragment adapter
      // sees all of its keys again, including those the loop above skipped. apply returns the same
      // reader after rewinding. Without the rewind, the fragment adapter would start where the
      // loop stopped, after the last key.
      val minimumResourceFragment = MinimumResourceFragmentImpl_ResponseAdapter.MinimumResourceFragment.fromJson(reader.apply { rewind() }, customScalarAdapters)
      // __typename is required. The fragment value is used as returned, with no `!!`.
      return ResourceAvailabilityGroupQuery.Resource1(
        __typename = __typename!!,
        minimumResourceFragment = minimumResourceFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter write its fields into the same open
     * object. The JSON therefore stays flat instead of nesting the fragment under a key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Resource1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      MinimumResourceFragmentImpl_ResponseAdapter.MinimumResourceFragment.toJson(writer, customScalarAdapters, value.minimumResourceFragment)
    }
  }

  /**
   * Adapter for one start/end pair in a resource's available_time_intervals list. Service_hour,
   * Buffer and Available_time_interval1 read and write the same two keys in the same way.
   */
  object Available_time_interval : Adapter<ResourceAvailabilityGroupQuery.Available_time_interval> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Available_time_interval {
      // Both timestamps are read with IntAdapter, so each value has to fit in the 32-bit Int
      // range.
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Nothing here checks that end_timestamp comes after start_timestamp; the pair is stored as
      // read. If either key is missing, the `!!` throws.
      return ResourceAvailabilityGroupQuery.Available_time_interval(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!
      )
    }

    /**
     * Always writes both keys, so a serialized interval has exactly the two fields that fromJson
     * requires.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Available_time_interval) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }
  }

  /**
   * Has the same two-key shape as Available_time_interval but a distinct model type, so each
   * adapter's toJson accepts only its own class.
   */
  object Service_hour : Adapter<ResourceAvailabilityGroupQuery.Service_hour> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp"
    )

    /**
     * Read exactly like Available_time_interval: both keys are required, unlisted keys are
     * skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Service_hour {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResourceAvailabilityGroupQuery.Service_hour(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Service_hour) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }
  }

  /**
   * Adapter for a booked range: two required timestamps plus optional account_name and owner_name.
   */
  object Booked : Adapter<ResourceAvailabilityGroupQuery.Booked> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp",
      "account_name",
      "owner_name"
    )

    /**
     * For {"start_timestamp":10,"end_timestamp":20} with no name keys, the loop fills only indexes
     * 0 and 1. The result then has 10 and 20, with account_name and owner_name both null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Booked {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      var account_name: String? = null
      var owner_name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null as well as a string. An explicit null and an
          // absent key therefore both end up as null.
          2 -> account_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> owner_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Only the timestamps carry `!!`. The two names pass through and may be null.
      return ResourceAvailabilityGroupQuery.Booked(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!,
        account_name = account_name,
        owner_name = owner_name
      )
    }

    /**
     * A null name is written as an explicit JSON null rather than left out, so the output always
     * has all four keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Booked) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("account_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.account_name)
      writer.name("owner_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner_name)
    }
  }

  /**
   * Adapter for an assigned range: required timestamps and an optional name. Blocked,
   * Available_time_slot and Available_time_slot1 use exactly the same three keys.
   */
  object Assigned : Adapter<ResourceAvailabilityGroupQuery.Assigned> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp",
      "name"
    )

    /**
     * Index 2 maps to "name". Unlike a missing timestamp, a missing name leaves its local null and
     * is accepted.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Assigned {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      var name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResourceAvailabilityGroupQuery.Assigned(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Assigned) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for a blocked range, with the same keys and null handling as Assigned.
   */
  object Blocked : Adapter<ResourceAvailabilityGroupQuery.Blocked> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp",
      "name"
    )

    /**
     * A missing timestamp throws NullPointerException at construction. The name stays null when it
     * is absent or JSON null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Blocked {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      var name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResourceAvailabilityGroupQuery.Blocked(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Blocked) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for a buffer range: two required timestamps and nothing else.
   */
  object Buffer : Adapter<ResourceAvailabilityGroupQuery.Buffer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Buffer {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResourceAvailabilityGroupQuery.Buffer(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!
      )
    }

    /**
     * Writes both timestamps in RESPONSE_NAMES order, matching what fromJson requires.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Buffer) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }
  }

  /**
   * Adapter for a slot entry in a resource's available_time_slots list. The group-level list uses
   * Available_time_slot1, which has the same keys.
   */
  object Available_time_slot : Adapter<ResourceAvailabilityGroupQuery.Available_time_slot> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp",
      "name"
    )

    /**
     * The name is optional, while both timestamps are required and checked with `!!` below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Available_time_slot {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      var name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResourceAvailabilityGroupQuery.Available_time_slot(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Available_time_slot) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapter for an entry of a group's own available_time_intervals list, as opposed to
   * Available_time_interval, which serves the lists inside each Resource.
   */
  object Available_time_interval1 : Adapter<ResourceAvailabilityGroupQuery.Available_time_interval1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp"
    )

    /**
     * Same rules as the per-resource interval: both keys are required, and unlisted keys are
     * skipped.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Available_time_interval1 {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ResourceAvailabilityGroupQuery.Available_time_interval1(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Available_time_interval1) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
    }
  }

  /**
   * Adapter for an entry of a group's own available_time_slots list. It differs from
   * Available_time_slot only in the model type it builds.
   */
  object Available_time_slot1 : Adapter<ResourceAvailabilityGroupQuery.Available_time_slot1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "start_timestamp",
      "end_timestamp",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResourceAvailabilityGroupQuery.Available_time_slot1 {
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      var name: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The name stays null if it is absent. Either timestamp being missing throws at `!!`.
      return ResourceAvailabilityGroupQuery.Available_time_slot1(
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!,
        name = name
      )
    }

    /**
     * Writes the name as JSON null when it is unset, so the key is still present in the output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResourceAvailabilityGroupQuery.Available_time_slot1) {
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
