/*
 * Writes the variables of UserSignupCommitQueryMutation: organization_id always, then the optional
 * plan and product inputs. Each input object is written only when Present. It goes through obj(),
 * so its fields sit in a nested JSON object, and through nullable(), so Present(null) writes null.
 * Reading throws.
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
import prilatia.net.optixapp.UserSignupCommitQueryMutation
import prilatia.net.optixapp.type.adapter.PlanSignupInput_InputAdapter
import prilatia.net.optixapp.type.adapter.ProductSaleInput_InputAdapter

public object UserSignupCommitQueryMutation_VariablesAdapter : Adapter<UserSignupCommitQueryMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserSignupCommitQueryMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserSignupCommitQueryMutation,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    if (value.plan is Optional.Present) {
      writer.name("plan")
      // plan and product are checked separately, so both may be sent, one alone, or neither. This
      // adapter places no rule on which combination is used.
      PlanSignupInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.plan)
    }
    if (value.product is Optional.Present) {
      writer.name("product")
      ProductSaleInput_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.product)
    }
  }
}
