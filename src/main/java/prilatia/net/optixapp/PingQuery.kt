/*
 * Defines a GraphQL query with no variables that asks only for the status string of `ping`. It
 * follows the same path as the other query types: fixed id, name and document, a response adapter
 * that parses into `Data`, and a root field built from generated selections.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.PingQuery_ResponseAdapter
import prilatia.net.optixapp.selections.PingQuerySelections

class PingQuery : Query<PingQuery.Data> {
  /**
   * The class has no properties, so any two `PingQuery` instances compare equal. `hashCode` uses
   * the class alone to stay consistent with this.
   */
  override fun equals(other: kotlin.Any?): kotlin.Boolean = other != null &&
      this::class == other::class

  override fun hashCode(): kotlin.Int = this::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The body is empty because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = PingQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = prilatia.net.optixapp.type.Query.type
    )
    .selections(PingQuerySelections.__root)
    .build()

  data class Data(
    val ping: Ping
  ) : Query.Data

  data class Ping(
    val status: String
  )

  companion object {
    const val OPERATION_ID: String =
        "f337bf2e44f8260aa046239c1c4111ca5af3b282cfc581c67e0255e471f56acf"

    const val OPERATION_NAME: String = "Ping"

    /**
     * The getter returns the document text unchanged each time it is read.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Ping { ping { status } }"
  }
}
