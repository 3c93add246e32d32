/*
 * Converts product group fragments between JSON and Kotlin objects in both directions through
 * Apollo's Adapter API. ProductGroupFragment matches __typename, name and products by field name
 * and hands the products array to the nested Product adapter. Product reads only __typename, then
 * rewinds so the product fragment adapter can parse the same object in full. Writing mirrors
 * reading, emitting fields in the same order.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ProductGroupFragmentImpl_ResponseAdapter {

  object Product : Adapter<prilatia.net.optixapp.fragment.ProductGroupFragment.Product> {
    val RESPONSE_NAMES = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductGroupFragment.Product {
      var __typename: String? = null
      // selectName returns the index of the next field found in RESPONSE_NAMES; any other result,
      // including the end of the object, matches else and ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // The product fragment is read from the same object again
      reader.rewind()
      val productFragment = ProductFragmentImpl_ResponseAdapter.ProductFragment.fromJson(reader, customScalarAdapters)
      // The !! throws if __typename never appeared, so the field is required.
      return prilatia.net.optixapp.fragment.ProductGroupFragment.Product(
        __typename = __typename!!,
        productFragment = productFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductGroupFragment.Product) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No writer.name precedes this call, so the fragment's fields land flat in the same object
      // beside __typename.
      ProductFragmentImpl_ResponseAdapter.ProductFragment.toJson(writer, customScalarAdapters, value.productFragment)
    }
  }

  object ProductGroupFragment : Adapter<prilatia.net.optixapp.fragment.ProductGroupFragment> {
    val RESPONSE_NAMES = listOf(
      "__typename",
      "name",
      "products"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductGroupFragment {
      var __typename: String? = null
      var name: String? = null
      var products: List<prilatia.net.optixapp.fragment.ProductGroupFragment.Product>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) 
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters) 
          // obj(true) asks for a buffered object, which Product's rewind needs; list() maps the
          // JSON array to a List.
          2 -> products = Product.obj(true).list().fromJson(reader, customScalarAdapters) 
          else -> break
        }
      }
      // Each !! throws if its field was missing, so all three fields must be present in the
      // response.
      return prilatia.net.optixapp.fragment.ProductGroupFragment(
        __typename = __typename!!,
        name = name!!,
        products = products!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductGroupFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("products")
      // Uses the same obj(true).list() wrapping as reading, so each product is written as its own
      // object inside the array.
      Product.obj(true).list().toJson(writer, customScalarAdapters, value.products)
    }
  }
}
