/*
 * Converts booking-set GraphQL response JSON to and from the BookingSetFragment model classes. The
 * root adapter reads six fields and passes nested objects to the adapter objects further down.
 * Booking in turn uses Resource, Payment, Available_payment and Invitee, and Invitee uses User.
 * Each nested adapter whose model holds a fragment reads __typename, rewinds the reader and lets
 * the fragment's adapter read the same JSON object again, so callers wrap those adapters with
 * obj(true) to get a buffered object. Writing follows the same tree, putting fragment fields into
 * the enclosing object.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.type.adapter.InviteeStatus_ResponseAdapter

/**
 * Holds one Adapter object per model type. Each object keeps only its fixed RESPONSE_NAMES list,
 * so the same instances serve every read and write.
 */
object BookingSetFragmentImpl_ResponseAdapter {

  /**
   * fromJson and toJson never call beginObject or endObject, so the reader or writer must already
   * be inside the object, as the obj() wrapper used for the nested types provides.
   */
  object BookingSetFragment : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment> {
    /**
     * A name's position in this list is its branch number in fromJson's when, so reordering or
     * inserting names means renumbering those branches; for example "owner" at index 2 is handled
     * by branch 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("booking_session_id", "account", "owner", "created_by_user", "recurrence", "bookings")

    /**
     * Each field goes into a nullable local as it appears, so JSON keys may come in any order, and
     * a key repeated in the input overwrites the earlier value. Required fields are then forced
     * with !!, so a missing booking_session_id, account, owner or bookings key throws
     * NullPointerException and no partial object is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment {
      var _booking_session_id: String? = null
      var _account: prilatia.net.optixapp.fragment.BookingSetFragment.Account? = null
      var _owner: prilatia.net.optixapp.fragment.BookingSetFragment.Owner? = null
      var _created_by_user: prilatia.net.optixapp.fragment.BookingSetFragment.Created_by_user? = null
      var _recurrence: prilatia.net.optixapp.fragment.BookingSetFragment.Recurrence? = null
      var _bookings: List<prilatia.net.optixapp.fragment.BookingSetFragment.Booking>? = null
      // selectName matches the next key against RESPONSE_NAMES and returns its index, and the
      // reader skips keys that are not in the list. Once the object has no keys left, the returned
      // value matches no branch, and the else branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _booking_session_id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for a buffered object because Account.fromJson rewinds to read the same
          // object a second time, and that rewind depends on the buffering.
          1 -> _account = Account.obj(true).fromJson(reader, customScalarAdapters)
          2 -> _owner = Owner.obj(true).fromJson(reader, customScalarAdapters)
          // Unlike account and owner, created_by_user and recurrence go through nullable(), so a
          // JSON null or a missing key leaves the local null and the constructor accepts it.
          3 -> _created_by_user = Created_by_user.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _recurrence = Recurrence.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The list itself is required, and so is every entry. Booking.obj() has no buffering
          // because Booking reads its object only once.
          5 -> _bookings = Booking.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: for keys in the order bookings, owner, account, booking_session_id, branches 5,
      // 2, 1 and 0 fill the locals, and the result matches the declared order. If recurrence never
      // appears, it stays null.
      return prilatia.net.optixapp.fragment.BookingSetFragment(
        booking_session_id = _booking_session_id!!,
        account = _account!!,
        owner = _owner!!,
        created_by_user = _created_by_user,
        recurrence = _recurrence,
        bookings =_bookings!!
      )
    }

    /**
     * Writes every key in RESPONSE_NAMES order, including created_by_user and recurrence when they
     * are null. For those, nullable() writes an explicit JSON null instead of leaving out the key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment) {
      writer.name("booking_session_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.booking_session_id)
      writer.name("account")
      // This obj(true) matches the one in fromJson. Account.toJson writes its fragment fields
      // straight into this same nested object.
      Account.obj(true).toJson(writer, customScalarAdapters, value.account)
      writer.name("owner")
      Owner.obj(true).toJson(writer, customScalarAdapters, value.owner)
      writer.name("created_by_user")
      Created_by_user.obj(true).nullable().toJson(writer, customScalarAdapters, value.created_by_user)
      writer.name("recurrence")
      Recurrence.obj(true).nullable().toJson(writer, customScalarAdapters, value.recurrence)
      writer.name("bookings")
      Booking.obj().list().toJson(writer, customScalarAdapters, value.bookings)
    }
  }

  /**
   * Models an account node as its __typename plus an AccountFragment, both read from one JSON
   * object in two passes.
   */
  object Account : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Account> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * The first pass picks out only __typename and skips every other key, leaving the fragment's
     * fields for the second pass after the rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // After the rewind, the fragment adapter reads from the object's first key again, __typename
      // included, so this adapter does not have to list the fragment's fields.
      val mapperfragments : AccountFragment = AccountFragmentImpl_ResponseAdapter.AccountFragment.fromJson(reader, customScalarAdapters)
      // __typename!! throws if the key was absent, even when the fragment pass has already
      // succeeded.
      return prilatia.net.optixapp.fragment.BookingSetFragment.Account(
        __typename = __typename!!,
        accountFragment = mapperfragments
      )

    }

