package prilatia.net.optixapp

import graphql.ExecutionInput
import graphql.ParseAndValidate
import graphql.schema.idl.SchemaParser
import graphql.schema.idl.UnExecutableSchemaGenerator
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/**
 * Every operation the app sends (the root classes of the GraphQL layer) is valid on the backend's
 * schema: each field, argument, variable type and fragment condition of its document is there.
 */
class OperationDocumentsTest {
  @Test
  fun everyOperationDocumentValidatesOnTheSchema() {
    val schema = UnExecutableSchemaGenerator.makeUnExecutableSchema(SchemaParser().parse(File("stubs/backend/schema.graphqls")))
    val operations = File("src/main/java/prilatia/net/optixapp").listFiles()!!
      .filter { it.name.matches(Regex(".*(Query|Mutation)\\.kt")) }
    assertEquals(48, operations.size)
    val errors = operations.flatMap { file ->
      val companion = Class.forName("prilatia.net.optixapp." + file.nameWithoutExtension).getField("Companion").get(null)
      val document = companion.javaClass.getMethod("getOPERATION_DOCUMENT").invoke(companion) as String
      ParseAndValidate.parseAndValidate(schema, ExecutionInput.newExecutionInput(document).build()).errors
        .map { "${file.nameWithoutExtension}: ${it.message}" }
    }
    assertEquals("", errors.joinToString("\n"))
  }
}
