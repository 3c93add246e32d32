/*
 * Pairs one page of chat messages with a flag saying whether more exist.
 */
package prilatia.net.optixapp.features.connect.data

class ChatMessageListHolder(val chatMessageList: List<ChatMessage>, val hasMore: Boolean)
