/*
 * Writes a PlanSignupInput's fields into a JSON object opened by the caller, and refuses to read
 * one back. plan_template_id and start_timestamp are always written, while the other four appear
 * only when Present. payer_account is nested through AccountInput_InputAdapter wrapped in obj().
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.PlanSignupInput

public object PlanSignupInput_InputAdapter : Adapter<PlanSignupInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlanSignupInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlanSignupInput,
  ) {
    if (value.payer_account is Optional.Present) {
      writer.name("payer_account")
      AccountInput_InputAdapter.obj().present().toJson(writer, customScalarAdapters, value.payer_account)
    }
    if (value.access_usage_user_id is Optional.Present) {
      writer.name("access_usage_user_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.access_usage_user_id)
    }
    // Required fields use the bare adapter with no present() step, since they hold plain values
    // rather than an Optional.
    writer.name("plan_template_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.plan_template_id)
    writer.name("start_timestamp")
    IntAdapter.toJson(writer, customScalarAdapters, value.start_timestamp)
    // end_timestamp and no_end are checked independently, so each is sent whenever it is Present,
    // whatever the other holds.
    if (value.end_timestamp is Optional.Present) {
      writer.name("end_timestamp")
      IntAdapter.present().toJson(writer, customScalarAdapters, value.end_timestamp)
    }
    if (value.no_end is Optional.Present) {
      writer.name("no_end")
      BooleanAdapter.present().toJson(writer, customScalarAdapters, value.no_end)
    }
  }
}
