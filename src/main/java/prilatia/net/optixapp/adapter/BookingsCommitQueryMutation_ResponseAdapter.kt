/*
 * Converts the bookingsCommit mutation's response between JSON and Kotlin. Data reads a single
 * bookingsCommit object and buffers it, so that BookingsCommit can read __typename, rewind and
 * pass the same object to the booking set fragment adapter. Serialization writes bookingsCommit
 * with __typename first and the fragment's fields after it.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.BookingsCommitQueryMutation
import prilatia.net.optixapp.fragment.BookingSetFragmentImpl_ResponseAdapter

object BookingsCommitQueryMutation_ResponseAdapter {
  object Data : Adapter<BookingsCommitQueryMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "bookingsCommit"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsCommitQueryMutation.Data {
      var bookingsCommit_: BookingsCommitQueryMutation.BookingsCommit? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffering through obj(true) is what makes the rewind in BookingsCommit.fromJson
          // possible.
          0 -> bookingsCommit_ = BookingsCommit.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If bookingsCommit is absent, the loop leaves it null and !! throws a NullPointerException.
      return BookingsCommitQueryMutation.Data(
        bookingsCommit = bookingsCommit_!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookingsCommitQueryMutation.Data,
    ) {
      writer.name("bookingsCommit")
      BookingsCommit.obj(true).toJson(writer, customScalarAdapters, value.bookingsCommit)
    }
  }

  object BookingsCommit : Adapter<BookingsCommitQueryMutation.BookingsCommit> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingsCommitQueryMutation.BookingsCommit {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewind to the object's start so the fragment adapter parses every field itself. The result
      // is two passes over one buffered object: one for __typename, one for the fragment.
      reader.rewind()
      val bookingsCommitImpl = BookingSetFragmentImpl_ResponseAdapter.BookingSetFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws if the first pass found no __typename key.
      return BookingsCommitQueryMutation.BookingsCommit(
        __typename = __typename!!,
        bookingSetFragment = bookingsCommitImpl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: BookingsCommitQueryMutation.BookingsCommit,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes into the object that obj(true) opened in Data, right after __typename.
      BookingSetFragmentImpl_ResponseAdapter.BookingSetFragment.toJson(writer, customScalarAdapters, value.bookingSetFragment)
    }
  }
}
