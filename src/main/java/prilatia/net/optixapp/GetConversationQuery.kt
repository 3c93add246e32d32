/*
 * Describes one GraphQL query that fetches a conversation with its users and a page of its
 * messages, for the Apollo client. The client reads the id, text and name from the companion
 * constants, writes the five variables through the variables adapter, and turns the JSON reply
 * into Data through the response adapter. Data holds one Conversation, whose inner conversation
 * and each message carry a type name plus a fragment, while users are plain fields.
 */
package prilatia.net.optixapp

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import prilatia.net.optixapp.adapter.GetConversationQuery_ResponseAdapter
import prilatia.net.optixapp.adapter.GetConversationQuery_VariablesAdapter
import prilatia.net.optixapp.fragment.ConversationFragment
import prilatia.net.optixapp.fragment.ConversationMessageFragment
import prilatia.net.optixapp.selections.GetConversationQuerySelections

/**
 * Only conversation_id must be given; the other four default to Optional.Absent, which is distinct
 * from Optional.Present(null).
 */
data class GetConversationQuery(
  val organization_id: Optional<String?> = Optional.Absent,
  val conversation_id: String,
  val message_sequence_from: Optional<String?> = Optional.Absent,
  val mark_as_read: Optional<Boolean?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent
) : Query<GetConversationQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passes this whole query to the generated adapter, so each field above becomes a variable in
   * the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetConversationQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetConversationQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the generated selection tree to a root field named data of the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = prilatia.net.optixapp.type.Query.type
  ).selections(GetConversationQuerySelections.__root).build()

  data class Data(
    val conversation: GetConversationQuery.Conversation
  ) : Query.Data

  data class Conversation(
    val conversation: Conversation1,
    val message_sequence_up_to: String,
    val users: List<User>,
    val messages: List<Message>,
    /**
     * Specifies if further messages can be loaded.
     */
    val has_more: Boolean
  )

  /**
   * Keeps __typename beside the fragment data, matching the __typename requested before
   * ...ConversationFragment in the document.
   */
  data class Conversation1(
    val __typename: String,
    val conversationFragment: ConversationFragment
  )

  data class User(
    val user_id: String,
    val name: String?,
    val surname: String?,
    val image: Image?
  )

  data class Image(
    val large: String?
  )

  data class Message(
    val __typename: String,
    val conversationMessageFragment: ConversationMessageFragment
  )

  companion object {
    /**
     * Returned by id(); OPERATION_DOCUMENT below is a getter, so its text, with both fragments
     * appended and each ${'$'} giving a literal dollar sign, is built again on every read.
     */
    const val OPERATION_ID: String =
        "841a9bc316d1b6c67b1f09d44cef281c345e6c1d8ef0c50f4ad3f9e905819356"

    /**
     * The minimal request to the server as an Operation
     */
    val OPERATION_DOCUMENT: String
      get() = "query getConversation(${'$'}organization_id: ID, ${'$'}conversation_id: ID!, ${'$'}message_sequence_from: ID, ${'$'}mark_as_read: Boolean, ${'$'}limit: Int) { conversation(organization_id: ${'$'}organization_id, conversation_id: ${'$'}conversation_id, message_sequence_from: ${'$'}message_sequence_from, mark_as_read: ${'$'}mark_as_read, limit: ${'$'}limit) { conversation { __typename ...ConversationFragment } message_sequence_up_to users { user_id name surname image { large } } messages { __typename ...ConversationMessageFragment } has_more } }  fragment ConversationFragment on Conversation { user { user_id name surname image { large } } last_message_timestamp unread_messages last_message conversation_id message_count }  fragment ConversationMessageFragment on ConversationMessage { message_id user_id timestamp message }"

    /**
     * Matches the operation name written in the document text.
     */
    const val OPERATION_NAME: String = "getConversation"
  }
}
