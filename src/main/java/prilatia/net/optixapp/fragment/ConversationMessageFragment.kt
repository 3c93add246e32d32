/*
 * Holds one conversation message as GraphQL fragment data, with every field required.
 */
package prilatia.net.optixapp.fragment

import com.apollographql.apollo3.api.Fragment

data class ConversationMessageFragment(
  val message_id: String,
  val user_id: String,
  val timestamp: Int,
  val message: String
) : Fragment.Data
