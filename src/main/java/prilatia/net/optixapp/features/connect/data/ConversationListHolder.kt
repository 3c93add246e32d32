/*
 * Pairs one page of conversations with a hasMore flag and a nullable sequence value.
 */
package prilatia.net.optixapp.features.connect.data

class ConversationListHolder(val conversationList: List<Conversation>, val hasMore: Boolean,
                             val conversationSequenceFrom: String?)
