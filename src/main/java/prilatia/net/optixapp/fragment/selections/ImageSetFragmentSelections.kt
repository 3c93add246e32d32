/*
 * Lists the fields an image-set fragment selects: a non-null __typename, a non-null has_image
 * flag, and nine nullable string fields, one per image variant name, with no nested objects.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLString

object ImageSetFragmentSelections {
  /**
   * Apart from __typename and has_image, every variant is nullable. Nothing here ties has_image to
   * the variant values, so code reading this data must handle any single variant being null
   * whatever the flag says.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "has_image",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "thumb_2x",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "large_2x",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "xlarge",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "xlarge_2x",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "round",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "round_2x",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "original",
      type = GraphQLString.type
    ).build()
  )
}
