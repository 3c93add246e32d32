/*
 * Turns the JSON result of the ping query into PingQuery.Data and back. Data reads the top-level
 * object and hands the value under "ping" to the Ping adapter, which reads the nested "status"
 * string. Writing walks the same path in reverse. Both readers need their one field: if it never
 * appears, the collected value stays null and the `!!` throws a NullPointerException instead of
 * building an object.
 */
package prilatia.net.optixapp.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.PingQuery

public object PingQuery_ResponseAdapter {
  public object Data : Adapter<PingQuery.Data> {
    /**
     * selectName returns the index of a matched name in this list, so 0 means "ping"; any other
     * result ends the loop.
     */
    public val RESPONSE_NAMES: List<String> = listOf("ping")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PingQuery.Data {
      var _ping: PingQuery.Ping? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Ping so that the nested JSON object is opened and closed around the fields
          // Ping reads.
          0 -> _ping = Ping.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PingQuery.Data(
        ping = _ping!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PingQuery.Data,
    ) {
      writer.name("ping")
      Ping.obj().toJson(writer, customScalarAdapters, value.ping)
    }
  }

  public object Ping : Adapter<PingQuery.Ping> {
    public val RESPONSE_NAMES: List<String> = listOf("status")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PingQuery.Ping {
      var _status: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PingQuery.Ping(
        status = _status!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PingQuery.Ping,
    ) {
      writer.name("status")
      StringAdapter.toJson(writer, customScalarAdapters, value.status)
    }
  }
}
