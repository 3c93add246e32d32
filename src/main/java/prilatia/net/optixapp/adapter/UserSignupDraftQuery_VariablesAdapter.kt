/*
 * Writes the variables of a UserSignupDraftQuery as JSON fields, and rejects any attempt to read
 * them back. organization_id is always written. plan and product are written only when they are
 * Optional.Present, so absent ones are left out of the variables rather than sent as null.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.UserSignupDraftQuery
import prilatia.net.optixapp.type.adapter.PlanSignupInput_InputAdapter
import prilatia.net.optixapp.type.adapter.ProductSaleInput_InputAdapter

public object UserSignupDraftQuery_VariablesAdapter : Adapter<UserSignupDraftQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserSignupDraftQuery {
    // Variables are only ever serialized, so fromJson always throws.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: UserSignupDraftQuery) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    // For Optional.Absent, neither the name nor a value is written. For Present(null), "plan":
    // null is written through nullable().
    if (value.plan is Optional.Present) {
      writer.name("plan")
      // present() unwraps the Optional.Present value, nullable() allows an inner null, and obj()
      // writes the input object itself.
      PlanSignupInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.plan)
    }
    if (value.product is Optional.Present) {
      writer.name("product")
      ProductSaleInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.product)
    }
  }
}
