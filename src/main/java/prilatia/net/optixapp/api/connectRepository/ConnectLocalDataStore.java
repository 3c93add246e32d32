/*
 * Declares the chat feature's local store: Flowable reads of members, conversations, screen info
 * and messages; synchronous writes that return the stored result; the unread count; and calls to
 * close or wipe the store. ConnectDatabase implements it with SQLite, where each Flowable emits
 * one list per subscription and the group methods throw UnsupportedOperationException.
 */
package prilatia.net.optixapp.api.connectRepository;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

import prilatia.net.optixapp.features.connect.data.ChatMessage;
import prilatia.net.optixapp.features.connect.data.Conversation;
import prilatia.net.optixapp.features.connect.data.ConversationScreenInfo;
import prilatia.net.optixapp.features.connect.directory.Member;
import prilatia.net.optixapp.features.homepage.model.Group;

public interface ConnectLocalDataStore {

    Flowable<List<Member>> listMembersObservable();

    Flowable<List<Conversation>> listChatConversationsObservable();

    Flowable<List<Conversation>> chatConversationObservable(String conversationId);

    Flowable<List<ConversationScreenInfo>> listConversationScreenInfoObservable();

    Flowable<List<ChatMessage>> listChatMessagesObservable(String conversationId);

    List<Member> insertMembers(List<Member> memberList);

    List<Conversation> insertChatConversations(List<Conversation> conversationList);

    List<Conversation> updateChatConversation(String conversationId, String newMessageSequenceId);

    ConversationScreenInfo insertConversationScreenInfo(ConversationScreenInfo conversationScreenInfo);

    List<ChatMessage> insertChatMessages(List<ChatMessage> conversationsMessageList, String conversationId);

    ChatMessage insertChatMessage(ChatMessage conversationsMessage);

    void insertUnreadCount(int unreadMessageCount);

    int getUnreadMessageCount();

    /**
     * Closes the underlying store without removing data.
     */
    void release();

    /**
     * Removes stored data and resets the unread count, unlike release.
     */
    void flush();

    Maybe<List<Group>> getConnectGroups(int organizationId);

    void insertConnectGroups(int organizationId, List<Group> connectGroups);
}
