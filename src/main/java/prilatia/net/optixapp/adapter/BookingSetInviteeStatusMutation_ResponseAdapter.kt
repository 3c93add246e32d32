/*
 * Converts the JSON result of the booking invitee-status mutation to and from typed Kotlin
 * objects, with one nested Adapter object for each object level of the response. Reading starts at
 * Data, which descends into BookingSetInviteeStatus and from there into the location, resource,
 * user, invitee, payment, invoice, online-meeting and recurrence adapters. Each adapter collects
 * its fields by name in whatever order they arrive, then asserts the required ones with `!!` when
 * it builds the result. Adapters backed by a fragment read __typename, rewind the reader and pass
 * the same object to the fragment adapter, so every caller wraps them with obj(true). Writing
 * walks the same tree and emits fields in RESPONSE_NAMES order.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.BookingSetInviteeStatusMutation
import prilatia.net.optixapp.fragment.MemberFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.OrganizationFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.PaymentFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.RecurrenceFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.ResourceFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.UserFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.BookingOrigin
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.InvoiceItemOriginType
import prilatia.net.optixapp.type.adapter.BookingOrigin_ResponseAdapter
import prilatia.net.optixapp.type.adapter.InviteeStatus_ResponseAdapter
import prilatia.net.optixapp.type.adapter.InvoiceItemOriginType_ResponseAdapter

/**
 * The adapters below refer to one another through this qualified name, for example Invoice to Item
 * and Item to Origin. Their only fields are their fixed RESPONSE_NAMES lists, so a single instance
 * serves every parse.
 */
