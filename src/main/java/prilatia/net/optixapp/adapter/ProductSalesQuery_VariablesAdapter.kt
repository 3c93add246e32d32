/*
 * Serializes the filters and paging values of ProductSalesQuery. organization_id is always
 * written. type, has_allowance_left, limit and page are Optional and go out only when Present, so
 * Absent leaves a key out while Present(null) writes null. Reading is unsupported and throws.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.ProductSalesQuery
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

public object ProductSalesQuery_VariablesAdapter : Adapter<ProductSalesQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductSalesQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductSalesQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    if (value.type is Optional.Present) {
      writer.name("type")
      // Each element of the type list is written through ProductType_ResponseAdapter inside a JSON
      // array, and nullable() lets the whole list be null.
      ProductType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.has_allowance_left is Optional.Present) {
      writer.name("has_allowance_left")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.has_allowance_left)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    // limit and page are checked independently, so one can be sent without the other. For example,
    // page Present(2) with limit Absent writes only "page": 2.
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
  }
}
