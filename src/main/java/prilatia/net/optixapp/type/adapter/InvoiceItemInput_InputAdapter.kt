/*
 * Writes an InvoiceItemInput's fields into an already opened JSON object, and refuses to read one.
 * Every field is Optional, so an item with all four absent writes no members and becomes {} once
 * wrapped by obj(), as ProductSaleInput_InputAdapter does.
 */
package prilatia.net.optixapp.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import prilatia.net.optixapp.type.InvoiceItemInput

public object InvoiceItemInput_InputAdapter : Adapter<InvoiceItemInput> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InvoiceItemInput {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InvoiceItemInput,
  ) {
    if (value.name is Optional.Present) {
      writer.name("name")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.name)
    }
    if (value.description is Optional.Present) {
      writer.name("description")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.description)
    }
    if (value.price is Optional.Present) {
      writer.name("price")
      // price and quantity both use DoubleAdapter, so fractional values such as 1.5 are kept.
      // ProductSaleInput's own quantity, by contrast, is an Int.
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.price)
    }
    if (value.quantity is Optional.Present) {
      writer.name("quantity")
      DoubleAdapter.present().toJson(writer, customScalarAdapters, value.quantity)
    }
  }
}
