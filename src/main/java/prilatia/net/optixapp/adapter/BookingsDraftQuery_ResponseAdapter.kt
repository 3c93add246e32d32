/*
 * Converts the bookingsDraft query's response between JSON and Kotlin, using the same booking set
 * fragment adapter as the commit mutation. Data buffers the bookingsDraft object. BookingsDraft
 * reads __typename from it, rewinds and lets the fragment adapter parse the object again. toJson
 * emits the same shape, with __typename before the fragment fields.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.BookingsDraftQuery
import prilatia.net.optixapp.fragment.BookingSetFragmentImpl_ResponseAdapter

object BookingsDraftQuery_ResponseAdapter {
  object Data : Adapter<BookingsDraftQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "bookingsDraft"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsDraftQuery.Data {
      var bookingsDraft_: BookingsDraftQuery.BookingsDraft? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) keeps the whole bookingsDraft object in memory so that BookingsDraft can
          // rewind over it.
          0 -> bookingsDraft_ = BookingsDraft.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing bookingsDraft key makes !! throw instead of yielding Data.
      return BookingsDraftQuery.Data(
        bookingsDraft = bookingsDraft_!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookingsDraftQuery.Data,
    ) {
      writer.name("bookingsDraft")
      BookingsDraft.obj(true).toJson(writer, customScalarAdapters, value.bookingsDraft)
    }
  }

  object BookingsDraft : Adapter<BookingsDraftQuery.BookingsDraft> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsDraftQuery.BookingsDraft {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is collected here, and any result other than 0 ends the loop.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the rewind, the fragment adapter starts again at the object's first field and reads
      // the booking set data.
      reader.rewind()
      val bookingsDraftImpl = BookingSetFragmentImpl_ResponseAdapter.BookingSetFragment.fromJson(reader, customScalarAdapters)

      return BookingsDraftQuery.BookingsDraft(
        __typename = __typename!!,
        bookingSetFragment = bookingsDraftImpl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookingsDraftQuery.BookingsDraft,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Called with no preceding name, so the fragment's fields share the bookingsDraft object
      // with __typename.
      BookingSetFragmentImpl_ResponseAdapter.BookingSetFragment.toJson(writer, customScalarAdapters, value.bookingSetFragment)
    }
  }
}
