/*
 * Serializes the variables of GetProductsQuery into GraphQL request JSON, and rejects any attempt
 * to read them back. toJson always writes organization_id, and writes each other variable only
 * when its Optional is Present. So an Absent variable is left out of the output, while
 * Present(null) on a nullable one is written as an explicit null. Only name/value pairs are
 * written, so the caller must already have opened the enclosing object on writer.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.type.adapter.AccessSearchInput_InputAdapter
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

public object GetProductsQuery_VariablesAdapter : Adapter<GetProductsQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetProductsQuery {
    // Variables only travel from client to server, so parsing them is treated as an error rather
    // than a supported path.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetProductsQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // Example: Present(listOf("a", "b")) writes "location_id":["a","b"], Present(null) writes
    // "location_id":null, and Absent writes nothing. present() unwraps the value that this check
    // has already confirmed.
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.name is Optional.Present) {
      writer.name("name")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      // Each list element goes through ProductType_ResponseAdapter; the list itself may be null,
      // but its elements may not.
      ProductType_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.onboarding_enabled is Optional.Present) {
      writer.name("onboarding_enabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.onboarding_enabled)
    }
    if (value.non_onboarding_enabled is Optional.Present) {
      writer.name("non_onboarding_enabled")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.non_onboarding_enabled)
    }
    if (value.access is Optional.Present) {
      writer.name("access")
      AccessSearchInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.access)
    }
  }
}
