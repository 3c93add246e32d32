/*
 * Defines a GraphQL query that fetches conversations, optionally filtered by organization, a
 * starting sequence and a limit. The Apollo client reads its text, id and name from the companion
 * constants. It writes the three variables through the variables adapter and parses the response
 * through the response adapter into Data. Data holds one Conversations object with counters, a
 * has_more flag and a list of Data1 items, each wrapping a ConversationFragment.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import prilatia.net.optixapp.adapter.GetConversationsQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetConversationsQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ConversationFragment
import prilatia.net.optixapp.selections.GetConversationsQuerySelections

/**
 * Each argument is an Optional defaulting to Absent, which keeps an unset value distinct from
 * Present(null).
 */
data class GetConversationsQuery(
  val organization_id: Optional<String?> = Optional.Absent,
  val conversation_sequence_from: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<GetConversationsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetConversationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetConversationsQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the response shape as a root field named "data" of the schema's Query type, using
   * the generated root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(GetConversationsQuerySelections.__root).build()

  companion object {
    // The fragment definition follows the query text so that the ...ConversationFragment spread
    // inside data resolves within the same document.
    val OPERATION_DOCUMENT: String =
        "query getConversations(\$organization_id: ID, \$conversation_sequence_from: ID, \$limit: Int) { conversations(organization_id: \$organization_id, conversation_sequence_from: \$conversation_sequence_from, limit: \$limit) { total unread_conversations unread_messages conversation_sequence_up_to data { __typename ...ConversationFragment } has_more } }  fragment ConversationFragment on Conversation { user { user_id name surname image { large } } last_message_timestamp unread_messages last_message conversation_id message_count }"

    const val OPERATION_ID: String =
        "08f7d6721666868aa029e1493993504d8631b552c5d68c44ca0029370e1bc285"

    const val OPERATION_NAME: String = "getConversations"
  }

  /**
   * Every property is non-null and mirrors one field selected under conversations in
   * OPERATION_DOCUMENT.
   */
  data class Conversations(
    val total: Int,
    val unread_conversations: Int,
    val unread_messages: Int,
    val conversation_sequence_up_to: String,
    val data: List<Data1>,
    val has_more: Boolean
  )

  data class Data(
    val conversations: Conversations
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread, and conversationFragment carries the
   * fragment's fields for each list item.
   */
  data class Data1(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )
}
