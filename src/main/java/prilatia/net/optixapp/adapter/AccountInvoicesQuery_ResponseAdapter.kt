/*
 * Converts the JSON response of the account invoices query into AccountInvoicesQuery model objects
 * and writes those objects back to JSON. Data holds AccountInvoices, which holds the total and a
 * list of Data1 invoices, and each invoice holds Member, Team, Organization and From, with Member
 * holding User. Every fromJson loops over the object's keys by name, so key order in the JSON does
 * not matter, and then throws on any required field that never appeared. Organization, Member and
 * User read their own fields, rewind, and let a fragment adapter read the same object again, so
 * their enclosing adapters must wrap them in buffered obj(true).
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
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
import prilatia.net.optixapp.AccountInvoicesQuery
import prilatia.net.optixapp.fragment.MemberFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.OrganizationFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.fragment.UserFragmentImpl_ResponseAdapter
import prilatia.net.optixapp.type.InvoiceStatus
import prilatia.net.optixapp.type.adapter.InvoiceStatus_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RedundantSuspendModifier",
    "UNCHECKED_CAST", "IncorrectFormatting")
object AccountInvoicesQuery_ResponseAdapter {
  object Data : Adapter<AccountInvoicesQuery.Data> {
    /**
     * The position of each name is the index that selectName returns, so it must match the branch
     * numbers in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "accountInvoices"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.Data {
      // This stays null until the key is read, which lets the !! after the loop detect a missing
      // field.
      var accountInvoices: AccountInvoicesQuery.AccountInvoices? = null

      while (true) {
        // The loop matches keys by their position in RESPONSE_NAMES and stops on any result that
        // is not a listed index. A key that appears twice is assigned twice, so the later value
        // wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accountInvoices = AccountInvoices.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without accountInvoices throws a NullPointerException here rather than
      // producing a partial Data.
      return AccountInvoicesQuery.Data(
        accountInvoices = accountInvoices!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.Data
    ) {
      // No beginObject is written here, because the obj() wrapper around this adapter opens and
      // closes the enclosing object.
      writer.name("accountInvoices")
      AccountInvoices.obj().toJson(writer, customScalarAdapters, value.accountInvoices)
    }
  }

  object AccountInvoices : Adapter<AccountInvoicesQuery.AccountInvoices> {
    /**
     * Traced example: for {"data":[],"total":3}, selectName returns 1 and then 0, and the loop
     * ends on the next call, giving total 3 and an empty list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "total",
      "data"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.AccountInvoices {
      var total: Int? = null
      var data: List<AccountInvoicesQuery.Data1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // IntAdapter does not accept null, so a JSON null for total fails here instead of at the
          // !! below.
          0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
          // Neither the list nor its elements may be null: a null list or a missing
          // "data" key fails on the !! below.
          1 -> data = Data1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccountInvoicesQuery.AccountInvoices(
        total = total!!,
        data = data!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.AccountInvoices
    ) {
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("data")
      // The list is written in its stored order, and each element is wrapped in its own object by
      // obj().
      Data1.obj().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data1 : Adapter<AccountInvoicesQuery.Data1> {
    /**
     * Index 0 is invoice_id and index 12 is total; reordering this list without renumbering the
     * when branches would store values in the wrong fields.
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
      "total"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.Data1 {
      var invoice_id: String? = null
      var number: String? = null
      var member: AccountInvoicesQuery.Member? = null
      var team: AccountInvoicesQuery.Team? = null
      var organization: AccountInvoicesQuery.Organization? = null
      var from: AccountInvoicesQuery.From? = null
      // Timestamps are read as 32-bit Int values, so any JSON number outside the Int range cannot
      // be stored in these fields.
      var created_timestamp: Int? = null
      var due_timestamp: Int? = null
      var expected_invoicing_timestamp: Int? = null
      var paid_timestamp: Int? = null
      var is_payable: Boolean? = null
      var status: InvoiceStatus? = null
      var total: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> invoice_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Member is read with obj(true) because Member.fromJson rewinds the reader, which needs
          // the object buffered. With nullable(), a JSON null gives a null member without entering
          // Member.fromJson.
          2 -> member = Member.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          // Organization also rewinds the reader and so is buffered, but without nullable() a JSON
          // null here fails inside the adapter.
          4 -> organization = Organization.obj(true).fromJson(reader, customScalarAdapters)
          5 -> from = From.obj().fromJson(reader, customScalarAdapters)
          6 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> due_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> expected_invoicing_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> paid_timestamp = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> is_payable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The status string is turned into an InvoiceStatus by its own adapter, and the !! below
          // rejects a missing status.
          11 -> status = InvoiceStatus_ResponseAdapter.fromJson(reader, customScalarAdapters)
          12 -> total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Eight of the thirteen fields are required and checked with !!, while number, member, team,
      // expected_invoicing_timestamp, paid_timestamp and total may be null or absent.
      return AccountInvoicesQuery.Data1(
        invoice_id = invoice_id!!,
        number = number,
        member = member,
        team = team,
        organization = organization!!,
        from = from!!,
        created_timestamp = created_timestamp!!,
        due_timestamp = due_timestamp!!,
        expected_invoicing_timestamp = expected_invoicing_timestamp,
        paid_timestamp = paid_timestamp,
        is_payable = is_payable!!,
        status = status!!,
        total = total
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.Data1
    ) {
      writer.name("invoice_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.invoice_id)
      writer.name("number")
      // A null number is written as a JSON null, so the key is present in the output even when it
      // has no value.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("member")
      // The same buffered, nullable wrapper as in fromJson keeps the writing path symmetric with
      // the reading path.
      Member.obj(true).nullable().toJson(writer, customScalarAdapters, value.member)
      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)
      writer.name("organization")
      Organization.obj(true).toJson(writer, customScalarAdapters, value.organization)
      writer.name("from")
      From.obj().toJson(writer, customScalarAdapters, value.from)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
      writer.name("due_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.due_timestamp)
      writer.name("expected_invoicing_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expected_invoicing_timestamp)
      writer.name("paid_timestamp")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.paid_timestamp)
      writer.name("is_payable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_payable)
      writer.name("status")
      InvoiceStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("total")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  object Organization : Adapter<AccountInvoicesQuery.Organization> {
    /**
     * Only __typename is read directly; every other field of this object is left for the
     * organization fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.Organization {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // rewind moves the buffered reader back to the start of this object, so the fragment adapter
      // can see every key, including __typename. Without the obj(true) buffering at the call site,
      // rewinding is not possible.
      reader.rewind()
      // The fragment adapter reads the object from its first key, and its result is stored beside
      // __typename in the Organization.
      val organizationFragment = OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.fromJson(reader, customScalarAdapters)

      return AccountInvoicesQuery.Organization(
        __typename = __typename!!,
        organizationFragment = organizationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.Organization
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same open object with no key of its own, right
      // after __typename.
      OrganizationFragmentImpl_ResponseAdapter.OrganizationFragment.toJson(writer, customScalarAdapters, value.organizationFragment)
    }
  }

  object Member : Adapter<AccountInvoicesQuery.Member> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "user"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.Member {
      // Both fields are required, so a Member object without a user key fails at user!! even when
      // the fragment reads successfully.
      var __typename: String? = null
      var user: AccountInvoicesQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // User also rewinds, so it is buffered too; it is a nested object inside the already
          // buffered Member object.
          1 -> user = User.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding here re-reads the whole Member object, user included, for the member fragment,
      // after the loop has consumed it once.
      reader.rewind()
      val memberFragment = MemberFragmentImpl_ResponseAdapter.MemberFragment.fromJson(reader, customScalarAdapters)

      return AccountInvoicesQuery.Member(
        __typename = __typename!!,
        user = user!!,
        memberFragment = memberFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.Member
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("user")
      User.obj(true).toJson(writer, customScalarAdapters, value.user)
      // The member fragment writes after user, into the same object, so any key the fragment
      // shares with these fields is written twice.
      MemberFragmentImpl_ResponseAdapter.MemberFragment.toJson(writer, customScalarAdapters, value.memberFragment)
    }
  }

  object User : Adapter<AccountInvoicesQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.User {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Any other key of the user object is passed over by this loop and left for the user
          // fragment after the rewind.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Team and From never call rewind, which is why their call sites use plain obj() without
      // buffering.
      reader.rewind()
      val userFragment = UserFragmentImpl_ResponseAdapter.UserFragment.fromJson(reader, customScalarAdapters)

      return AccountInvoicesQuery.User(
        __typename = __typename!!,
        userFragment = userFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.User
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      UserFragmentImpl_ResponseAdapter.UserFragment.toJson(writer, customScalarAdapters, value.userFragment)
    }
  }

  object Team : Adapter<AccountInvoicesQuery.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "team_id",
      "name"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.Team {
      // Team has no fragment, and both of its fields are required strings that are checked after
      // the loop.
      var team_id: String? = null
      var name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> team_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccountInvoicesQuery.Team(
        team_id = team_id!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.Team
    ) {
      writer.name("team_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.team_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object From : Adapter<AccountInvoicesQuery.From> {
    val RESPONSE_NAMES: List<String> = listOf(
      "tax_number",
      "payment_instructions"
    )

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): AccountInvoicesQuery.From {
      // Both fields accept null, so an empty object {} yields a From whose two fields are null
      // rather than an error.
      var tax_number: String? = null
      var payment_instructions: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tax_number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> payment_instructions = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AccountInvoicesQuery.From(
        tax_number = tax_number,
        payment_instructions = payment_instructions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountInvoicesQuery.From
    ) {
      // Both keys are always written, with JSON null where the value is null, so a round trip
      // keeps the keys even when they were absent on input.
      writer.name("tax_number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tax_number)
      writer.name("payment_instructions")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payment_instructions)
    }
  }
}
