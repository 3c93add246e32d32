/*
 * Converts the GraphQL invoice fragment between JSON and Kotlin objects for the Apollo client,
 * using one Adapter object per nested type. The InvoiceFragment adapter drives the work: its
 * fromJson walks the invoice fields and hands each nested object or list to a sibling adapter
 * wrapped with obj(), list() and nullable(), and its toJson writes the same fields back in a fixed
 * order through the same wrapped adapters. Member, User, Organization, Tax_summary and
 * Payment_option read their object twice, first for their own names and then after reader.rewind()
 * for an embedded fragment adapter, so their callers wrap them with obj(true). Team, From, Item
 * and Transaction_summary make one pass and are wrapped with plain obj(). Required fields are
 * enforced with !! when each result is built.
 */
package prilatia.net.optixapp.fragment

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
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.InvoiceTransactionType
import prilatia.net.optixapp.type.adapter.InvoiceStatus_ResponseAdapter
import prilatia.net.optixapp.type.adapter.InvoiceTransactionType_ResponseAdapter

/**
 * Groups the adapters so the parent adapter can name its siblings, such as Member or Item, by
 * their short names; every one of them is a stateless object that keeps nothing between calls.
 */
object InvoiceFragmentImpl_ResponseAdapter {
  object InvoiceFragment : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment> {
    /**
     * The position of each name here is the number selectName returns for it and the branch number
     * in fromJson, so inserting or reordering names means renumbering every branch; "status" at
     * position 11 must stay paired with branch 11.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "invoice_id",
      "number",
      "member",
      "team",
      "organization",
      "from",
      "created_timestamp",
      "due_timestamp",
      "expected_invoicing_timestamp",
      "paid_timestamp",
      "is_payable",
      "status",
      "total",
      "subtotal",
      "balance",
      "tax_summary",
      "notes",
      "items",
      "transaction_summary",
      "payment_options",
    )
    /**
     * Collects each field into a nullable local as it appears, in whatever order the JSON lists
     * them, then builds the result once the loop ends; a name that occurs twice leaves the later
     * value, since each branch simply reassigns.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoiceFragment {
      // Each local stays null until its field is read, which lets the constructor call below tell
      // a missing required field from a present one.
      var __invoice_id: String? = null
      var __number: String? = null
      var __member: prilatia.net.optixapp.fragment.InvoiceFragment.Member? = null
      var __team: prilatia.net.optixapp.fragment.InvoiceFragment.Team? = null
      var __organization: prilatia.net.optixapp.fragment.InvoiceFragment.Organization? = null
      var __from: prilatia.net.optixapp.fragment.InvoiceFragment.From? = null
      var __created_timestamp: Int? = null
      var __due_timestamp: Int? = null
      var __expected_invoicing_timestamp: Int? = null
      var __paid_timestamp: Int? = null
      var __is_payable: Boolean? = null
      var __status: InvoiceStatus? = null
      var __total: Double? = null
      var __subtotal: Double? = null
      var __balance: Double? = null
      var __tax_summary: List<prilatia.net.optixapp.fragment.InvoiceFragment.Tax_summary>? = null
      var __notes: String? = null
      var __items: List<prilatia.net.optixapp.fragment.InvoiceFragment.Item>? = null
      var __transaction_summary: List<prilatia.net.optixapp.fragment.InvoiceFragment.Transaction_summary>? = null
      var __payment_options: List<prilatia.net.optixapp.fragment.InvoiceFragment.Payment_option>? = null
      while(true) {
        // Any result outside 0 to 19 ends the loop, so only the twenty listed names are stored.
        when(reader.selectName(RESPONSE_NAMES)) {
          // invoice_id uses the non-null string adapter, so an explicit JSON null is rejected here
          // rather than at the !! below.
          0 -> __invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered with obj(true) because the Member adapter rewinds to reread the object for
          // its fragment; nullable() lets a JSON null member become a null property.
          2 -> __member = Member.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          3 -> __team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          // Organization is required and also buffered for its rewind; with no nullable() wrapper,
          // a JSON null here is rejected.
          4 -> __organization = Organization.obj(true).fromJson(reader,
              customScalarAdapters)
          // From needs no buffering, since its adapter reads its object in a single pass.
          5 -> __from = From.obj().fromJson(reader, customScalarAdapters)
          6 -> __created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> __due_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> __expected_invoicing_timestamp =
              NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> __paid_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> __is_payable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // status goes through the enum adapter and is required, so a built invoice always
          // carries a status.
          11 -> __status = InvoiceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          12 -> __total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          13 -> __subtotal = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> __balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // tax_summary, like payment_options, may be null as a list, but its entries may not.
          15 -> __tax_summary = Tax_summary.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          16 -> __notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // items is a required list of required entries. A null or absent list makes the items!!
          // check below throw.
          17 -> __items = Item.obj().list().fromJson(reader, customScalarAdapters)
          // Transaction_summary entries are read in a single pass, so this list uses plain obj(),
          // unlike tax_summary and payment_options.
          18 -> __transaction_summary =
              Transaction_summary.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          19 -> __payment_options = Payment_option.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked here with !!. For example, JSON that lacks "due_timestamp"
      // leaves __due_timestamp null and this call throws NullPointerException, while a missing
      // "notes" just yields notes = null.
      return prilatia.net.optixapp.fragment.InvoiceFragment(
        invoice_id = __invoice_id!!,
        number = __number,
        member = __member,
        team = __team,
        organization = __organization!!,
        from = __from!!,
        created_timestamp = __created_timestamp!!,
        due_timestamp = __due_timestamp!!,
        expected_invoicing_timestamp = __expected_invoicing_timestamp,
        paid_timestamp = __paid_timestamp,
        is_payable = __is_payable!!,
        status = __status!!,
        total = __total,
        subtotal = __subtotal,
        balance = __balance,
        tax_summary = __tax_summary,
        notes = __notes,
        items = __items!!,
        transaction_summary = __transaction_summary,
        payment_options = __payment_options
      )
    }

    /**
     * Writes only name and value pairs; opening and closing the invoice object is left to the
     * caller, the same way obj() supplies the braces for the nested adapters below. Field order
     * matches RESPONSE_NAMES, though fromJson does not depend on it.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment
    ) {
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)

      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)

      // Uses the same obj(true).nullable() chain as fromJson, so a null member is written as JSON
      // null and a present one is written as an object.
      writer.name("member")
      Member.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.member)

      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)

      writer.name("organization")
      Organization.obj(true).toJson(writer, customScalarAdapters,
          value.organization)

      writer.name("from")
      From.obj().toJson(writer, customScalarAdapters, value.from)

      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)

      writer.name("due_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.due_timestamp)

      writer.name("expected_invoicing_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.expected_invoicing_timestamp)

      writer.name("paid_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.paid_timestamp)

      writer.name("is_payable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_payable)

      writer.name("status")
      InvoiceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)

      writer.name("total")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)

      writer.name("subtotal")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.subtotal)

      writer.name("balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.balance)

      writer.name("tax_summary")
      Tax_summary.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.tax_summary)

      writer.name("notes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)

      // items is written without nullable(), matching its non-null property.
      writer.name("items")
      Item.obj().list().toJson(writer, customScalarAdapters, value.items)

      writer.name("transaction_summary")
      Transaction_summary.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.transaction_summary)

      writer.name("payment_options")
      Payment_option.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.payment_options)
    }
  }

  /**
   * Adapts one tax summary entry; apart from __typename, all of its content comes from
   * TaxSummaryItemFragment.
   */
  object Tax_summary : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Tax_summary> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
    /**
     * The first pass takes only __typename. After the rewind, TaxSummaryItemFragment's adapter
     * reads the object again from its start, so the object is consumed twice and must be buffered,
     * which the obj(true) in the parent provides.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoiceFragment.Tax_summary {
      var __typename: String? = null
      var taxSummaryItemFragment: TaxSummaryItemFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      taxSummaryItemFragment = TaxSummaryItemFragmentImpl_ResponseAdapter.TaxSummaryItemFragment.fromJson(reader, customScalarAdapters)
      // Both values are required, so an entry without __typename throws here.
      return prilatia.net.optixapp.fragment.InvoiceFragment.Tax_summary(
        __typename = __typename!!,
        taxSummaryItemFragment = taxSummaryItemFragment!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment.Tax_summary
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same object right after __typename, so the
      // JSON stays flat instead of nesting the fragment under a key.
      TaxSummaryItemFragmentImpl_ResponseAdapter.TaxSummaryItemFragment.toJson(writer, customScalarAdapters, value.taxSummaryItemFragment)
    }
  }

  /**
   * Adapts one transaction summary line in a single pass over its three fields.
   */
  object Transaction_summary : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Transaction_summary> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
      "type",
      "total",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoiceFragment.Transaction_summary {
      var __description: String? = null
      var __type: InvoiceTransactionType? = null
      var __total: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // type is decoded by the enum adapter wrapped in nullable(), so a JSON null type is
          // accepted.
          1 -> __type = InvoiceTransactionType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> __total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is optional, so an empty object {} produces Transaction_summary(null, null,
      // null) without error.
      return prilatia.net.optixapp.fragment.InvoiceFragment.Transaction_summary(
        description = __description,
        type = __type,
        total = __total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment.Transaction_summary
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("type")
      InvoiceTransactionType_ResponseAdapter.nullable().toJson(writer,
          customScalarAdapters, value.type)

      writer.name("total")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Adapts one payment option entry the same way as Tax_summary, with InvoicePaymentOptionFragment
   * supplying all content other than __typename.
   */
  object Payment_option : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Payment_option> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoiceFragment.Payment_option {
      var __typename: String? = null
      var invoicePaymentOptionFragment: InvoicePaymentOptionFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      invoicePaymentOptionFragment =
          InvoicePaymentOptionFragmentImpl_ResponseAdapter.InvoicePaymentOptionFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.InvoiceFragment.Payment_option(
        __typename = __typename!!,
        invoicePaymentOptionFragment = invoicePaymentOptionFragment!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment.Payment_option
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Appends the fragment's fields to the same object after __typename.
      InvoicePaymentOptionFragmentImpl_ResponseAdapter.InvoicePaymentOptionFragment.toJson(writer, customScalarAdapters, value.invoicePaymentOptionFragment)
    }
  }

  /**
   * Adapts the invoice's team in one pass; both of its fields are required even though the team
   * itself may be null.
   */
  object Team : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "team_id",
      "name",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.InvoiceFragment.Team {
      var __team_id: String? = null
      var __name: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __team_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For {"team_id":"t1","name":"A"}, selectName yields 0, then 1, then a value outside the
      // range that ends the loop, giving Team("t1","A"); dropping "name" throws at name!!.
      return prilatia.net.optixapp.fragment.InvoiceFragment.Team(
        team_id = __team_id!!,
        name = __name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment.Team
    ) {
      writer.name("team_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.team_id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Adapts one line item, in which only item_id is optional.
   */
  object Item : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Item> {
    val RESPONSE_NAMES: List<String> = listOf(
      "item_id",
      "name",
      "description",
      "quantity",
      "price",
      "subtotal",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.InvoiceFragment.Item {
      var __item_id: String? = null
      var __name: String? = null
      var __description: String? = null
      var __quantity: Double? = null
      var __price: Double? = null
      var __subtotal: Double? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __item_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __description = StringAdapter.fromJson(reader, customScalarAdapters)
          // quantity, price and subtotal are read as non-null doubles, so a JSON null in any of
          // them is rejected while reading.
          3 -> __quantity = DoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> __price = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> __subtotal = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return prilatia.net.optixapp.fragment.InvoiceFragment.Item(
        item_id = __item_id,
        name = __name!!,
        description = __description!!,
        quantity = __quantity!!,
        price = __price!!,
        subtotal = __subtotal!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.InvoiceFragment.Item) {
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

      writer.name("subtotal")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.subtotal)
    }
  }

  /**
   * Adapts the invoice's From object, whose two fields are both nullable.
   */
  object From : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.From> {
    val RESPONSE_NAMES: List<String> = listOf(
      "tax_number",
      "payment_instructions",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.InvoiceFragment.From {
      var __tax_number: String? = null
      var __payment_instructions: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __tax_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __payment_instructions =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An empty object yields From(null, null), which still satisfies the parent's requirement
      // that from be present.
      return prilatia.net.optixapp.fragment.InvoiceFragment.From(
        tax_number = __tax_number,
        payment_instructions = __payment_instructions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.InvoiceFragment.From) {
      writer.name("tax_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tax_number)

      writer.name("payment_instructions")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payment_instructions)
    }
  }

  /**
   * Adapts the invoice member by combining its own user field with MemberFragment's fields read
   * from the same object.
   */
  object Member : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "user",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.InvoiceFragment.Member {
      var __typename: String? = null
      var user: prilatia.net.optixapp.fragment.InvoiceFragment.User? = null
      var memberFragment: MemberFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // user is itself buffered with obj(true) because the User adapter also rewinds for its
          // fragment, so reading a member involves two nested double passes.
          1 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      // MemberFragment starts again at the beginning of the member object, after this adapter has
      // already taken __typename and user from it; the values from the first pass are kept
      // alongside what it returns.
      memberFragment = MemberFragmentImpl_ResponseAdapter.MemberFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.InvoiceFragment.Member(
        __typename = __typename!!,
        user = user!!,
        memberFragment = memberFragment!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment.Member
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      // The fragment's fields follow __typename and user within the same member object.
      MemberFragmentImpl_ResponseAdapter.MemberFragment.toJson(writer, customScalarAdapters, value.memberFragment)
    }
  }

  /**
   * Adapts the member's user, which holds only __typename plus the UserFragment read in a second
   * pass.
   */
  object User : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.User> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.InvoiceFragment.User {
      var __typename: String? = null
      var userFragment: UserFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader,
          customScalarAdapters)
      // Both parts are required, so a user object without __typename throws here.
      return prilatia.net.optixapp.fragment.InvoiceFragment.User(
        __typename = __typename!!,
        userFragment = userFragment!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.InvoiceFragment.User) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  /**
   * Adapts the organization, whose content beyond __typename comes from OrganizationFragment, read
   * after the rewind.
   */
  object Organization : Adapter<prilatia.net.optixapp.fragment.InvoiceFragment.Organization> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        prilatia.net.optixapp.fragment.InvoiceFragment.Organization {
      var __typename: String? = null
      var organizationFragment: OrganizationFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment's fields
      reader.rewind()
      organizationFragment =
          OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.InvoiceFragment.Organization(
        __typename = __typename!!,
        organizationFragment = organizationFragment!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: prilatia.net.optixapp.fragment.InvoiceFragment.Organization
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As with the other fragments, the organization fragment writes into the still-open object
      // after __typename.
      OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.toJson(writer, customScalarAdapters, value.organizationFragment)
    }
  }
}
