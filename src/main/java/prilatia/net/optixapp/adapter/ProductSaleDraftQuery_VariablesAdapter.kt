/*
 * Serializes the variables of ProductSaleDraftQuery. Only organization_id and product_id are
 * required and always written. location_id, account_id, access_usage_user_id, quantity and
 * use_allowance are Optional and are written only when Present. Unlike the commit mutation's
 * variables, account_id is optional here and there is no notes field. fromJson always throws,
 * since these variables are never read.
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
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.ProductSaleDraftQuery

public object ProductSaleDraftQuery_VariablesAdapter : Adapter<ProductSaleDraftQuery> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductSaleDraftQuery {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductSaleDraftQuery,
  ) {
    writer.name("organization_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.organization_id)
    writer.name("product_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.product_id)
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.location_id)
    }
    // Present(null) goes through NullableStringAdapter and writes "account_id": null, while Absent
    // writes nothing at all.
    if (value.account_id is Optional.Present) {
      writer.name("account_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.account_id)
    }
    if (value.access_usage_user_id is Optional.Present) {
      writer.name("access_usage_user_id")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.access_usage_user_id)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      // NullableIntAdapter writes the number as a JSON integer; for example, Present(3) becomes
      // "quantity": 3.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
    if (value.use_allowance is Optional.Present) {
      writer.name("use_allowance")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.use_allowance)
    }
  }
}
