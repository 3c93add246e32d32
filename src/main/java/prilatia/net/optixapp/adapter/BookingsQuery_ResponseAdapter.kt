/*
 * Converts the JSON response of BookingsQuery into its Kotlin result classes and back again. Data
 * reads the single bookings object, Bookings reads a total and a list of Data1 records, and Data1
 * passes each nested field to a sibling adapter such as Location, Invoice or Online_meeting, which
 * may in turn call Item, Origin, Member, Team and the User variants. Every fromJson gathers fields
 * into local nullable variables inside a selectName loop and builds its result only after the
 * loop, so required fields are checked by !! at that point. Adapters whose type carries a fragment
 * read __typename, rewind the buffered object and let the fragment adapter read the same fields
 * again; their toJson writes __typename and then lets the fragment adapter add its fields to the
 * same open object.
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
import prilatia.net.optixapp.BookingsQuery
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
 * Holds no state, and each nested object is a stateless Adapter, so the same instance serves every
 * read and write.
 */
object BookingsQuery_ResponseAdapter {
  /**
   * Top-level adapter for the response's data object; its only field, bookings, must be present.
   */
  object Data : Adapter<BookingsQuery.Data> {
    /**
     * The when branches in fromJson match fields by their index in this list, so reordering it
     * without renumbering those branches would send values into the wrong variable; the same holds
     * for every RESPONSE_NAMES below.
     */
    val RESPONSE_NAMES: List<String> = listOf("bookings")

    /**
     * Each branch only assigns a variable, so fields may arrive in any order, and the result is
     * built only after the loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Data {
      // Stays null until the bookings key is seen, so an absent key is only detected when the
      // result is constructed.
      var _bookings: BookingsQuery.Bookings? = null
      // Runs once per matched field: selectName yields the field's index in RESPONSE_NAMES, and
      // any other result falls to else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Bookings so that the reader enters and leaves the nested JSON object
          // around Bookings.fromJson, which itself only reads the fields inside.
          0 -> _bookings = Bookings.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without bookings throws NullPointerException here from !!, after the whole
      // object has been read rather than at the point where the key turned out to be missing.
      return BookingsQuery.Data(
        bookings = _bookings!!
      )
    }

    /**
     * Writes only the field name and value; the begin and end of the surrounding object are left
     * to whoever wraps this adapter, as obj() does for the nested adapters here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Data) {
      writer.name("bookings")
      Bookings.obj().toJson(writer, customScalarAdapters, value.bookings)
    }
  }

  /**
   * Reads an Int total and a list of booking records; both are required.
   */
  object Bookings : Adapter<BookingsQuery.Bookings> {
    val RESPONSE_NAMES: List<String> = listOf("total", "data")

