/*
 * Describes a resource type group: id, name, optional description, resource count, an optional
 * main image and a list of images. Both image fields reuse ImageFragmentSelections, so each image
 * contributes only its url.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.type.FileData
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString

object ResourceTypeGroupFragmentSelections {
  /**
   * Same content as __images. __typename is selected so the FileData inline fragment can be
   * matched.
   */
  private val __main_image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FileData",
      possibleTypes = listOf("FileData")
    ).selections(
      selections = ImageFragmentSelections.__root
    ).build()
  )

  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FileData",
      possibleTypes = listOf("FileData")
    ).selections(
      selections = ImageFragmentSelections.__root
    ).build()
  )

  /**
   * main_image is nullable, while images is a non-null list of non-null items. A group may
   * therefore have no main image (null), but images must be present, possibly empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "resource_type_group_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "resource_count",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "main_image",
      type = FileData.type
    ).selections(__main_image).build(),
    CompiledField.Builder(
      name = "images",
      type = FileData.type.notNull().list().notNull()
    ).selections(__images).build()
  )
}
