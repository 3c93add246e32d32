/*
 * Apollo compiled selections for the conversations list query. It asks for one non-null
 * conversations update that takes conversation_sequence_from, limit and organization_id. The
 * update returns counts, a sequence bound, a page of conversations and a has_more flag. Lists are
 * declared innermost first, since object properties initialize in order and an outer list needs
 * its inner list already built.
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
import prilatia.net.optixapp.type.Conversation
import prilatia.net.optixapp.type.ConversationsUpdate
import prilatia.net.optixapp.type.GraphQLBoolean
import prilatia.net.optixapp.type.GraphQLID
import prilatia.net.optixapp.type.GraphQLInt
import prilatia.net.optixapp.type.GraphQLString

// AUTO-GENERATED FILE. DO NOT MODIFY.

object GetConversationsQuerySelections {
  /**
   * Each conversation selects __typename plus the shared ConversationFragmentSelections fields,
   * the same set GetConversationQuerySelections uses for a single conversation.
   */
  private val __data: List<CompiledSelection> = listOf(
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
   * The three counters and the sequence bound are non-null. data is a non-null list of non-null
   * conversations, so an empty page arrives as an empty list.
   */
  private val __conversations: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unread_conversations",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "unread_messages",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "conversation_sequence_up_to",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "data",
      type = Conversation.type.notNull().list().notNull()
    ).selections(__data).build(),
    CompiledField.Builder(
      name = "has_more",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The root field takes its three arguments from operation variables of the same name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "conversations",
      type = ConversationsUpdate.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "conversation_sequence_from",
        value = CompiledVariable("conversation_sequence_from")
      ).build(),
      CompiledArgument.Builder(
        name = "limit",
        value = CompiledVariable("limit")
      ).build(),
      CompiledArgument.Builder(
        name = "organization_id",
        value = CompiledVariable("organization_id")
      ).build()
    ))
    .selections(__conversations)
    .build()
  )
}