    /**
     * Writes __typename and the fragment's fields as sibling keys of one object, matching the
     * single object that fromJson reads twice.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Account) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : AccountFragment = value.accountFragment
      // The fragment adapter adds its keys after __typename inside the object that obj() opened
      // around this call.
      AccountFragmentImpl_ResponseAdapter.AccountFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * Uses the same two-pass scheme as Account, but the second pass builds a UserFragment.
   * Created_by_user and User below have the same shape and use the same fragment adapter.
   */
  object Owner : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Owner> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Owner {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // Because the rewind comes first, this read starts at the object's first key rather than
      // where the __typename loop stopped.
      val mapperfragments : UserFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.Owner(
        __typename = __typename!!,
        userFragment = mapperfragments
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Owner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : UserFragment = value.userFragment
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * In this file it is reached only through nullable() from the root adapter, so this fromJson
   * runs only when the JSON value is an object and never sees a null.
   */
  object Created_by_user : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Created_by_user> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Created_by_user {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The UserFragment is read from the same object as __typename, so both describe the same
      // user.
      val mapperfragments : UserFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.Created_by_user(
        __typename = __typename!!,
        userFragment = mapperfragments
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Created_by_user) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : UserFragment = value.userFragment
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * A two-pass reader whose second pass fills a RecurrenceFragment. Like Created_by_user, it is
   * reached only for non-null values.
   */
  object Recurrence : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Recurrence> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Recurrence {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The RecurrenceFragment adapter needs the reader to be back at the object's start, which
      // the rewind above provides.
      val mapperfragments : RecurrenceFragment = RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.Recurrence(
        __typename = __typename!!,
        recurrenceFragment = mapperfragments
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Recurrence) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : RecurrenceFragment = value.recurrenceFragment
      // Recurrence fragment keys go next to __typename inside the recurrence object.
      RecurrenceFragmentImpl_ResponseAdapter.RecurrenceFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * Unlike the other object adapters here, Booking mixes scalars with nested lists and objects and
   * never selects __typename.
   */
  object Booking : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Booking> {
    /**
     * Index to branch works as in the root adapter. For example, "is_confirmed" is at index 8, so
     * branch 8 fills _is_confirmed, and the eighteen names must stay aligned with branches 0 to
     * 17.
     */
    val RESPONSE_NAMES: List<String> = listOf("booking_id", "start_timestamp", "end_timestamp", "ended_manually_timestamp", "resource_id", "resources", "payment", "available_payments", "is_confirmed", "is_canceled", "is_recurring", "is_recurrence_exception", "source", "title", "notes", "invitees", "create_online_meeting", "external_id")

    /**
     * booking_id, ended_manually_timestamp, payment, available_payments, source, title, notes,
     * invitees and external_id may be null or missing. Every other field ends in !! below and
     * throws NullPointerException when absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Booking {
      var _booking_id: String? = null
      var _start_timestamp: Int? = null
      var _end_timestamp: Int? = null
      var _ended_manually_timestamp: Int? = null
      var _resource_id: List<String>? = null
      var _resources: List<prilatia.net.optixapp.fragment.BookingSetFragment.Resource>? = null
      var _payment: prilatia.net.optixapp.fragment.BookingSetFragment.Payment? = null
      var _available_payments: List<prilatia.net.optixapp.fragment.BookingSetFragment.Available_payment>? = null
      var _is_confirmed: Boolean? = null
      var _is_canceled: Boolean? = null
      var _is_recurring: Boolean? = null
      var _is_recurrence_exception: Boolean? = null
      var _source: String? = null
      var _title: String? = null
      var _notes: String? = null
      var _invitees: List<prilatia.net.optixapp.fragment.BookingSetFragment.Invitee>? = null
      var _create_online_meeting: Boolean? = null
      var _external_id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // booking_id is read with the nullable string adapter, so a JSON null here is kept
          // rather than rejected.
          0 -> _booking_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both timestamps are read as Kotlin Int, which limits them to the 32-bit signed range.
          1 -> _start_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _ended_manually_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // resource_id is a required list whose entries go through StringAdapter, not its
          // nullable variant.
          4 -> _resource_id = StringAdapter.list().fromJson(reader, customScalarAdapters)
          // Each resources element is buffered because Resource.fromJson rewinds inside its own
          // object.
          5 -> _resources = Resource.obj(true).list().fromJson(reader, customScalarAdapters)
          6 -> _payment = Payment.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // In the order list().nullable(), the whole list may be null but each element in it must
          // be an object. nullable().list() would instead allow null elements in a non-null list.
          7 -> _available_payments = Available_payment.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _is_confirmed = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _is_canceled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _is_recurring = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _is_recurrence_exception = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Invitee entries are read unbuffered since Invitee itself never rewinds. Its nested
          // user is buffered on its own through User.obj(true).
          15 -> _invitees = Invitee.obj().list().nullable().fromJson(reader, customScalarAdapters)
          16 -> _create_online_meeting = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _external_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: if a booking's JSON lacks "is_canceled", every other local is filled, then
      // is_canceled = _is_canceled!! throws NullPointerException and no Booking is built.
      return prilatia.net.optixapp.fragment.BookingSetFragment.Booking(
        booking_id = _booking_id,
        start_timestamp = _start_timestamp!!,
        end_timestamp = _end_timestamp!!,
        ended_manually_timestamp = _ended_manually_timestamp,
        resource_id = _resource_id!!,
        resources = _resources!!,
        payment = _payment,
        available_payments = _available_payments,
        is_confirmed = _is_confirmed!!,
        is_canceled = _is_canceled!!,
        is_recurring = _is_recurring!!,
        is_recurrence_exception = _is_recurrence_exception!!,
        source = _source,
        title = _title,
        notes = _notes,
        invitees = _invitees,
        create_online_meeting = _create_online_meeting!!,
        external_id = _external_id
      )
    }

    /**
     * Writes the same eighteen keys in RESPONSE_NAMES order and writes explicit nulls for the
     * optional ones. A read followed by a write therefore has every key present, even where the
     * input left a key out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Booking) {
      writer.name("booking_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.booking_id)
      writer.name("start_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
      writer.name("end_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.end_timestamp)
      writer.name("ended_manually_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ended_manually_timestamp)
      writer.name("resource_id")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.resource_id)
      writer.name("resources")
      Resource.obj(true).list().toJson(writer, customScalarAdapters, value.resources)
      writer.name("payment")
      Payment.obj(true).nullable().toJson(writer, customScalarAdapters, value.payment)
      writer.name("available_payments")
      // Each adapter chain here must match the one in fromJson, such as list().nullable() for
      // available_payments, so that written JSON has the shape fromJson reads back.
      Available_payment.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.available_payments)
      writer.name("is_confirmed")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_confirmed)
      writer.name("is_canceled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_canceled)
      writer.name("is_recurring")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_recurring)
      writer.name("is_recurrence_exception")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_recurrence_exception)
      writer.name("source")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
      writer.name("invitees")
      // A null invitees list is written as JSON null, while a non-null list writes each entry
      // through Invitee.toJson.
      Invitee.obj().list().nullable().toJson(writer, customScalarAdapters, value.invitees)
      writer.name("create_online_meeting")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.create_online_meeting)
      writer.name("external_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.external_id)
    }
  }

  /**
   * A two-pass reader pairing __typename with a ResourceFragment. In this file it is used for each
   * element of a booking's resources list.
   */
  object Resource : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Resource> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Resource {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // The rewind lets the ResourceFragment adapter start over on the same resource object.
      val mapperfragments : ResourceFragment = ResourceFragmentImpl_ResponseAdapter.ResourceFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.Resource(
        __typename = __typename!!,
        resourceFragment = mapperfragments
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Resource) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : ResourceFragment = value.resourceFragment
      ResourceFragmentImpl_ResponseAdapter.ResourceFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * A two-pass reader for a booking's single optional payment, producing a BookingPaymentFragment.
   */
  object Payment : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Payment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val mapperfragments : BookingPaymentFragment = BookingPaymentFragmentImpl_ResponseAdapter.BookingPaymentFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.Payment(
        __typename = __typename!!,
        bookingPaymentFragment = mapperfragments
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Payment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : BookingPaymentFragment = value.bookingPaymentFragment
      BookingPaymentFragmentImpl_ResponseAdapter.BookingPaymentFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * Reads like Payment with the same BookingPaymentFragment adapter, but for each element of
   * available_payments. It stays a separate object because it builds a different model class.
   */
  object Available_payment : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Available_payment> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Available_payment {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      val mapperfragments : BookingPaymentFragment = BookingPaymentFragmentImpl_ResponseAdapter.BookingPaymentFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.Available_payment(
        __typename = __typename!!,
        bookingPaymentFragment = mapperfragments
      )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Available_payment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : BookingPaymentFragment = value.bookingPaymentFragment
      BookingPaymentFragmentImpl_ResponseAdapter.BookingPaymentFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }

  /**
   * Reads a user object and a status value in a single pass and selects no __typename.
   */
  object Invitee : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.Invitee> {
    val RESPONSE_NAMES: List<String> = listOf("user", "status")

    /**
     * Both fields are required, so a missing user or status key ends in NullPointerException at
     * the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.Invitee {
      var _user: prilatia.net.optixapp.fragment.BookingSetFragment.User? = null
      var _status: InviteeStatus? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // user is buffered because User.fromJson rewinds to read its UserFragment from the same
          // object.
          0 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _status = InviteeStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.BookingSetFragment.Invitee(
        user = _user!!,
        status = _status!!
      )
    }

    /**
     * Writes the keys in the order user, status. The user's fragment fields go inside the nested
     * user object, not next to status.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.Invitee) {
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      writer.name("status")
      InviteeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }

  /**
   * Has the same two-pass shape as Owner and Created_by_user, here for the user nested in each
   * invitee.
   */
  object User : Adapter<prilatia.net.optixapp.fragment.BookingSetFragment.User> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.BookingSetFragment.User {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // This pass runs even if the first pass found no __typename. In that case the failure only
      // shows at the !! below.
      val mapperfragments : UserFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.BookingSetFragment.User(
        __typename = __typename!!,
        userFragment = mapperfragments
      )

    }

    /**
     * Writes __typename and the UserFragment's keys into the user object that Invitee.toJson
     * opened through obj(true).
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.BookingSetFragment.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      val mapperfragments : UserFragment = value.userFragment
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, mapperfragments)
    }
  }
}