object BookingSetInviteeStatusMutation_ResponseAdapter {
  /**
   * Root adapter for the mutation result. Its only selected field is the booking returned by
   * bookingSetInviteeStatus.
   */
  object Data : Adapter<BookingSetInviteeStatusMutation.Data> {
    /**
     * selectName returns a position in this list, and the when branches match on that position.
     * Reordering or inserting a name without renumbering the branches would store values in the
     * wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "bookingSetInviteeStatus"
    )

    /**
     * Expects the reader to be inside the root object already, since this method never calls
     * beginObject or endObject. The nested adapters get the same arrangement from their obj()
     * wrappers.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Data {
      // Stays null if the name never appears, and then the `!!` below throws a
      // NullPointerException, so a response without this field fails instead of yielding a partial
      // Data.
      var bookingSetInviteeStatus: BookingSetInviteeStatusMutation.BookingSetInviteeStatus? = null

      // selectName skips names that are not in RESPONSE_NAMES and returns -1 once the object has
      // no more names; -1 lands in else and ends the loop. If a name appears twice, the later
      // value overwrites the earlier one.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unbuffered obj(), because the BookingSetInviteeStatus adapter never rewinds. obj()
          // supplies the beginObject/endObject pair that the inner fromJson leaves out.
          0 -> bookingSetInviteeStatus =
              BookingSetInviteeStatusMutation_ResponseAdapter.BookingSetInviteeStatus.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Data(
        bookingSetInviteeStatus = bookingSetInviteeStatus!!
      )
    }

    /**
     * Writes only the name/value pair for the single field. Opening and closing the root object is
     * left to the caller, mirroring fromJson.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Data
    ) {
      writer.name("bookingSetInviteeStatus")
      BookingSetInviteeStatusMutation_ResponseAdapter.BookingSetInviteeStatus.obj().toJson(writer, customScalarAdapters, value.bookingSetInviteeStatus)
    }
  }

  /**
   * Adapter for the booking object itself, with 23 selected fields. Some are plain scalars and
   * enums, and some are nested objects or lists handled by the sibling adapters.
   */
  object BookingSetInviteeStatus : Adapter<BookingSetInviteeStatusMutation.BookingSetInviteeStatus> {
    /**
     * Each name's position is its branch number in fromJson. For example, "invoices" sits at
     * position 19, so branch 19 reads it, and "recurrence" at position 22 is the last branch.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "booking_id",
      "organization_id",
      "location",
      "resource",
      "title",
      "notes",
      "start_timestamp",
      "end_timestamp",
      "created_timestamp",
      "ended_timestamp",
      "user",
      "created_by_user",
      "is_new",
      "is_approved",
      "is_canceled",
      "is_rejected",
      "origin",
      "invitees",
      "payment",
      "invoices",
      "online_meeting",
      "external_id",
      "recurrence"
    )

    /**
     * Reads every field into a local nullable variable as it arrives, and checks required fields
     * only in the constructor call at the end. A missing required field is therefore reported only
     * after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.BookingSetInviteeStatus {
      // Every local starts as null whatever the final type's nullability. For required fields,
      // null means "not seen"; optional fields simply keep null when their name never appears.
      var bookingId: String? = null
      var organizationId: String? = null
      var location: BookingSetInviteeStatusMutation.Location? = null
      var resource: BookingSetInviteeStatusMutation.Resource? = null
      var title: String? = null
      var notes: String? = null
      // Timestamps are held as Int, so the values are limited to the 32-bit signed range.
      var startTimestamp: Int? = null
      var endTimestamp: Int? = null
      var createdTimestamp: Int? = null
      var endedTimestamp: Int? = null
      var user: BookingSetInviteeStatusMutation.User? = null
      var createdByUser: BookingSetInviteeStatusMutation.Created_by_user? = null
      var isNew: Boolean? = null
      var isApproved: Boolean? = null
      var isCanceled: Boolean? = null
      var isRejected: Boolean? = null
      var origin: BookingOrigin? = null
      var invitees: List<BookingSetInviteeStatusMutation.Invitee>? = null
      var payment: BookingSetInviteeStatusMutation.Payment? = null
      var invoices: List<BookingSetInviteeStatusMutation.Invoice>? = null
      var onlineMeeting: List<BookingSetInviteeStatusMutation.Online_meeting>? = null
      var externalId: String? = null
      var recurrence: BookingSetInviteeStatusMutation.Recurrence? = null

      // Fields may come in any order. For example, {"title":"x","booking_id":"b1",…} makes
      // selectName return 4 first and 0 next, and both values land in the right variables.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Non-null scalar adapters such as StringAdapter are paired with a `!!` in the
          // constructor call, and Nullable* adapters with fields the constructor accepts as null.
          // To make a field optional or required, change the adapter here, the assertion below and
          // the adapter in toJson together.
          0 -> bookingId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> organizationId = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a null location before obj() tries to open an
          // object. No buffering is needed because Location reads plain fields without rewinding.
          2 -> location =
              BookingSetInviteeStatusMutation_ResponseAdapter.Location.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole resource object so that Resource.fromJson can call
          // reader.rewind() and give the fragment adapter a second pass. Dropping the true would
          // leave that rewind with no buffered object to go back to.
          3 -> resource =
              BookingSetInviteeStatusMutation_ResponseAdapter.Resource.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> startTimestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> endTimestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> createdTimestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // ended_timestamp is the only nullable timestamp in this object. JSON null gives null
          // here, while the three timestamps above require a number.
          9 -> endedTimestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> user =
              BookingSetInviteeStatusMutation_ResponseAdapter.User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> createdByUser =
              BookingSetInviteeStatusMutation_ResponseAdapter.Created_by_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // All four status flags are required, and each is read with a non-null BooleanAdapter
          // and asserted below.
          12 -> isNew = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> isApproved = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> isCanceled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> isRejected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Enum values go through the adapter from the type.adapter package, and nullable() lets
          // a JSON null through as a null origin.
          16 -> origin = BookingOrigin_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          // The list may be null, but its elements may not: a JSON null gives a null list, while
          // [null, {...}] fails to parse.
          17 -> invitees =
              BookingSetInviteeStatusMutation_ResponseAdapter.Invitee.obj().list().nullable().fromJson(reader, customScalarAdapters)
          18 -> payment =
              BookingSetInviteeStatusMutation_ResponseAdapter.Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Unlike invitees and online_meeting, this list has no nullable() wrapper. "invoices":
          // [] gives an empty list, "invoices": null fails while parsing, and a missing name fails
          // at the `!!` below.
          19 -> invoices = BookingSetInviteeStatusMutation_ResponseAdapter.Invoice.obj().list().fromJson(reader, customScalarAdapters)
          20 -> onlineMeeting =
              BookingSetInviteeStatusMutation_ResponseAdapter.Online_meeting.obj().list().nullable().fromJson(reader, customScalarAdapters)
          21 -> externalId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> recurrence =
              BookingSetInviteeStatusMutation_ResponseAdapter.Recurrence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Each `!!` throws a NullPointerException if its field never appeared. For example, a
      // response carrying everything except is_rejected fails here, and all the values read so far
      // are discarded.
      return BookingSetInviteeStatusMutation.BookingSetInviteeStatus(
        booking_id = bookingId!!,
        organization_id = organizationId!!,
        location = location,
        resource = resource,
        title = title,
        notes = notes,
        start_timestamp = startTimestamp!!,
        end_timestamp = endTimestamp!!,
        created_timestamp = createdTimestamp!!,
        ended_timestamp = endedTimestamp,
        user = user,
        created_by_user = createdByUser,
        is_new = isNew!!,
        is_approved = isApproved!!,
        is_canceled = isCanceled!!,
        is_rejected = isRejected!!,
        origin = origin,
        invitees = invitees,
        payment = payment,
        invoices = invoices!!,
        online_meeting = onlineMeeting,
        external_id = externalId,
        recurrence = recurrence
      )
    }

    /**
     * Writes all 23 names on every call, writing JSON null for absent optional values and
     * following RESPONSE_NAMES order. The surrounding object comes from the obj() wrapper that
     * Data uses.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.BookingSetInviteeStatus
    ) {
      writer.name("booking_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.booking_id)

      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)

      writer.name("location")
      BookingSetInviteeStatusMutation_ResponseAdapter.Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)

      writer.name("resource")
      // Uses the same obj(true).nullable() chain as the read path. Keeping the read and write
      // chains identical keeps a written response readable by fromJson.
      BookingSetInviteeStatusMutation_ResponseAdapter.Resource.obj(true).nullable().toJson(writer, customScalarAdapters, value.resource)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)

      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)

      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)

      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)

      writer.name("ended_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ended_timestamp)

      writer.name("user")
      BookingSetInviteeStatusMutation_ResponseAdapter.User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("created_by_user")
      BookingSetInviteeStatusMutation_ResponseAdapter.Created_by_user.obj(true).nullable().toJson(writer, customScalarAdapters, value.created_by_user)

      writer.name("is_new")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_new)

      writer.name("is_approved")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_approved)

      writer.name("is_canceled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_canceled)

      writer.name("is_rejected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_rejected)

      writer.name("origin")
      // Writes through the same nullable enum adapter used when reading, so a null origin comes
      // out as JSON null.
      BookingOrigin_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.origin)

      writer.name("invitees")
      // This mirrors the nullable-list-of-required-elements shape used when reading.
      BookingSetInviteeStatusMutation_ResponseAdapter.Invitee.obj().list().nullable().toJson(writer, customScalarAdapters, value.invitees)

      writer.name("payment")
      BookingSetInviteeStatusMutation_ResponseAdapter.Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)

      writer.name("invoices")
      // No nullable() wrapper here, matching the non-null invoices property that fromJson
      // guarantees.
      BookingSetInviteeStatusMutation_ResponseAdapter.Invoice.obj().list().toJson(writer, customScalarAdapters, value.invoices)

      writer.name("online_meeting")
      BookingSetInviteeStatusMutation_ResponseAdapter.Online_meeting.obj().list().nullable().toJson(writer, customScalarAdapters, value.online_meeting)

      writer.name("external_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.external_id)

      writer.name("recurrence")
      // Last field written, so the recurrence fragment's output closes this booking object.
      BookingSetInviteeStatusMutation_ResponseAdapter.Recurrence.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurrence)
    }
  }

  /**
   * Plain two-field adapter: location_id is required and name is optional. It has no fragment, so
   * it neither rewinds nor needs a buffered wrapper.
   */
  object Location : Adapter<BookingSetInviteeStatusMutation.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
      "location_id",
      "name"
    )

