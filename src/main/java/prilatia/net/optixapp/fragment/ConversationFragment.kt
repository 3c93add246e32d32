/*
 * Holds a conversation's user with an optional image, its optional last message and timestamp, and
 * its unread and total message counts as GraphQL fragment data.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class ConversationFragment(
  val user: User,
  val last_message_timestamp: Int?,
  val unread_messages: Int,
  val last_message: String?,
  val conversation_id: String,
  val message_count: Int
) : Fragment.Data {
  data class User(
    val user_id: String,
    val name: String?,
    val surname: String?,
    val image: Image?
  )

  data class Image(
    val large: String?
  )
}
