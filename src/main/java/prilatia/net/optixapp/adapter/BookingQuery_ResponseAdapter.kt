/*
 * Converts the JSON response of the booking query into `BookingQuery` model objects and back, with
 * one adapter object per nested selection. Reading starts at `Data`, which hands the `booking`
 * object to `Booking`, which in turn hands each nested object or list to the matching adapter
 * below. Every `fromJson` collects values into local nullable variables by index, then builds the
 * model and uses `!!` to reject missing required fields. Adapters whose type carries a fragment
 * read `__typename`, rewind the reader and let the fragment adapter read the same object again.
 * Every `toJson` writes all keys in a fixed order, nulls included.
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
import prilatia.net.optixapp.BookingQuery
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
 * Groups the adapters so each one can refer to its siblings by short name, for example `Booking`
 * from `Data`. The objects hold no mutable state, so the only thing they share during a read is
 * the reader's position.
 */
object BookingQuery_ResponseAdapter {
  /**
   * Reads and writes the root object, whose only selected field is `booking`.
   */
  object Data : Adapter<BookingQuery.Data> {
    /**
     * The index of each name in this list is the number used in the `when` below, so reordering or
     * inserting names means renumbering the branches to match. The same holds for every
     * `RESPONSE_NAMES` in this file.
     */
    val RESPONSE_NAMES: List<String> = listOf("booking")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Data {
      var booking: BookingQuery.Booking? = null
      // `selectName` returns the index of the next name found in the list and skips any key that
      // is not in it. It returns -1 once the object has no more keys, which reaches `else ->
      // break`. For example, `{"booking": null, "extra": 1}` yields 0, then skips `extra`, then
      // -1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `obj()` opens and closes the nested JSON object around `Booking.fromJson`, and
          // `nullable()` turns a JSON null into a Kotlin null without calling `Booking`. No `!!`
          // follows, so a missing `booking` key gives the same `Data(booking = null)` as an
          // explicit null.
          0 -> booking = Booking.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingQuery.Data(
        booking = booking
      )
    }

    /**
     * The key is always written, so a null booking comes out as `"booking": null` rather than
     * being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Data) {
      writer.name("booking")
      Booking.obj().nullable().toJson(writer, customScalarAdapters, value.booking)
    }
  }

  /**
   * Reads and writes one booking, including its nested location, resource, users, invitees,
   * payment, invoices, online meetings and recurrence.
   */
  object Booking : Adapter<BookingQuery.Booking> {
    /**
     * Holds 23 names, which match branches 0 to 22 of the `when` in `fromJson`.
     */
    val RESPONSE_NAMES: List<String> = listOf("booking_id", "organization_id", "location", "resource", "title", "notes", "start_timestamp", "end_timestamp", "created_timestamp", "ended_timestamp", "user", "created_by_user", "is_new", "is_approved", "is_canceled", "is_rejected", "origin", "invitees", "payment", "invoices", "online_meeting", "external_id", "recurrence")

