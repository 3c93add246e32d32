package prilatia.net.optixapp.type

import com.apollographql.apollo3.api.Optional

/**
 * Where a message goes: an existing conversation, or the users to start one with.
 */
data class MessageTargetInput(
  val conversation_id: Optional<String> = Optional.Absent,
  val user_id: Optional<List<String>> = Optional.Absent
)
