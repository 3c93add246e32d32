/*
 * Describes a conversation summary: a user profile with a required ID, an optional name and
 * surname and a large image URL, plus message counts, the last message text and timestamp, and the
 * conversation ID.
 */
package prilatia.net.optixapp.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ImageSet
import prilatia.net.optixapp.type.UserProfile

internal object ConversationFragmentSelections {
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    ).build()
  )
  /**
   * image is an optional ImageSet; when it is null its single large field is not read, and when it
   * is present large may still be null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "surname",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = ImageSet.type
    ).selections(__image).build()
  )
  /**
   * unread_messages and message_count are required Ints, while last_message and
   * last_message_timestamp may both be null. Neither this root nor the nested lists select
   * __typename.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = UserProfile.type.notNull()
    ).selections(__user).build(),
    CompiledField.Builder(
      name = "last_message_timestamp",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "unread_messages",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "last_message",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "conversation_id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "message_count",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
