/*
 * Apollo compiled selections for the single-conversation query. It asks for a conversation update
 * that holds the conversation record, user profiles, a page of messages, the sequence bound
 * reached and whether more remain. Five variables shape the request: conversation_id, limit,
 * mark_as_read, message_sequence_from and organization_id. The private lists are declared
 * innermost first, because object properties initialize top to bottom and each outer list must
 * come after the inner lists it references.
 */
package prilatia.net.optixapp.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import prilatia.net.optixapp.fragment.selections.ConversationFragmentSelections
import prilatia.net.optixapp.fragment.selections.ConversationMessageFragmentSelections
import prilatia.net.optixapp.type.Conversation
import prilatia.net.optixapp.type.ConversationMessage
import prilatia.net.optixapp.type.ConversationUpdate
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLString
import prilatia.net.optixapp.type.ImageSet
import prilatia.net.optixapp.type.UserProfile

// AUTO-GENERATED FILE. DO NOT MODIFY.

object GetConversationQuerySelections {
  /**
   * Selection for the nested conversation field: __typename plus the fields of the shared
   * ConversationFragmentSelections.
   */
  private val __conversation1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Conversation",
      possibleTypes = listOf("Conversation")
    ).selections(
      selections = ConversationFragmentSelections.__root
    ).build()
  )

  /**
   * Only the large entry of each user's image set is requested, and it may be null.
   */
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "large",
      type = GraphQLString.type
    ).build()
  )

  /**
   * user_id is the only non-null field; name, surname and image may each be null.
   */
  private val __users: List<CompiledSelection> = listOf(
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
   * Messages take their fields from the shared ConversationMessageFragmentSelections, with
   * __typename used to match the fragment's type condition.
   */
  private val __messages: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ConversationMessage",
      possibleTypes = listOf("ConversationMessage")
    ).selections(
      selections = ConversationMessageFragmentSelections.__root
    ).build()
  )

  /**
   * Every field here is non-null. users and messages are non-null lists of non-null items, so a
   * conversation with no messages comes back as an empty list rather than null.
   */
  private val __conversation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "conversation",
      type = Conversation.type.notNull()
    ).selections(__conversation1).build(),
    CompiledField.Builder(
      name = "message_sequence_up_to",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "users",
      type = UserProfile.type.notNull().list().notNull()
    ).selections(__users).build(),
    CompiledField.Builder(
      name = "messages",
      type = ConversationMessage.type.notNull().list().notNull()
    ).selections(__messages).build(),
    CompiledField.Builder(
      name = "has_more",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * All five arguments bind to operation variables of the same name, and the root field itself is
   * non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "conversation",
      type = ConversationUpdate.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "conversation_id",
        value = CompiledVariable("conversation_id")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "mark_as_read",
        value = CompiledVariable("mark_as_read")
      ).build(),
      CompiledArgument.Builder(
        name = "message_sequence_from",
        value = CompiledVariable("message_sequence_from")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__conversation)
    .build()
  )
}