    /**
     * A JSON null for location_id fails in StringAdapter; a missing location_id fails at the `!!`
     * below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Location {
      var locationId: String? = null
      var name: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Location(
        location_id = locationId!!,
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Location
    ) {
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads only __typename itself and hands every other resource field to the ResourceFragment
   * adapter. The result keeps the fragment as a separate property beside __typename.
   */
  object Resource : Adapter<BookingSetInviteeStatusMutation.Resource> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Resource {
      var __typename: String? = null

      // Every name other than __typename is skipped here. Those fields are not lost, because the
      // fragment adapter reads them after the rewind.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Moves the reader back to the start of this resource object so that the fragment sees every
      // field, including the ones the loop skipped. This relies on the buffered reader that the
      // obj(true) wrappers at both uses of Resource supply.
      reader.rewind()
      // The fragment adapter parses the same object a second time, and its result is stored whole
      // rather than merged into flat fields.
      val `resourceFragment` = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)
      // __typename!! fails if the object lacked __typename, even when the fragment could read
      // everything else.
      return BookingSetInviteeStatusMutation.Resource(
        __typename = __typename!!,
        resourceFragment = `resourceFragment`
      )
    }

    /**
     * Writes __typename and then the fragment's fields into the same open object. No name is
     * written before the fragment, so its fields sit beside __typename rather than under a nested
     * key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Resource
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters,
          value.resourceFragment)
    }
  }

  /**
   * Same shape as Resource, backed by UserFragment. It serves the booking's user field; the
   * inviting and member users use the separate adapters further down.
   */
  object User : Adapter<BookingSetInviteeStatusMutation.User> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.User {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds inside the user object only. The enclosing booking object keeps its own position
      // in the buffered reader set up by obj(true).
      reader.rewind()
      val `userFragment` = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.User(
        __typename = __typename!!,
        userFragment = `userFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Same code as User, backed by UserFragment, but bound to its own Created_by_user type. A change
   * to one of these adapters does not carry over to the others.
   */
  object Created_by_user : Adapter<BookingSetInviteeStatusMutation.Created_by_user> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Created_by_user {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val `userFragment` = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.Created_by_user(
        __typename = __typename!!,
        userFragment = `userFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Created_by_user
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Both fields are required, so a list entry without a user or a status fails the whole invitees
   * list.
   */
  object Invitee : Adapter<BookingSetInviteeStatusMutation.Invitee> {
    val RESPONSE_NAMES: List<String> = listOf(
      "user",
      "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Invitee {
      var user: BookingSetInviteeStatusMutation.User1? = null
      var status: InviteeStatus? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // No nullable() wrapper, so a JSON null user fails here. obj(true) is needed because
          // User1 rewinds to feed its fragment.
          0 -> user =
              BookingSetInviteeStatusMutation_ResponseAdapter.User1.obj(true).fromJson(reader, customScalarAdapters)
          // A non-null enum adapter, unlike origin on the booking, so "status": null fails while
          // parsing.
          1 -> status = InviteeStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Invitee(
        user = user!!,
        status = status!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Invitee
    ) {
      writer.name("user")
      // Mirrors the read chain without nullable(), matching the required user property.
      BookingSetInviteeStatusMutation_ResponseAdapter.User1.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("status")
      InviteeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Invitee's user, again backed by UserFragment. It has the same structure as User,
   * Created_by_user and User2 but is a distinct type.
   */
  object User1 : Adapter<BookingSetInviteeStatusMutation.User1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.User1 {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val `userFragment` = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.User1(
        __typename = __typename!!,
        userFragment = `userFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.User1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Same __typename-then-fragment shape, with PaymentFragment providing the payment details.
   */
  object Payment : Adapter<BookingSetInviteeStatusMutation.Payment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Payment {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      // Runs after the rewind, so PaymentFragment reads the payment object from its start.
      val `paymentFragment` = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.Payment(
        __typename = __typename!!,
        paymentFragment = `paymentFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Payment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters,
          value.paymentFragment)
    }
  }

  /**
   * Adapter for each invoice in the booking's invoices list, with 17 selected fields. Member and
   * Organization are backed by fragments, while Team and Item are plain.
   */
  object Invoice : Adapter<BookingSetInviteeStatusMutation.Invoice> {
    val RESPONSE_NAMES: List<String> = listOf(
      "invoice_id",
      "number",
      "member",
      "team",
      "organization",
      "created_timestamp",
      "due_timestamp",
      "paid_timestamp",
      "is_due",
      "is_paid",
      "is_void",
      "is_overdue",
      "is_upcoming",
      "is_processing",
      "total",
      "balance",
      "items"
    )

    /**
     * Eleven of the 17 fields are asserted with `!!` at the end. number, member, team,
     * paid_timestamp, total and balance may be null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Invoice {
      var invoiceId: String? = null
      var number: String? = null
      var member: BookingSetInviteeStatusMutation.Member? = null
      var team: BookingSetInviteeStatusMutation.Team? = null
      var organization: BookingSetInviteeStatusMutation.Organization? = null
      var createdTimestamp: Int? = null
      var dueTimestamp: Int? = null
      var paidTimestamp: Int? = null
      var isDue: Boolean? = null
      var isPaid: Boolean? = null
      var isVoid: Boolean? = null
      var isOverdue: Boolean? = null
      var isUpcoming: Boolean? = null
      var isProcessing: Boolean? = null
      var total: Double? = null
      var balance: Double? = null
      var items: List<BookingSetInviteeStatusMutation.Item>? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> invoiceId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers differ by field. member is buffered because Member rewinds, and nullable.
          // team is unbuffered because Team has no fragment, and nullable. organization is
          // buffered and not nullable, so "organization": null fails.
          2 -> member =
              BookingSetInviteeStatusMutation_ResponseAdapter.Member.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> team =
              BookingSetInviteeStatusMutation_ResponseAdapter.Team.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> organization =
              BookingSetInviteeStatusMutation_ResponseAdapter.Organization.obj(true).fromJson(reader, customScalarAdapters)
          5 -> createdTimestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> dueTimestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> paidTimestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> isDue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> isPaid = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> isVoid = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> isOverdue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> isUpcoming = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> isProcessing = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // total and balance accept JSON null through NullableDoubleAdapter. A numeric value such
          // as 12 is held as the Double 12.0.
          14 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The items list itself must be present and non-null, and so must each item.
          16 -> items =
              BookingSetInviteeStatusMutation_ResponseAdapter.Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Fails on the first missing required field in argument order, so with both invoice_id and
      // items absent, the error comes from invoice_id.
      return BookingSetInviteeStatusMutation.Invoice(
        invoice_id = invoiceId!!,
        number = number,
        member = member,
        team = team,
        organization = organization!!,
        created_timestamp = createdTimestamp!!,
        due_timestamp = dueTimestamp!!,
        paid_timestamp = paidTimestamp,
        is_due = isDue!!,
        is_paid = isPaid!!,
        is_void = isVoid!!,
        is_overdue = isOverdue!!,
        is_upcoming = isUpcoming!!,
        is_processing = isProcessing!!,
        total = total,
        balance = balance,
        items = items!!
      )
    }

    /**
     * Emits the 17 names in list order with the same adapter chains as fromJson. items is written
     * last.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Invoice
    ) {
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)

      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)

      writer.name("member")
      BookingSetInviteeStatusMutation_ResponseAdapter.Member.obj(true).nullable().toJson(writer, customScalarAdapters, value.member)

      writer.name("team")
      BookingSetInviteeStatusMutation_ResponseAdapter.Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)

      writer.name("organization")
      // Non-nullable chain, consistent with the organization!! assertion in fromJson.
      BookingSetInviteeStatusMutation_ResponseAdapter.Organization.obj(true).toJson(writer, customScalarAdapters, value.organization)

      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)

      writer.name("due_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.due_timestamp)

      writer.name("paid_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.paid_timestamp)

      writer.name("is_due")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_due)

      writer.name("is_paid")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_paid)

      writer.name("is_void")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_void)

      writer.name("is_overdue")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_overdue)

      writer.name("is_upcoming")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_upcoming)

      writer.name("is_processing")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_processing)

      writer.name("total")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.balance)

      writer.name("items")
      BookingSetInviteeStatusMutation_ResponseAdapter.Item.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * One invoice line. Unlike most objects here, the id is optional (item_id via
   * NullableStringAdapter) while name, description, quantity, price and origin are required.
   */
  object Item : Adapter<BookingSetInviteeStatusMutation.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "item_id",
      "name",
      "description",
      "quantity",
      "price",
      "origin"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Item {
      var itemId: String? = null
      var name: String? = null
      var description: String? = null
      var quantity: Double? = null
      var price: Double? = null
      var origin: BookingSetInviteeStatusMutation.Origin? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // item_id may be JSON null or absent; either way the constructor receives null without
          // an assertion.
          0 -> itemId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // quantity and price use the non-null DoubleAdapter. "price": 0 gives 0.0, while
          // "price": null fails.
          3 -> quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // Unbuffered obj() because Origin only reads its type field and never rewinds.
          5 -> origin =
              BookingSetInviteeStatusMutation_ResponseAdapter.Origin.obj().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Item(
        item_id = itemId,
        name = name!!,
        description = description!!,
        quantity = quantity!!,
        price = price!!,
        origin = origin!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Item
    ) {
      writer.name("item_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.item_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("quantity")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.quantity)

      writer.name("price")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.price)

      writer.name("origin")
      BookingSetInviteeStatusMutation_ResponseAdapter.Origin.obj().toJson(writer,
          customScalarAdapters, value.origin)
    }
  }

  /**
   * Wraps a single required enum value describing where an invoice item came from.
   */
  object Origin : Adapter<BookingSetInviteeStatusMutation.Origin> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Origin {
      var type: InvoiceItemOriginType? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "type": null fails in the non-null enum adapter, and a missing type fails at the `!!`
          // below.
          0 -> type = InvoiceItemOriginType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Origin(
        type = type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Origin
    ) {
      writer.name("type")
      InvoiceItemOriginType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Both fields are required here, unlike Location, where name is optional.
   */
  object Team : Adapter<BookingSetInviteeStatusMutation.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "team_id",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Team {
      var teamId: String? = null
      var name: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> teamId = StringAdapter.fromJson(reader, customScalarAdapters)
          // name is read with StringAdapter, so a team with a JSON null name fails the whole
          // invoice.
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Team(
        team_id = teamId!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Team
    ) {
      writer.name("team_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.team_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Differs from the other fragment-backed adapters in that the loop also reads a plain user field
   * before rewinding. Both user and memberFragment come from the same JSON object.
   */
  object Member : Adapter<BookingSetInviteeStatusMutation.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Member {
      var __typename: String? = null
      var user: BookingSetInviteeStatusMutation.User2? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because User2 rewinds within the nested user object. That inner rewind is
          // separate from the rewind of the member object below.
          1 -> user =
              BookingSetInviteeStatusMutation_ResponseAdapter.User2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Goes back to the start of the member object, so MemberFragment reads it from the
      // beginning, including any names the loop skipped.
      reader.rewind()
      val `memberFragment` = MemberFragmentImpl_ResponseAdapter.MemberFragment.fromJson(reader, customScalarAdapters)
      // Needs both __typename and user. A member object without user fails here even if the
      // fragment parsed successfully.
      return BookingSetInviteeStatusMutation.Member(
        __typename = __typename!!,
        user = user!!,
        memberFragment = `memberFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Member
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("user")
      // user is written before the fragment's fields, in the same order the names appear in
      // RESPONSE_NAMES.
      BookingSetInviteeStatusMutation_ResponseAdapter.User2.obj(true).toJson(writer, customScalarAdapters, value.user)

      MemberFragmentImpl_ResponseAdapter.MemberFragment.toJson(writer, customScalarAdapters,
          value.memberFragment)
    }
  }

  object User2 : Adapter<BookingSetInviteeStatusMutation.User2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.User2 {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val `userFragment` = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.User2(
        __typename = __typename!!,
        userFragment = `userFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.User2
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters,
          value.userFragment)
    }
  }

  /**
   * Invoice organization, with the same __typename-then-fragment shape, backed by
   * OrganizationFragment. It is reached only through a non-nullable obj(true) chain.
   */
  object Organization : Adapter<BookingSetInviteeStatusMutation.Organization> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Organization {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      reader.rewind()
      val `organizationFragment` = OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.Organization(
        __typename = __typename!!,
        organizationFragment = `organizationFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Organization
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.toJson(writer,
          customScalarAdapters, value.organizationFragment)
    }
  }

  /**
   * An entry in the optional online_meeting list: meeting_id and join_url are required, and the
   * two phone numbers and pass_code are optional.
   */
  object Online_meeting : Adapter<BookingSetInviteeStatusMutation.Online_meeting> {
    val RESPONSE_NAMES: List<String> = listOf(
      "meeting_id",
      "join_url",
      "toll_number",
      "toll_free_number",
      "pass_code"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Online_meeting {
      var meetingId: String? = null
      var joinUrl: String? = null
      var tollNumber: String? = null
      var tollFreeNumber: String? = null
      var passCode: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null or missing meeting_id fails the entry and with it the whole online_meeting
          // list, even though the list itself may be null.
          0 -> meetingId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> joinUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          // The three optional strings accept JSON null and keep null when absent.
          2 -> tollNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> tollFreeNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> passCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return BookingSetInviteeStatusMutation.Online_meeting(
        meeting_id = meetingId!!,
        join_url = joinUrl!!,
        toll_number = tollNumber,
        toll_free_number = tollFreeNumber,
        pass_code = passCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Online_meeting
    ) {
      writer.name("meeting_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.meeting_id)

      writer.name("join_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.join_url)

      writer.name("toll_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.toll_number)

      writer.name("toll_free_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.toll_free_number)

      writer.name("pass_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pass_code)
    }
  }

  /**
   * Recurrence of the booking, again __typename plus a rewind and a RecurrenceFragment parse. Its
   * callers use obj(true).nullable(), so a JSON null recurrence never reaches this method.
   */
  object Recurrence : Adapter<BookingSetInviteeStatusMutation.Recurrence> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        BookingSetInviteeStatusMutation.Recurrence {
      var __typename: String? = null

      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinds to the start of the recurrence object so that RecurrenceFragment reads the same
      // fields from the beginning.
      reader.rewind()
      val `recurrenceFragment` = RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.fromJson(reader, customScalarAdapters)
      return BookingSetInviteeStatusMutation.Recurrence(
        __typename = __typename!!,
        recurrenceFragment = `recurrenceFragment`
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: BookingSetInviteeStatusMutation.Recurrence
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.toJson(writer, customScalarAdapters,
          value.recurrenceFragment)
    }
  }
}
