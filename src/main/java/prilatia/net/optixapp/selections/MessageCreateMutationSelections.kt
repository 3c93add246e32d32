/*
 * Describes the response of a mutation that creates a message. The non-null messageCreate field
 * takes message, organization_id and target from operation variables and returns only a count.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.BulkMutationResponse
import prilatia.net.optixapp.type.GraphQLInt

object MessageCreateMutationSelections {
  /**
   * total, a non-null Int, is the only field read back, so nothing else from the mutation result
   * reaches the client or its cache.
   */
  private val __messageCreate: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "total",
          type = GraphQLInt.type.notNull()
      ).build()
  )

  /**
   * The three arguments are listed in alphabetical order, and each value is a variable reference
   * that is resolved when the mutation runs.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "messageCreate",
          type = BulkMutationResponse.type.notNull()
      ).arguments(listOf(
          CompiledArgument.Builder(
              name = "message",
              value = CompiledVariable("message")
          ).build(),
          CompiledArgument.Builder(
              name = "organization_id",
              value = CompiledVariable("organization_id")
          ).build(),
          CompiledArgument.Builder(
              name = "target",
              value = CompiledVariable("target")
          ).build()
      )).selections(__messageCreate)
      .build()
  )
}
