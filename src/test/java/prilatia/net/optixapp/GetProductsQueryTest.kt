package prilatia.net.optixapp

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.buildJsonString
import org.junit.Assert.assertEquals
import org.junit.Test
import prilatia.net.optixapp.type.AccessSearchInput
import prilatia.net.optixapp.type.ProductType

/**
 * The request body the server receives for a products query: only Present variables are sent, an
 * explicit null stays null, enums go as their raw value and input objects as nested objects.
 */
class GetProductsQueryTest {
  /**
   * name is Present(null) to check that an explicit null is sent; an Absent variable would not
   * appear at all.
   */
  private val query = GetProductsQuery(
    organization_id = "12",
    name = Optional.Present(null),
    type = Optional.Present(listOf(ProductType.PASS)),
    limit = Optional.Present(100),
    access = Optional.Present(AccessSearchInput(resource_type_id = Optional.Present("5")))
  )

  @Test
  fun variablesAsTheServerReceivesThem() {
    val variables = buildJsonString {
      // serializeVariables writes only the fields, so the test opens and closes the enclosing
      // object itself.
      beginObject()
      query.serializeVariables(this, CustomScalarAdapters.Empty)
      endObject()
    }
    assertEquals(
      """{"organization_id":"12","name":null,"type":["PASS"],"limit":100,"access":{"resource_type_id":"5"}}""",
      variables
    )
  }
}
