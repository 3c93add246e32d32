/*
 * Converts a product's GraphQL response JSON to and from ProductFragment objects and its nested
 * Access, Image, Location and Price wrappers. ProductFragment.fromJson matches each key against
 * RESPONSE_NAMES and sends nested values through the small wrapper adapters. Each wrapper reads
 * __typename, rewinds the reader and hands the same JSON object to another fragment's adapter. The
 * wrappers are always reached through obj(true), whose buffered reader is what makes that rewind
 * possible. Each toJson writes only names and values into an object the caller has already opened,
 * never the enclosing braces.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.type.ProductType
import prilatia.net.optixapp.type.adapter.ProductType_ResponseAdapter

object ProductFragmentImpl_ResponseAdapter {
  /**
   * Wrapper that keeps an access item's __typename beside its AccessFragment data; both are read
   * from, and written into, the same JSON object.
   */
  object Access : Adapter<prilatia.net.optixapp.fragment.ProductFragment.Access> {
    /**
     * A key's position in this list is the branch number selectName yields in fromJson, so the
     * list and the when branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductFragment.Access {
      var __typename: String? = null
      // Loops until selectName yields anything other than 0, which ends the scan of this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding puts the reader back at the object's first key, so AccessFragment sees the whole
      // object, __typename included; without it the nested adapter would start where the loop
      // stopped. This relies on the buffered reader that obj(true) provides.
      reader.rewind()
      val accessFragment = AccessFragmentImpl_ResponseAdapter.AccessFragment.fromJson(reader, customScalarAdapters)
      // A response with no __typename makes the !! below throw NullPointerException.
      return prilatia.net.optixapp.fragment.ProductFragment.Access(
        __typename = __typename!!,
        accessFragment = accessFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductFragment.Access) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, giving one flat
      // object, which is the shape fromJson reads back.
      AccessFragmentImpl_ResponseAdapter.AccessFragment.toJson(writer, customScalarAdapters, value.accessFragment)
    }
  }

  /**
   * Same read, rewind and delegate steps as Access, with ImageFragment as the shared payload.
   */
  object Image : Adapter<prilatia.net.optixapp.fragment.ProductFragment.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductFragment.Image {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val imageFragment = ImageFragmentImpl_ResponseAdapter.ImageFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductFragment.Image(
        __typename = __typename!!,
        imageFragment = imageFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductFragment.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageFragmentImpl_ResponseAdapter.ImageFragment.toJson(writer, customScalarAdapters, value.imageFragment)
    }
  }

  /**
   * Same steps as Access, delegating the rewound object to LocationFragment.
   */
  object Location : Adapter<prilatia.net.optixapp.fragment.ProductFragment.Location> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductFragment.Location {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val locationFragment = LocationFragmentImpl_ResponseAdapter.LocationFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductFragment.Location(
        __typename = __typename!!,
        locationFragment = locationFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductFragment.Location) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationFragmentImpl_ResponseAdapter.LocationFragment.toJson(writer, customScalarAdapters, value.locationFragment)
    }
  }

  /**
   * Same steps as Access, delegating the rewound object to PriceFragment.
   */
  object Price : Adapter<prilatia.net.optixapp.fragment.ProductFragment.Price> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductFragment.Price {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val priceFragment = PriceFragmentImpl_ResponseAdapter.PriceFragment.fromJson(reader, customScalarAdapters)
      return prilatia.net.optixapp.fragment.ProductFragment.Price(
        __typename = __typename!!,
        priceFragment = priceFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductFragment.Price) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PriceFragmentImpl_ResponseAdapter.PriceFragment.toJson(writer, customScalarAdapters, value.priceFragment)
    }
  }

  /**
   * Reads and writes the product's own fields, using the wrapper adapters above for nested objects
   * and lists.
   */
  object ProductFragment : Adapter<prilatia.net.optixapp.fragment.ProductFragment> {
    /**
     * Index in this list equals the when branch in fromJson; for example "type" sits at 14, so
     * branch 14 reads it with ProductType_ResponseAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "product_id",
      "name",
      "description",
      "terms",
      "image",
      "appearance",
      "is_deleted",
      "unit_amount",
      "prices",
      "created_timestamp",
      "tags",
      "onboarding_enabled",
      "non_onboarding_enabled",
      "type",
      "accesses",
      "allowance_expire_days",
      "locations"
    )

    /**
     * Each field starts null and is filled as its key is met, so keys may arrive in any order; a
     * key repeated in the JSON keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): prilatia.net.optixapp.fragment.ProductFragment {
      var __typename: String? = null
      var product_id: String? = null
      var name: String? = null
      var description: String? = null
      var terms: String? = null
      var image: prilatia.net.optixapp.fragment.ProductFragment.Image? = null
      var appearance: String? = null
      var is_deleted: Boolean? = null
      var unit_amount: Double? = null
      var prices: List<prilatia.net.optixapp.fragment.ProductFragment.Price>? = null
      var created_timestamp: Int? = null
      var tags: List<String>? = null
      var onboarding_enabled: Boolean? = null
      var non_onboarding_enabled: Boolean? = null
      var type: ProductType? = null
      var accesses: List<prilatia.net.optixapp.fragment.ProductFragment.Access>? = null
      var allowance_expire_days: Int? = null
      var locations: List<prilatia.net.optixapp.fragment.ProductFragment.Location>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> product_id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
          // terms, image and appearance are the only fields read with nullable adapters, and the
          // only ones allowed to stay null in the result.
          4 -> terms = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          6 -> appearance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> is_deleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> unit_amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // prices, accesses and locations are lists of buffered wrapper objects, so each element
          // can be rewound for its own fragment adapter.
          9 -> prices = Price.obj(true).list().fromJson(reader, customScalarAdapters)
          10 -> created_timestamp = IntAdapter.fromJson(reader, customScalarAdapters)
          // Elements go through StringAdapter rather than a nullable one, matching the
          // List<String> type that holds no nulls.
          11 -> tags = StringAdapter.list().fromJson(reader, customScalarAdapters)
          12 -> onboarding_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> non_onboarding_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> type = ProductType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          15 -> accesses = Access.obj(true).list().fromJson(reader, customScalarAdapters)
          16 -> allowance_expire_days = IntAdapter.fromJson(reader, customScalarAdapters)
          17 -> locations = Location.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field other than terms, image and appearance must have been seen. If, say, "tags"
      // never appeared, tags!! throws NullPointerException and no object is built.
      return prilatia.net.optixapp.fragment.ProductFragment(
        __typename = __typename!!,
        product_id = product_id!!,
        name = name!!,
        description = description!!,
        terms = terms,
        image = image,
        appearance = appearance,
        is_deleted = is_deleted!!,
        unit_amount = unit_amount!!,
        prices = prices!!,
        created_timestamp = created_timestamp!!,
        tags = tags!!,
        onboarding_enabled = onboarding_enabled!!,
        non_onboarding_enabled = non_onboarding_enabled!!,
        type = type!!,
        accesses = accesses!!,
        allowance_expire_days = allowance_expire_days!!,
        locations = locations!!
      )
    }

    /**
     * Writes all 18 keys in RESPONSE_NAMES order, including explicit nulls for missing terms,
     * image or appearance.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: prilatia.net.optixapp.fragment.ProductFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("product_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.product_id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("terms")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.terms)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("appearance")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appearance)
      writer.name("is_deleted")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.is_deleted)
      writer.name("unit_amount")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.unit_amount)
      writer.name("prices")
      // Each list element goes through Price.obj(true), which opens an object per element before
      // Price.toJson writes into it.
      Price.obj(true).list().toJson(writer, customScalarAdapters, value.prices)
      writer.name("created_timestamp")
      IntAdapter.toJson(writer, customScalarAdapters, value.created_timestamp)
      writer.name("tags")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.tags)
      writer.name("onboarding_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.onboarding_enabled)
      writer.name("non_onboarding_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.non_onboarding_enabled)
      writer.name("type")
      ProductType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("accesses")
      Access.obj(true).list().toJson(writer, customScalarAdapters, value.accesses)
      writer.name("allowance_expire_days")
      IntAdapter.toJson(writer, customScalarAdapters, value.allowance_expire_days)
      writer.name("locations")
      Location.obj(true).list().toJson(writer, customScalarAdapters, value.locations)
    }
  }
}