    /**
     * Uses the same collect-then-build loop as Data, with two indices instead of one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Bookings {
      var _total: Int? = null
      // The variable is null until data arrives, while the list it will hold may contain null
      // entries.
      var _data: List<BookingsQuery.Data1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() is applied before list(), so each element may be JSON null but the array
          // itself is not wrapped; for example [{...}, null] yields a two-element list whose
          // second entry is null.
          1 -> _data = Data1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing total or data throws NullPointerException here; nothing ties total to the size
      // of data, so the two numbers may differ.
      return BookingsQuery.Bookings(
        total = _total!!,
        data = _data!!
      )
    }

    /**
     * Writes total and then data with the same adapter chain used in fromJson, so the written
     * shape mirrors the one that was read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Bookings) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      Data1.obj().nullable().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Adapter for one booking record with 23 fields; scalars are read inline and nested objects are
   * passed to the sibling adapters below.
   */
  object Data1 : Adapter<BookingsQuery.Data1> {
    /**
     * Indices 0 to 22 of this list must line up with the 23 branches of the when in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("booking_id", "organization_id", "location", "resource", "title", "notes", "start_timestamp", "end_timestamp", "created_timestamp", "ended_timestamp", "user", "created_by_user", "is_new", "is_approved", "is_canceled", "is_rejected", "origin", "invitees", "payment", "invoices", "online_meeting", "external_id", "recurrence")

    /**
     * Builds the record in one pass over its fields, with nested objects read by the adapters each
     * branch delegates to.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Data1 {
      // Every variable starts null, so for a nullable field a missing key and an explicit JSON
      // null both end as null, while a missing required field fails at construction.
      var _booking_id: String? = null
      var _organization_id: String? = null
      var _location: BookingsQuery.Location? = null
      var _resource: BookingsQuery.Resource? = null
      var _title: String? = null
      var _notes: String? = null
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _created_timestamp: Int? = null
      var _ended_timestamp: Int? = null
      var _user: BookingsQuery.User? = null
      var _created_by_user: BookingsQuery.Created_by_user? = null
      var _is_new: Boolean? = null
      var _is_approved: Boolean? = null
      var _is_canceled: Boolean? = null
      var _is_rejected: Boolean? = null
      var _origin: BookingOrigin? = null
      var _invitees: List<BookingsQuery.Invitee>? = null
      var _payment: BookingsQuery.Payment? = null
      var _invoices: List<BookingsQuery.Invoice>? = null
      var _online_meeting: List<BookingsQuery.Online_meeting>? = null
      var _external_id: String? = null
      var _recurrence: BookingsQuery.Recurrence? = null
      // Same dispatch-by-index loop as above; if a key appears twice, the later value overwrites
      // the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _booking_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Location uses a plain obj() because its adapter reads its fields once and never
          // rewinds.
          2 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole resource object so Resource.fromJson can rewind and read
          // it again for the fragment; the outer nullable() turns a JSON null into null without
          // entering Resource at all.
          3 -> _resource = Resource.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The start, end and created timestamps use the non-null IntAdapter, whereas
          // ended_timestamp uses NullableIntAdapter and is the only one of the four that may be
          // null.
          6 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> _ended_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // user and created_by_user both go through buffered adapters because each rewinds to
          // hand the same object to UserFragment; they are separate result types built from that
          // one fragment.
          10 -> _user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> _created_by_user = Created_by_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
          12 -> _is_new = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _is_approved = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _is_canceled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _is_rejected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The enum adapter is wrapped in nullable(), so a JSON null origin becomes null; other
          // values are decoded by BookingOrigin_ResponseAdapter.
          16 -> _origin = BookingOrigin_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The list itself may be null, so a JSON null here leaves invitees null instead of
          // failing; its elements may not be null.
          17 -> _invitees = Invitee.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // payment follows the buffered, rewinding pattern, with PaymentFragment reading its
          // fields.
          18 -> _payment = Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Unlike invitees and online_meeting, invoices has no nullable() wrapper at all, so the
          // array is required and its entries must not be null; an absent key fails the !! in the
          // constructor call below.
          19 -> _invoices = Invoice.obj().list().fromJson(reader, customScalarAdapters)
          // Same shape as invitees: the array as a whole may be null, its entries may not.
          20 -> _online_meeting = Online_meeting.obj().list().nullable().fromJson(reader, customScalarAdapters)
          21 -> _external_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> _recurrence = Recurrence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked with !! in this call; if any one is missing, for example
      // is_new, a NullPointerException is thrown and no Data1 is returned. Nullable fields are
      // passed through as read.
      return BookingsQuery.Data1(
        booking_id = _booking_id!!,
        organization_id = _organization_id!!,
        location = _location,
        resource = _resource,
        title = _title,
        notes = _notes,
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        created_timestamp = _created_timestamp!!,
        ended_timestamp = _ended_timestamp,
        user = _user,
        created_by_user = _created_by_user,
        is_new = _is_new!!,
        is_approved = _is_approved!!,
        is_canceled = _is_canceled!!,
        is_rejected = _is_rejected!!,
        origin = _origin,
        invitees = _invitees,
        payment = _payment,
        invoices = _invoices!!,
        online_meeting = _online_meeting,
        external_id = _external_id,
        recurrence = _recurrence
      )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_NAMES order, each through the same adapter
     * chain that fromJson uses to read it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Data1) {
      writer.name("booking_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.booking_id)
      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("resource")
      Resource.obj(true).nullable().toJson(writer, customScalarAdapters, value.resource)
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
      User.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
      writer.name("created_by_user")
      Created_by_user.obj(true).nullable().toJson(writer, customScalarAdapters, value.created_by_user)
      writer.name("is_new")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_new)
      writer.name("is_approved")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_approved)
      writer.name("is_canceled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_canceled)
      writer.name("is_rejected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_rejected)
      writer.name("origin")
      BookingOrigin_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.origin)
      writer.name("invitees")
      // With list().nullable(), a null list is written as JSON null and otherwise as an array of
      // invitee objects.
      Invitee.obj().list().nullable().toJson(writer, customScalarAdapters, value.invitees)
      writer.name("payment")
      Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)
      writer.name("invoices")
      // No nullable wrapper here, matching the read side: invoices is always written as an array.
      Invoice.obj().list().toJson(writer, customScalarAdapters, value.invoices)
      writer.name("online_meeting")
      Online_meeting.obj().list().nullable().toJson(writer, customScalarAdapters, value.online_meeting)
      writer.name("external_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.external_id)
      writer.name("recurrence")
      Recurrence.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurrence)
    }
  }

  /**
   * Small inline object: location_id is required and name may be null.
   */
  object Location : Adapter<BookingsQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("location_id", "name")

