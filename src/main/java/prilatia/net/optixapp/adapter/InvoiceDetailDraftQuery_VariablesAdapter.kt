/*
 * Writes the four required variables of InvoiceDetailDraftQuery (member_id, team_id,
 * organization_id and expected_invoicing_timestamp) in that order into an object the caller has
 * opened. None is Optional, so each is always sent, and fromJson always throws since variables are
 * never parsed.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import prilatia.net.optixapp.InvoiceDetailDraftQuery

public object InvoiceDetailDraftQuery_VariablesAdapter : Adapter<InvoiceDetailDraftQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvoiceDetailDraftQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceDetailDraftQuery,
  ) {
    writer.name("member_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.member_id)
    writer.name("team_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.team_id)
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("expected_invoicing_timestamp")
    // expected_invoicing_timestamp goes through IntAdapter, so it must fit a Kotlin Int and cannot
    // be null.
    IntAdapter.toJson(writer, customScalarAdapters, value.expected_invoicing_timestamp)
  }
}
