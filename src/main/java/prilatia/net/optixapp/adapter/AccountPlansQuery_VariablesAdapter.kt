/*
 * Writes the AccountPlansQuery variables into the request's JSON object. organization_id is always
 * written, while limit, order and status are written only when they are Optional.Present. An
 * Absent variable produces no key at all, while a Present(null) limit or status is written as an
 * explicit JSON null.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.AccountPlansQuery
import prilatia.net.optixapp.type.adapter.AccountPlanOrder_ResponseAdapter
import prilatia.net.optixapp.type.adapter.AccountPlanStatus_ResponseAdapter

public object AccountPlansQuery_VariablesAdapter : Adapter<AccountPlansQuery> {
  /**
   * Decoding variables is not supported and throws IllegalStateException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccountPlansQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccountPlansQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      // order has no nullable() wrapper, so unlike limit and status its present value must be
      // non-null.
      AccountPlanOrder_ResponseAdapter.present().toJson(writer, customScalarAdapters, value.order)
    }
    if (value.status is Optional.Present) {
      writer.name("status")
      // Reading the wrapping order: present() unwraps the Optional, nullable() lets the whole list
      // be null, and list() writes a JSON array of enum values.
      AccountPlanStatus_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.status)
    }
  }
}
