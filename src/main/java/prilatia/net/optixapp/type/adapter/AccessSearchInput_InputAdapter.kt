/*
 * Serializes an AccessSearchInput into the fields of a GraphQL input object, writing only those of
 * its five id fields whose Optional is Present. If every field is Absent, nothing is written.
 * Decoding is refused, because this type is valid only as input.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.AccessSearchInput

public object AccessSearchInput_InputAdapter : Adapter<AccessSearchInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccessSearchInput {
    // Any attempt to decode this input type from a response throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only name/value pairs and never opens or closes an object, so the caller must already
   * have begun the JSON object.
   */
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccessSearchInput,
  ) {
    // An Absent field is skipped entirely, name included, rather than being written as null.
    if (value.resource_id is Optional.Present) {
      writer.name("resource_id")
      // present() unwraps the Optional.Present, and StringAdapter writes the inner string as the
      // value for the name written just above.
      StringAdapter.present().toJson(writer, customScalarAdapters, value.resource_id)
    }
    if (value.resource_type_id is Optional.Present) {
      writer.name("resource_type_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.resource_type_id)
    }
    if (value.location_id is Optional.Present) {
      writer.name("location_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.location_id)
    }
    if (value.product_id is Optional.Present) {
      writer.name("product_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.product_id)
    }
    if (value.product_collection_id is Optional.Present) {
      writer.name("product_collection_id")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.product_collection_id)
    }
  }
}