    /**
     * Each variable starts as null so that, after the loop, a required key that never appeared can
     * be told apart from one that was read. If a key appears twice in the JSON, the later value
     * replaces the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Booking {
      var booking_id: String? = null
      var organization_id: String? = null
      var location: BookingQuery.Location? = null
      var resource: BookingQuery.Resource? = null
      var title: String? = null
      var notes: String? = null
      var start_timestamp: Int? = null
      var end_timestamp: Int? = null
      var created_timestamp: Int? = null
      var ended_timestamp: Int? = null
      var user: BookingQuery.User? = null
      var created_by_user: BookingQuery.Created_by_user? = null
      var is_new: Boolean? = null
      var is_approved: Boolean? = null
      var is_canceled: Boolean? = null
      var is_rejected: Boolean? = null
      var origin: BookingOrigin? = null
      var invitees: List<BookingQuery.Invitee>? = null
      var payment: BookingQuery.Payment? = null
      var invoices: List<BookingQuery.Invoice>? = null
      var online_meeting: List<BookingQuery.Online_meeting>? = null
      var external_id: String? = null
      var recurrence: BookingQuery.Recurrence? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `StringAdapter` does not accept JSON null, so a null `booking_id` fails here while
          // reading, not later at the `!!`.
          0 -> booking_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> organization_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          // The argument to `obj` is true wherever the nested adapter calls `rewind`. This
          // lets the object be read twice: once for `__typename` and once by the fragment adapter.
          // `Location` has no fragment and never rewinds, so it is built without the flag.
          3 -> resource = Resource.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The three required timestamps and the optional `ended_timestamp` are held as Kotlin
          // `Int`, so each value must fit in 32 bits.
          6 -> start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> ended_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> user = User.obj(true).nullable().fromJson(reader, customScalarAdapters)
          11 -> created_by_user = Created_by_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The four status flags are required booleans. A JSON null for any of them fails in
          // `BooleanAdapter`, and an absent key fails at the matching `!!` below.
          12 -> is_new = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> is_approved = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> is_canceled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> is_rejected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The enum value is converted by `BookingOrigin_ResponseAdapter`, and `nullable()` lets
          // a JSON null through as a Kotlin null.
          16 -> origin = BookingOrigin_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The list may be null, but its elements may not, so `[null, {...}]` fails to parse.
          17 -> invitees = Invitee.obj().list().nullable().fromJson(reader, customScalarAdapters)
          18 -> payment = Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Unlike `online_meeting`, this list has no `nullable()` wrapper, so a JSON null here
          // fails to parse. An empty array is accepted and becomes an empty list.
          19 -> invoices = Invoice.obj().list().fromJson(reader, customScalarAdapters)
          // Like `invitees`, the list as a whole may be null but each element is read through
          // `Online_meeting.obj()` without `nullable()`, so every element must be an object.
          20 -> online_meeting = Online_meeting.obj().list().nullable().fromJson(reader, customScalarAdapters)
          21 -> external_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          22 -> recurrence = Recurrence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fields declared nullable are passed through as read, so an absent key and a JSON null both
      // end up as null. Each `!!` throws a `NullPointerException` when that key was missing from
      // the object. For example, a booking object that lacks only `is_new` fails here even though
      // every other value was read.
      return BookingQuery.Booking(
        booking_id = booking_id!!,
        organization_id = organization_id!!,
        location = location,
        resource = resource,
        title = title,
        notes = notes,
        start_timestamp = start_timestamp!!,
        end_timestamp = end_timestamp!!,
        created_timestamp = created_timestamp!!,
        ended_timestamp = ended_timestamp,
        user = user,
        created_by_user = created_by_user,
        is_new = is_new!!,
        is_approved = is_approved!!,
        is_canceled = is_canceled!!,
        is_rejected = is_rejected!!,
        origin = origin,
        invitees = invitees,
        payment = payment,
        invoices = invoices!!,
        online_meeting = online_meeting,
        external_id = external_id,
        recurrence = recurrence
      )
    }

    /**
     * Writes all 23 keys in the order of `RESPONSE_NAMES`, using the same adapter wrappers as
     * `fromJson` so that `fromJson` can read the output back. Nullable fields are written as JSON
     * null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Booking) {
      writer.name("booking_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.booking_id)

      writer.name("organization_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)

      writer.name("location")
      // `Location` is written without the buffering flag, matching the read, because its adapter
      // has no fragment to replay.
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
      Invitee.obj().list().nullable().toJson(writer, customScalarAdapters, value.invitees)

      writer.name("payment")
      Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)

      writer.name("invoices")
      // `invoices` has no `nullable()` wrapper here because the model field is non-null; an empty
      // list is written as `[]`.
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
   * Reads and writes a plain location object with no fragment, so it never rewinds the reader.
   */
  object Location : Adapter<BookingQuery.Location> {
    val RESPONSE_NAMES: List<String> = listOf("location_id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Location {
      var location_id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> location_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // `location_id` is required, while `name` may be null or absent.
      return BookingQuery.Location(
        location_id = location_id!!,
        name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Location) {
      writer.name("location_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.location_id)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads only `__typename` itself and leaves every other resource field to `ResourceFragment`,
   * which fills `resourceFragment`.
   */
  object Resource : Adapter<BookingQuery.Resource> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Resource {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `__typename` is required, so a resource object without it fails at the `!!` when the
          // model is built.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind returns the reader to the start of this object so the fragment adapter can read the
      // same fields again, since the loop above has already consumed every name it matched.
      // Without the rewind the fragment would see an object positioned at its end and read
      // nothing. This depends on the reader being able to replay the object, which is why the
      // enclosing `Resource.obj(true)` call passes the buffering flag.
      reader.rewind()
      // The fragment adapter starts at the beginning of the same object, so it sees `__typename`
      // as well as its own fields.
      val resourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.Resource(
        __typename = __typename!!,
        resourceFragment = resourceFragment
      )
    }

    /**
     * Writes `__typename`, then lets the fragment adapter write its fields into the same JSON
     * object without opening a nested one. The fragment's fields therefore appear flattened beside
     * `__typename`, which is how `fromJson` expects to find them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Resource) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, value.resourceFragment)
    }
  }

  /**
   * Follows the same read-typename, rewind, delegate pattern as `Resource`, using `UserFragment`
   * for the user fields.
   */
  object User : Adapter<BookingQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind only works because `Booking` reads this object through `User.obj(true)`.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.User(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Has the same shape as `User` and shares `UserFragment`, but builds the separate
   * `Created_by_user` model type.
   */
  object Created_by_user : Adapter<BookingQuery.Created_by_user> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Created_by_user {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in `User`, the rewind relies on `Created_by_user.obj(true)` in `Booking`.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.Created_by_user(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Created_by_user) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Reads one element of the `invitees` list. This adapter does not rewind, so the list reads it
   * with plain `obj()`, while its nested `user` needs the buffered form.
   */
  object Invitee : Adapter<BookingQuery.Invitee> {
    val RESPONSE_NAMES: List<String> = listOf("user", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Invitee {
      var user: BookingQuery.User1? = null
      var status: InviteeStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no `nullable()` wrapper, so an invitee whose `user` is JSON null fails here.
          // The `true` flag is needed because `User1` rewinds.
          0 -> user = User1.obj(true).fromJson(reader, customScalarAdapters)
          1 -> status = InviteeStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so an invitee missing either `user` or `status` throws at the
      // matching `!!`.
      return BookingQuery.Invitee(
        user = user!!,
        status = status!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Invitee) {
      writer.name("user")
      User1.obj(true).toJson(writer, customScalarAdapters, value.user)

      writer.name("status")
      InviteeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Same pattern as `User`, producing the `User1` model type that `Invitee` uses.
   */
  object User1 : Adapter<BookingQuery.User1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.User1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind relies on `Invitee` reading this object through `User1.obj(true)`.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.User1(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.User1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Reads `__typename` and leaves the payment fields to `PaymentFragment`, following the same
   * rewind pattern as `Resource`.
   */
  object Payment : Adapter<BookingQuery.Payment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This works only because `Booking` reads payments through `Payment.obj(true)`.
      reader.rewind()
      val paymentFragment = PaymentFragmentImpl_ResponseAdapter.PaymentFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.Payment(
        __typename = __typename!!,
        paymentFragment = paymentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Payment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaymentFragmentImpl_ResponseAdapter.PaymentFragment.toJson(writer, customScalarAdapters, value.paymentFragment)
    }
  }

  /**
   * Reads and writes one invoice, from its identifiers and parties through its timestamps, status
   * flags, amounts and line items.
   */
  object Invoice : Adapter<BookingQuery.Invoice> {
    /**
     * Holds 17 names, which match branches 0 to 16.
     */
    val RESPONSE_NAMES: List<String> = listOf("invoice_id", "number", "member", "team", "organization", "created_timestamp", "due_timestamp", "paid_timestamp", "is_due", "is_paid", "is_void", "is_overdue", "is_upcoming", "is_processing", "total", "balance", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Invoice {
      var invoice_id: String? = null
      var number: String? = null
      var member: BookingQuery.Member? = null
      var team: BookingQuery.Team? = null
      var organization: BookingQuery.Organization? = null
      var created_timestamp: Int? = null
      var due_timestamp: Int? = null
      var paid_timestamp: Int? = null
      var is_due: Boolean? = null
      var is_paid: Boolean? = null
      var is_void: Boolean? = null
      var is_overdue: Boolean? = null
      var is_upcoming: Boolean? = null
      var is_processing: Boolean? = null
      var total: Double? = null
      var balance: Double? = null
      var items: List<BookingQuery.Item>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // `Member` needs the buffering flag because it rewinds, while `Team` has no fragment and
          // never rewinds, so it is read with plain `obj()`.
          2 -> member = Member.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          // `organization` on an invoice is required and is not wrapped in `nullable()`, while
          // `member` and `team` may be null.
          4 -> organization = Organization.obj(true).fromJson(reader, customScalarAdapters)
          5 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // Both `created_timestamp` and `due_timestamp` are required `Int` values, while
          // `paid_timestamp` below may be null.
          6 -> due_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> paid_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // All six invoice flags are required, so each one must be a JSON boolean that is
          // present.
          8 -> is_due = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> is_paid = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> is_void = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> is_overdue = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> is_upcoming = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> is_processing = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // `total` and `balance` may be null. A JSON number without a fraction, such as 25, is
          // read as the `Double` 25.0.
          14 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          15 -> balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The `items` list is required, and so is each item in it.
          16 -> items = Item.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws at the first `!!` whose key was absent, for example an invoice with no `items` key.
      // An empty `items` array is accepted and gives an empty list.
      return BookingQuery.Invoice(
        invoice_id = invoice_id!!,
        number = number,
        member = member,
        team = team,
        organization = organization!!,
        created_timestamp = created_timestamp!!,
        due_timestamp = due_timestamp!!,
        paid_timestamp = paid_timestamp,
        is_due = is_due!!,
        is_paid = is_paid!!,
        is_void = is_void!!,
        is_overdue = is_overdue!!,
        is_upcoming = is_upcoming!!,
        is_processing = is_processing!!,
        total = total,
        balance = balance,
        items = items!!
      )
    }

    /**
     * Writes all 17 keys in the order of `RESPONSE_NAMES`, with the same wrappers as `fromJson`.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Invoice) {
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)

      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)

      writer.name("member")
      Member.obj(true).nullable().toJson(writer, customScalarAdapters, value.member)

      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)

      writer.name("organization")
      // Written without `nullable()` because the model's `organization` is non-null.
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
   * Unlike the other fragment-backed adapters, this one also reads a field of its own, `user`,
   * next to `__typename`, before handing the rewound object to `MemberFragment`.
   */
  object Member : Adapter<BookingQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Member {
      var __typename: String? = null
      var user: BookingQuery.User2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // `user` is required; there is no `nullable()` wrapper, and a missing key fails at the
          // `!!` below.
          1 -> user = User2.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind happens only after both `__typename` and `user` have been read.
      // `MemberFragment` then rereads the whole object from the start, so a field the fragment
      // also selects is parsed twice. The nested `user` is read through `User2.obj(true)`
      // because `User2` rewinds within its own nested object as well.
      reader.rewind()
      val memberFragment = MemberFragmentImpl_ResponseAdapter.MemberFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.Member(
        __typename = __typename!!,
        user = user!!,
        memberFragment = memberFragment
      )
    }

    /**
     * Writes `__typename` and `user` first, then lets `MemberFragment` add its fields to the same
     * JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Member) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("user")
      User2.obj(true).toJson(writer, customScalarAdapters, value.user)

      MemberFragmentImpl_ResponseAdapter.MemberFragment.toJson(writer, customScalarAdapters, value.memberFragment)
    }
  }

  /**
   * Same pattern as `User`, producing the `User2` model type that `Member` nests.
   */
  object User2 : Adapter<BookingQuery.User2> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.User2 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind relies on `Member` reading `user` through `User2.obj(true)`.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.User2(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.User2) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Reads and writes a plain team object. Unlike `Location.name`, both fields here are required,
   * so a team with a null `name` fails in `StringAdapter`.
   */
  object Team : Adapter<BookingQuery.Team> {
    val RESPONSE_NAMES: List<String> = listOf("team_id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Team {
      var team_id: String? = null
      var name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> team_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingQuery.Team(
        team_id = team_id!!,
        name = name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Team) {
      writer.name("team_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.team_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Reads `__typename` and leaves the rest to `OrganizationFragment`, following the same rewind
   * pattern as `Resource`.
   */
  object Organization : Adapter<BookingQuery.Organization> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Organization {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Relies on `Invoice` reading `organization` through `Organization.obj(true)`.
      reader.rewind()
      val organizationFragment = OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.Organization(
        __typename = __typename!!,
        organizationFragment = organizationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Organization) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.toJson(writer, customScalarAdapters, value.organizationFragment)
    }
  }

  /**
   * Reads and writes one invoice line item. `item_id` is its only optional field.
   */
  object Item : Adapter<BookingQuery.Item> {
    val RESPONSE_NAMES: List<String> = listOf("item_id", "name", "description", "quantity", "price", "origin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Item {
      var item_id: String? = null
      var name: String? = null
      var description: String? = null
      var quantity: Double? = null
      var price: Double? = null
      var origin: BookingQuery.Origin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // `item_id` is read with the nullable adapter, so a line item may have no id.
          0 -> item_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // `quantity` and `price` are required doubles, so a JSON null for either fails here.
          3 -> quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // `origin` is a required plain object with no `nullable()` wrapper, so a JSON null fails
          // here.
          5 -> origin = Origin.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field except `item_id` goes through `!!`, so a missing `name`, `description`,
      // `quantity`, `price` or `origin` throws here.
      return BookingQuery.Item(
        item_id = item_id,
        name = name!!,
        description = description!!,
        quantity = quantity!!,
        price = price!!,
        origin = origin!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Item) {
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
   * Wraps a single required enum, `type`, describing where an invoice item came from.
   */
  object Origin : Adapter<BookingQuery.Origin> {
    val RESPONSE_NAMES: List<String> = listOf("type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Origin {
      var type: InvoiceItemOriginType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no `nullable()` wrapper, so a JSON null `type` fails in the enum adapter, and
          // a missing key fails at the `!!` below.
          0 -> type = InvoiceItemOriginType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return BookingQuery.Origin(
        type = type!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Origin) {
      writer.name("type")
      InvoiceItemOriginType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reads `__typename` and leaves the recurrence fields to `RecurrenceFragment`.
   */
  object Recurrence : Adapter<BookingQuery.Recurrence> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Recurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This is the same rewind-then-fragment pattern as in `Resource`. The enclosing read in
      // `Booking` passes true to `Recurrence.obj(...)` for this reason.
      reader.rewind()
      val recurrenceFragment = RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.fromJson(reader, customScalarAdapters)
      return BookingQuery.Recurrence(
        __typename = __typename!!,
        recurrenceFragment = recurrenceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Recurrence) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.toJson(writer, customScalarAdapters, value.recurrenceFragment)
    }
  }

  /**
   * Reads and writes one online meeting entry. `meeting_id` and `join_url` are required, and the
   * toll numbers and pass code may be null.
   */
  object Online_meeting : Adapter<BookingQuery.Online_meeting> {
    val RESPONSE_NAMES: List<String> = listOf("meeting_id", "join_url", "toll_number", "toll_free_number", "pass_code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingQuery.Online_meeting {
      var meeting_id: String? = null
      var join_url: String? = null
      var toll_number: String? = null
      var toll_free_number: String? = null
      var pass_code: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> meeting_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> join_url = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> toll_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> toll_free_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> pass_code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A meeting missing `meeting_id` or `join_url` throws at its `!!`, while the three optional
      // fields stay null when absent.
      return BookingQuery.Online_meeting(
        meeting_id = meeting_id!!,
        join_url = join_url!!,
        toll_number = toll_number,
        toll_free_number = toll_free_number,
        pass_code = pass_code
      )
    }

    /**
     * Writes all five keys in the order of `RESPONSE_NAMES`, writing null for any optional value
     * that is absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingQuery.Online_meeting) {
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
}
