/*
 * Serializes the GetProductCollectionsQuery variables: organization_id and location_id always,
 * page and limit only when they are Optional.Present, and a required type list last. The type list
 * is written as a JSON array, with each element encoded by the ProductType enum adapter.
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
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

public object GetProductCollectionsQuery_VariablesAdapter : Adapter<GetProductCollectionsQuery> {
  /**
   * Throws on every call, since variables are write-only.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetProductCollectionsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetProductCollectionsQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("location_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.location_id)
    // An Absent page or limit drops the key, and Present(null) writes null.
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    writer.name("type")
    // type has no Optional or nullable wrapper, so a list must always be supplied; an empty list
    // is written as [].
    ProductType_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.type)
  }
}
