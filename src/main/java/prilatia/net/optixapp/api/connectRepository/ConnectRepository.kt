/*
 * The member directory, skills and groups come from the REST connectApi. Conversations and
 * messages come from GraphQL through the two Apollo clients. Each server answer is written into
 * ConnectDatabase, and the screens watch its observable streams, so a write there reaches them
 * without this class pushing anything. Unfiltered members are also kept in ConnectMemoryCache, and
 * flush empties both stores. The venue id is read from VenueManager on every request rather than
 * stored.
 */
package prilatia.net.optixapp.api.connectRepository

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import io.reactivex.rxjava3.core.Flowable
import prilatia.net.optixapp.GetConversationQuery
import prilatia.net.optixapp.GetConversationsQuery
import prilatia.net.optixapp.MessageCreateMutation
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.rxSingle
import prilatia.net.optixapp.features.connect.data.ChatMessage
import prilatia.net.optixapp.features.connect.data.ChatMessageListHolder
import prilatia.net.optixapp.features.connect.data.Conversation
import prilatia.net.optixapp.features.connect.data.ConversationListHolder
import prilatia.net.optixapp.features.connect.data.ConversationScreenInfo
import prilatia.net.optixapp.features.connect.data.ConversationSummary
import prilatia.net.optixapp.features.connect.directory.Member
import prilatia.net.optixapp.features.homepage.model.Group
import prilatia.net.optixapp.features.teams.model.Skill
import prilatia.net.optixapp.fragment.ConversationFragment
import prilatia.net.optixapp.injector.ApolloClientNoDebugWrapper
import prilatia.net.optixapp.type.MessageTargetInput
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * Connect: the member directory and the chat conversations. Server answers are saved in the local
 * database, which the screens read first.
 */