    /**
     * Reads both fields in one pass; there is no fragment and no rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Location {
      var _location_id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingsQuery.Location(
        location_id = _location_id!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Location) {
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Resource itself holds only __typename; the rest of its data lives in the resourceFragment that
   * the fragment adapter builds from the same JSON object.
   */
  object Resource : Adapter<BookingsQuery.Resource> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Only used through obj(true) in this file, which provides a buffered reader that the rewind
     * below can return to the start of the object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Resource {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Resets the reader to the start of this object so the fragment adapter sees every field,
      // __typename included, from the beginning.
      reader.rewind()
      // The fragment adapter reads the same object a second time and picks out its own fields; its
      // result is stored beside __typename rather than merged into it.
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)
      // A missing __typename throws here even when the fragment read succeeded.
      return BookingsQuery.Resource(
        __typename = __typename!!,
        resourceFragment = resourceFragment
      )
    }

    /**
     * Opens no object of its own: __typename and then the fragment's fields are written into one
     * open object, just as both were read from one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Resource) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename directly and are not nested under a key of their
      // own.
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, value.resourceFragment)
    }
  }

  /**
   * Same two-pass pattern as Resource, with UserFragment reading the user details.
   */
  object User : Adapter<BookingsQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.User(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * A separate result class for the creator field, read exactly as User is, through UserFragment.
   */
  object Created_by_user : Adapter<BookingsQuery.Created_by_user> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Created_by_user {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.Created_by_user(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Created_by_user) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * One invitee entry: both user and status are required, so an entry missing either one throws
   * when it is built.
   */
  object Invitee : Adapter<BookingsQuery.Invitee> {
    val RESPONSE_NAMES: List<String> = listOf("user", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Invitee {
      var _user: BookingsQuery.User1? = null
      var _status: InviteeStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // User1 needs obj(true) for its rewind; there is no nullable() wrapper here, so the user
          // of an invitee is not allowed to be null.
          0 -> _user = User1.obj(true).fromJson(reader, customScalarAdapters)
          // status is decoded by the enum adapter without a nullable wrapper, matching the !!
          // below.
          1 -> _status = InviteeStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingsQuery.Invitee(
        user = _user!!,
        status = _status!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Invitee) {
      writer.name("user")
      User1.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("status")
      InviteeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * User variant used inside invitees, read through UserFragment exactly as User is.
   */
  object User1 : Adapter<BookingsQuery.User1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.User1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.User1(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.User1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Payment follows the same two-pass pattern, with PaymentFragment reading its details.
   */
  object Payment : Adapter<BookingsQuery.Payment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.Payment(
        __typename = __typename!!,
        paymentFragment = paymentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Payment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters, value.paymentFragment)
    }
  }

  /**
   * One invoice of a booking: the id, the timestamps other than paid_timestamp, organization,
   * items and all six flags are required, while number, member, team, paid_timestamp, total and
   * balance may be null.
   */
  object Invoice : Adapter<BookingsQuery.Invoice> {
    val RESPONSE_NAMES: List<String> = listOf("invoice_id", "number", "member", "team", "organization", "created_timestamp", "due_timestamp", "paid_timestamp", "is_due", "is_paid", "is_void", "is_overdue", "is_upcoming", "is_processing", "total", "balance", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Invoice {
      var _invoice_id: String? = null
      var _number: String? = null
      var _member: BookingsQuery.Member? = null
      var _team: BookingsQuery.Team? = null
      var _organization: BookingsQuery.Organization? = null
      var _created_timestamp: Int? = null
      var _due_timestamp: Int? = null
      var _paid_timestamp: Int? = null
      var _is_due: Boolean? = null
      var _is_paid: Boolean? = null
      var _is_void: Boolean? = null
      var _is_overdue: Boolean? = null
      var _is_upcoming: Boolean? = null
      var _is_processing: Boolean? = null
      var _total: Double? = null
      var _balance: Double? = null
      var _items: List<BookingsQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // number uses the nullable string adapter, unlike invoice_id above it.
          1 -> _number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // member is buffered because Member rewinds to feed MemberFragment; team on the next
          // line needs no buffering, since Team reads its two fields only once.
          2 -> _member = Member.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> _team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          // organization is buffered for the rewind in Organization but, unlike member and team,
          // has no nullable() wrapper, so it is required.
          4 -> _organization = Organization.obj(true).fromJson(reader, customScalarAdapters)
          5 -> _created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _due_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _paid_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> _is_due = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _is_paid = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _is_void = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _is_overdue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _is_upcoming = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _is_processing = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // total and balance are nullable doubles, whereas quantity and price in Item use the
          // non-null DoubleAdapter.
          14 -> _total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> _balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The items list is required, and so are its entries.
          16 -> _items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing required value, for example due_timestamp, throws from !! here even if items and
      // the other fields were read.
      return BookingsQuery.Invoice(
        invoice_id = _invoice_id!!,
        number = _number,
        member = _member,
        team = _team,
        organization = _organization!!,
        created_timestamp = _created_timestamp!!,
        due_timestamp = _due_timestamp!!,
        paid_timestamp = _paid_timestamp,
        is_due = _is_due!!,
        is_paid = _is_paid!!,
        is_void = _is_void!!,
        is_overdue = _is_overdue!!,
        is_upcoming = _is_upcoming!!,
        is_processing = _is_processing!!,
        total = _total,
        balance = _balance,
        items = _items!!
      )
    }

    /**
     * Writes the seventeen fields in RESPONSE_NAMES order, each through the adapter chain that was
     * used to read it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Invoice) {
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("member")
      Member.obj(true).nullable().toJson(writer, customScalarAdapters, value.member)
      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)
      writer.name("organization")
      Organization.obj(true).toJson(writer, customScalarAdapters, value.organization)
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
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)
    }
  }

  /**
   * Member reads __typename and user itself in the first pass; after the rewind, MemberFragment
   * reads the whole object again.
   */
  object Member : Adapter<BookingsQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Member {
      var __typename: String? = null
      var _user: BookingsQuery.User2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // User2 sits inside an object that is already buffered but is still wrapped in
          // obj(true), because User2 rewinds to the start of the user object itself.
          1 -> _user = User2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind returns to the start of the member object, not to the user object read above,
      // so the fragment sees user again along with the other fields.
      reader.rewind()
      val memberFragment = MemberFragmentImpl_ResponseAdapter.MemberFragment.fromJson(reader, customScalarAdapters)
      // Both __typename and user are required here, in addition to what MemberFragment itself
      // requires.
      return BookingsQuery.Member(
        __typename = __typename!!,
        user = _user!!,
        memberFragment = memberFragment
      )
    }

    /**
     * user is written under its name, and then the fragment's fields follow in the same object
     * without a key of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Member) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("user")
      User2.obj(true).toJson(writer, customScalarAdapters, value.user)
      MemberFragmentImpl_ResponseAdapter.MemberFragment.toJson(writer, customScalarAdapters, value.memberFragment)
    }
  }

  /**
   * User variant nested in Member, read the same way through UserFragment.
   */
  object User2 : Adapter<BookingsQuery.User2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.User2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.User2(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.User2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Plain object with two required strings; unlike Location, its name may not be null.
   */
  object Team : Adapter<BookingsQuery.Team> {
    val RESPONSE_NAMES: List<String> = listOf("team_id", "name")

    /**
     * Reads both fields once; there is no fragment and no rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Team {
      var _team_id: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _team_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingsQuery.Team(
        team_id = _team_id!!,
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Team) {
      writer.name("team_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.team_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Organization follows the two-pass pattern with OrganizationFragment.
   */
  object Organization : Adapter<BookingsQuery.Organization> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Organization {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val organizationFragment = OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.Organization(
        __typename = __typename!!,
        organizationFragment = organizationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Organization) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.toJson(writer, customScalarAdapters, value.organizationFragment)
    }
  }

  /**
   * One invoice line: item_id may be null, while name, description, quantity, price and origin are
   * required.
   */
  object Item : Adapter<BookingsQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("item_id", "name", "description", "quantity", "price", "origin")

    /**
     * Reads all six fields in a single pass; origin is the only nested object.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Item {
      var _item_id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _quantity: Double? = null
      var _price: Double? = null
      var _origin: BookingsQuery.Origin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _item_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          // quantity and price use the non-null DoubleAdapter and are stored as read; for example,
          // quantity 2.0 and price 15.5 stay 2.0 and 15.5, and no product of the two is computed
          // here.
          3 -> _quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // origin is a nested object whose only field is an enum, and it is not nullable.
          5 -> _origin = Origin.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingsQuery.Item(
        item_id = _item_id,
        name = _name!!,
        description = _description!!,
        quantity = _quantity!!,
        price = _price!!,
        origin = _origin!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Item) {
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
      Origin.obj().toJson(writer, customScalarAdapters, value.origin)
    }
  }

  /**
   * Wraps the single required enum field named type.
   */
  object Origin : Adapter<BookingsQuery.Origin> {
    val RESPONSE_NAMES: List<String> = listOf("type")

    /**
     * A missing type throws from !! when the result is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Origin {
      var _type: InvoiceItemOriginType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = InvoiceItemOriginType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingsQuery.Origin(
        type = _type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Origin) {
      writer.name("type")
      InvoiceItemOriginType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Online meeting entry: meeting_id and join_url are required, and the other three fields may be
   * null.
   */
  object Online_meeting : Adapter<BookingsQuery.Online_meeting> {
    val RESPONSE_NAMES: List<String> = listOf("meeting_id", "join_url", "toll_number", "toll_free_number", "pass_code")

    /**
     * Reads the five fields in one pass; only the two required ones are checked with !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Online_meeting {
      var _meeting_id: String? = null
      var _join_url: String? = null
      var _toll_number: String? = null
      var _toll_free_number: String? = null
      var _pass_code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _meeting_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _join_url = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _toll_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _toll_free_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pass_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingsQuery.Online_meeting(
        meeting_id = _meeting_id!!,
        join_url = _join_url!!,
        toll_number = _toll_number,
        toll_free_number = _toll_free_number,
        pass_code = _pass_code
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Online_meeting) {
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
   * Recurrence follows the two-pass pattern with RecurrenceFragment.
   */
  object Recurrence : Adapter<BookingsQuery.Recurrence> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsQuery.Recurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      // As in the other fragment adapters, this second read starts from the rewound start of the
      // object.
      val recurrenceFragment = RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.fromJson(reader, customScalarAdapters)
      return BookingsQuery.Recurrence(
        __typename = __typename!!,
        recurrenceFragment = recurrenceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingsQuery.Recurrence) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.toJson(writer, customScalarAdapters, value.recurrenceFragment)
    }
  }
}