class ConnectRepository(
    private val app: PrilatiaApplication,
    private val connectApi: ConnectApi,
    private val localDataStore: ConnectDatabase,
    private val memoryCache: ConnectMemoryCache,
    private val venueManager: VenueManager,
    private val apolloClient: ApolloClient,
    apolloClientNoDebugWrapper: ApolloClientNoDebugWrapper
) {

    /** Used for the conversation list, which the app polls. */
    private val pollingApolloClient: ApolloClient = apolloClientNoDebugWrapper.apolloClient

    /**
     * This is computed on each access, so the GraphQL calls use whichever venue is current when
     * they are built. The numeric venue id is sent as a string.
     */
    private val organizationId: String
        get() = venueManager.venueId.toString()

    // Members

    /**
     * The venue's members. The whole directory (no filter) comes from memory or the database
     * unless forced; a filtered list always comes from the server.
     */
    fun listMembers(filtered: Boolean, forceUpdate: Boolean, locationIds: List<Int>, skills: List<String>): Flowable<List<Member>> =
        members(filtered, forceUpdate, locationIds, skills).withDefaultThreading()

    /**
     * The branches are tried in this order. A filtered request goes straight to the server and is
     * not cached. A forced request fetches and saves. A fresh memory entry is emitted once.
     * Otherwise the database stream is used, and it falls back to the server whenever it emits an
     * empty list.
     */
    private fun members(filtered: Boolean, forceUpdate: Boolean, locationIds: List<Int>, skills: List<String>): Flowable<List<Member>> {
        // The location filter flag is derived here: it is true only when locationIds is non-empty.
        val remote = connectApi.listMembers(APIAuthService.getAccessToken(app), venueManager.venueId, locationIds.isNotEmpty(), locationIds, skills)
            .toFlowable()
        if (filtered) {
            // Filtered results skip both caches, so a partial list never replaces the whole
            // directory in memory or in the database.
            return remote
        }
        // A successful fetch restarts the five-minute memory window and is written to the
        // database. The value emitted is whatever insertMembers returns.
        val saved = remote.map { members ->
            memoryCache.saveMembers(members)
            localDataStore.insertMembers(members)
        }
        if (forceUpdate) {
            return saved
        }
        // A memory hit returns without touching the database or the network, even if the database
        // holds newer rows.
        val cached = memoryCache.getMembers()
        if (cached != null) {
            return Flowable.just(cached)
        }
        // The database stream keeps emitting on changes. Each empty emission subscribes to the
        // server fetch again, and each non-empty list passes through as it is.
        return localDataStore.listMembersObservable()
            .flatMap { local -> if (local.isEmpty()) saved else Flowable.just(local) }
    }

    /**
     * The skills of the directory's members, most shared first.
     */
    fun listSkills(): Flowable<List<Skill>> =
        connectApi.listSkills(APIAuthService.getAccessToken(app), venueManager.venueId).toFlowable()

    /**
     * The community tab's groups for the location: members and teams as the server arranges them.
     */
    fun getConnectGroups(locationId: Int): Flowable<List<Group>> =
        connectApi.getConnectGroups(APIAuthService.getAccessToken(app), venueManager.venueId, locationId).toFlowable()

    // Conversations

    val localConversationScreenInfoList: Flowable<List<ConversationScreenInfo>>
        get() = localDataStore.listConversationScreenInfoObservable()

    val localConversationList: Flowable<List<Conversation>>
        get() = localDataStore.listChatConversationsObservable()

    fun getLocalConversation(conversationId: String): Flowable<List<Conversation>> =
        localDataStore.chatConversationObservable(conversationId)

    val unreadMessageCount: Int
        get() = localDataStore.unreadMessageCount

    /**
     * The conversations changed on the server since the sequence given (all of them without one),
     * saved locally together with the unread counts.
     */
    fun getServerConversationList(localConversationList: List<Conversation>, conversationSequence: String?): Flowable<ConversationListHolder> =
        pollingApolloClient.query(
            GetConversationsQuery(
                organization_id = Optional.Present(organizationId),
                conversation_sequence_from = if (conversationSequence.isNullOrEmpty()) Optional.Absent else Optional.Present(conversationSequence),
                limit = Optional.Present(PAGE_SIZE)
            )
        ).rxSingle(app).map { data ->
            val conversations = data.conversations
            // This indexes the stored conversations by id, so each server conversation keeps its
            // local sequenceId. Conversations new to the device get "" in toConversation.
            val known = localConversationList.associateBy { it.conversationId }
            val list = conversations.data.map { toConversation(it.conversationFragment, known[it.conversationFragment.conversation_id]) }
            localDataStore.insertChatConversations(list)
            // the messages of new chats are on the server now, under their conversations
            localDataStore.insertChatMessages(emptyList(), "")
            // conversation_sequence_up_to is stored here. Callers pass it back as
            // conversationSequence so the next poll asks only for later changes; a null or empty
            // value asks for everything.
            localDataStore.insertConversationScreenInfo(
                ConversationScreenInfo(conversations.conversation_sequence_up_to, conversations.unread_conversations,
                    conversations.unread_messages, conversations.total)
            )
            // The unread message total is also stored on its own, and unreadMessageCount reads it
            // back.
            localDataStore.insertUnreadCount(conversations.unread_messages)
            // has_more tells the caller whether more conversations remain beyond this page of
            // PAGE_SIZE.
            ConversationListHolder(list, conversations.has_more, conversations.conversation_sequence_up_to)
        }.toFlowable()

    // Messages

    fun listLocalChatMessages(conversationId: String): Flowable<List<ChatMessage>> =
        localDataStore.listChatMessagesObservable(conversationId)

    /**
     * The conversation's whole history, marked as read and saved locally. The database replaces the
     * conversation's synced messages with the list it is given, so the stored position
     * ([messageSequenceFrom]) is not sent: only the whole history keeps the earlier messages.
     */
    fun listServerChatMessages(conversationId: String, messageSequenceFrom: String): Flowable<ChatMessageListHolder> {
        // With an empty id there is no server conversation to query. The local stream is wrapped
        // with hasMore false and keeps emitting as the database changes.
        if (conversationId.isEmpty()) {
            return listLocalChatMessages(conversationId).map { ChatMessageListHolder(it, false) }
        }
        return apolloClient.query(
            GetConversationQuery(
                organization_id = Optional.Present(organizationId),
                conversation_id = conversationId,
                mark_as_read = Optional.Present(true)
            )
        ).rxSingle(app).map { data ->
            val conversation = data.conversation
            val messages = conversation.messages.map { message ->
                val fragment = message.conversationMessageFragment
                // A user id that is not numeric becomes -1. Both timestamps are set to the
                // server's message time, and every message is marked synced.
                ChatMessage(fragment.message_id, conversationId, fragment.user_id.toIntOrNull() ?: -1, fragment.message,
                    MESSAGE_TYPE_TEXT, ChatMessage.STATUS_SYNCED, fragment.timestamp, fragment.timestamp)
            }
            // The database's answer after the replacement is what gets emitted, not the raw server
            // list.
            val saved = localDataStore.insertChatMessages(messages, conversationId)
            // The conversation's message_sequence_up_to is stored after its messages are saved.
            localDataStore.updateChatConversation(conversationId, conversation.message_sequence_up_to)
            ChatMessageListHolder(saved, conversation.has_more)
        }.toFlowable()
    }

    /**
     * Sends a message to a conversation (or, without one, to the person) and saves it locally.
     */
    fun sendChatMessageNetwork(conversationId: String, userId: Int, userIdOfPerson: Int, message: String): Flowable<ChatMessage> {
        // An existing conversation is addressed by its id. Without one, the message is addressed
        // to the person as a one-item list of user ids.
        val target = if (conversationId.isNotEmpty()) {
            MessageTargetInput(conversation_id = Optional.Present(conversationId))
        } else {
            MessageTargetInput(user_id = Optional.Present(listOf(userIdOfPerson.toString())))
        }
        return apolloClient.mutation(MessageCreateMutation(organizationId, target, message)).rxSingle(app).map {
            // The mutation's answer is not read, so the local copy is stamped in seconds from the
            // device clock. It is saved with a null message id and the conversationId as passed,
            // which may be empty.
            val now = (System.currentTimeMillis() / 1000).toInt()
            localDataStore.insertChatMessage(
                ChatMessage(null, conversationId, userId, message, MESSAGE_TYPE_TEXT, ChatMessage.STATUS_SYNCED, now, now)
            )
        }.toFlowable()
    }

    /**
     * The memory copy is dropped first, then the database is flushed. Afterwards the next
     * unfiltered listMembers call finds neither store filled and goes to the server.
     */
    fun flush() {
        memoryCache.clear()
        localDataStore.flush()
    }

    /**
     * Missing name parts become "", a non-numeric user id becomes -1, a missing image becomes "",
     * a missing last-message time becomes 0 and a missing last message becomes "". The unread
     * count is copied into the attached summary.
     */
    private fun toConversation(fragment: ConversationFragment, local: Conversation?): Conversation {
        val user = fragment.user
        val conversation = Conversation(fragment.conversation_id, user.name ?: "", user.surname ?: "", local?.sequenceId ?: "")
        conversation.attachedSummary = ConversationSummary(
            fragment.conversation_id, user.user_id.toIntOrNull() ?: -1, user.name ?: "", user.surname ?: "",
            user.image?.large ?: "", fragment.unread_messages, fragment.last_message_timestamp ?: 0, fragment.last_message ?: ""
        )
        return conversation
    }

    companion object {
        /**
         * This is the page limit sent with every conversation list query.
         */
        private const val PAGE_SIZE = 50
        /**
         * This type is given to every message this repository creates or stores.
         */
        const val MESSAGE_TYPE_TEXT = 0
    }
}
