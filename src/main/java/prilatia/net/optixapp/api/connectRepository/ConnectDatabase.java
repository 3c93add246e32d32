/*
 * Stores the chat feature's data (venue members, conversations with their summaries, conversation
 * screen info and chat messages) in SQLite tables reached through the injected OptixDb helper, and
 * keeps the unread message count in PersistenceUtil instead. Reads are private cursor loops that
 * turn each row into a model object, and the public Flowable methods wrap them so the query runs
 * on the io scheduler when subscribed. Each write opens a transaction on the writable database,
 * deletes or upserts rows with CONFLICT_REPLACE and commits. It then returns the table contents
 * read back through the matching query rather than its input, except insertConversationScreenInfo
 * and insertChatMessage, which return the object passed in. The group methods throw
 * UnsupportedOperationException.
 */
package prilatia.net.optixapp.api.connectRepository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.features.connect.data.ChatMessage;
import prilatia.net.optixapp.features.connect.data.Conversation;
import prilatia.net.optixapp.features.connect.data.ConversationScreenInfo;
import prilatia.net.optixapp.features.connect.data.ConversationSummary;
import prilatia.net.optixapp.features.connect.directory.Member;
import prilatia.net.optixapp.features.homepage.model.Group;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/**
 * No cursor outlives the method that opened it: every query closes its cursor before returning, on
 * both the empty and the filled path.
 */
public class ConnectDatabase implements ConnectLocalDataStore {
    /**
     * Source of both database handles: reads call getReadableDatabase and writes call
     * getWritableDatabase on every call, and release closes it.
     */
    private final OptixDb localStorage;
    /**
     * Holds the unread chat count outside SQLite, which is why flush resets it separately after
     * clearing the tables.
     */
    private final PersistenceUtil persistenceUtil;

    @Inject
    public ConnectDatabase(OptixDb localStorage, PersistenceUtil persistenceUtil) {
        this.localStorage = localStorage;
        this.persistenceUtil = persistenceUtil;
    }

    /**
     * fromCallable runs the query once per subscription, emits that one list and completes, so
     * rows written later are seen only by a new subscription; the four Flowable methods below work
     * the same way.
     */
    @Override
    public final Flowable<List<Member>> listMembersObservable() {
        return Flowable.fromCallable(this::listMembers)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<Conversation>> listChatConversationsObservable() {
        return Flowable.fromCallable(this::listChatConversations)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits a list rather than a single Conversation: it is empty when the id has no conversation
     * row joined to a summary row.
     */
    @Override
    public final Flowable<List<Conversation>> chatConversationObservable(String conversationId) {
        return Flowable.fromCallable(() -> getConversation(conversationId))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<ConversationScreenInfo>> listConversationScreenInfoObservable() {
        return Flowable.fromCallable(this::listConversationScreenInfo)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits this conversation's messages oldest first by server_timestamp.
     */
    @Override
    public Flowable<List<ChatMessage>> listChatMessagesObservable(String conversationId) {
        return Flowable.fromCallable(() -> listChatMessages(conversationId))
                .subscribeOn(Schedulers.io());
    }

    //region PRIVATE_QUERY_METHODS
    private List<Member> listMembers() {
        // LOWER(name) ASC sorts without regard to case: plain ASC would put "Bob" before "alice"
        // because upper-case letters sort first, while LOWER puts "alice" first.
        Cursor cMemberList = localStorage.getReadableDatabase().query("venue_members",
                OptixDb.MemberContract.SELECTION,
                null,
                null,
                null,
                null,
                "LOWER(name) ASC");

        // moveToFirst returns false only for an empty result; the cursor is then closed and
        // Collections.emptyList is returned, which is immutable, so callers must not add to it.
        if (!cMemberList.moveToFirst()) {
            cMemberList.close();
            return Collections.emptyList();
        }

        // getCount sizes the list to the row count, so it never has to grow while filling.
        List<Member> memberList = new ArrayList<>(cMemberList.getCount());

        while (!cMemberList.isAfterLast()) {
            // Member reads the row at the cursor's current position, so the cursor is advanced
            // after each construction; the loop ends once moveToNext steps past the last row and
            // isAfterLast turns true.
            memberList.add(new Member(cMemberList));
            cMemberList.moveToNext();
        }

        cMemberList.close();
        return memberList;
    }

    private List<Conversation> listChatConversations() {
        // INNER JOIN drops any conversation that has no conversations_summary row, and SELECT *
        // returns conversation_id from both tables for Conversation to read; the newest
        // last_message_time comes first.
        Cursor cChatConversations = localStorage.getReadableDatabase().rawQuery("SELECT * FROM conversations conversation INNER JOIN conversations_summary summary ON conversation.conversation_id=summary.conversation_id"
                + " ORDER BY last_message_time DESC", null);

        if (!cChatConversations.moveToFirst()) {
            cChatConversations.close();
            return Collections.emptyList();
        }

        List<Conversation> conversationList = new ArrayList<>(cChatConversations.getCount());

        while (!cChatConversations.isAfterLast()) {
            conversationList.add(new Conversation(cChatConversations));
            cChatConversations.moveToNext();
        }

        cChatConversations.close();
        return conversationList;
    }

    private List<Conversation> getConversation(String conversationId) {
        // Same join as listChatConversations narrowed to one id; String.valueOf leaves a non-null
        // id unchanged but turns null into the text "null" rather than binding SQL NULL.
        Cursor cChatConversation = localStorage.getReadableDatabase().rawQuery("SELECT * FROM conversations conversation INNER JOIN conversations_summary summary ON conversation.conversation_id=summary.conversation_id"
                + " WHERE conversation.conversation_id=?"
                + " ORDER BY last_message_time DESC", new String[]{String.valueOf(conversationId)});

        if (!cChatConversation.moveToFirst()) {
            cChatConversation.close();
            return Collections.emptyList();
        }

        List<Conversation> conversationList = new ArrayList<>(cChatConversation.getCount());

        while (!cChatConversation.isAfterLast()) {
            conversationList.add(new Conversation(cChatConversation));
            cChatConversation.moveToNext();
        }

        cChatConversation.close();
        return conversationList;
    }

    private List<ConversationScreenInfo> listConversationScreenInfo() {
        // After insertConversationScreenInfo runs, the table holds only the row it wrote, so the
        // list then has at most one element; with more rows, the highest conversation_sequence_id
        // comes first.
        Cursor cConversationsScreenInfo = localStorage.getReadableDatabase().query("conversations_screen_info",
                OptixDb.ConversationScreenInfoContract.SELECTION,
                null,
                null,
                null,
                null,
                "conversation_sequence_id DESC");

        if (!cConversationsScreenInfo.moveToFirst()) {
            cConversationsScreenInfo.close();
            return Collections.emptyList();
        }

        List<ConversationScreenInfo> conversationsScreenInfoList = new ArrayList<>(cConversationsScreenInfo.getCount());

        while (!cConversationsScreenInfo.isAfterLast()) {
            conversationsScreenInfoList.add(new ConversationScreenInfo(cConversationsScreenInfo));
            cConversationsScreenInfo.moveToNext();
        }

        cConversationsScreenInfo.close();
        return conversationsScreenInfoList;
    }

    private List<ChatMessage> listChatMessages(String conversationId) {
        // Selects only this conversation's rows, oldest server_timestamp first, including the
        // unsynced messages that insertChatMessages keeps.
        Cursor cConversationsScreenMessages = localStorage.getReadableDatabase().query("chat_messages",
                OptixDb.ChatMessageContract.SELECTION,
                "conversation_id = ?",
                new String[]{String.valueOf(conversationId)},
                null,
                null,
                "server_timestamp ASC");

        if (!cConversationsScreenMessages.moveToFirst()) {
            cConversationsScreenMessages.close();
            return Collections.emptyList();
        }

        List<ChatMessage> conversationsMessageList = new ArrayList<>(cConversationsScreenMessages.getCount());

        while (!cConversationsScreenMessages.isAfterLast()) {
            conversationsMessageList.add(new ChatMessage(cConversationsScreenMessages));
            cConversationsScreenMessages.moveToNext();
        }

        cConversationsScreenMessages.close();
        return conversationsMessageList;
    }
    //endregion


    @Override
    public final List<Member> insertMembers(List<Member> memberList) {

        SQLiteDatabase localDb = localStorage.getWritableDatabase();
        // Taken once before the loop so every member of this sync gets the same sync_timestamp
        // value.
        long syncTimeStamp = Calendar.getInstance().getTimeInMillis();


        // The delete and the inserts share one transaction, so the table is swapped whole. An
        // empty memberList leaves venue_members empty, and list entries that clash on key collapse
        // to the last one because of CONFLICT_REPLACE.
        localDb.beginTransaction();
        localDb.delete("venue_members", null, null);

        for (Member member : memberList) {
            insertMember(localDb, member, syncTimeStamp);
        }
        // setTransactionSuccessful must come before endTransaction; without it endTransaction
        // rolls back the delete and all inserts.
        localDb.setTransactionSuccessful();
        localDb.endTransaction();

        // Returns the table as read back in name order, not the list that was passed in.
        return listMembers();
    }

    @Override
    public final List<Conversation> insertChatConversations(List<Conversation> conversationList) {
        SQLiteDatabase localDb = localStorage.getWritableDatabase();

        // Upserts without deleting, so conversations missing from the list stay stored.
        localDb.beginTransaction();

        for (Conversation chatConversation : conversationList) {
            insertChatConversation(localDb, chatConversation);

            // A summary is written only when one is attached; a conversation whose summary row
            // never exists is left out of the joined list returned below.
            if(chatConversation.getAttachedSummary() != null) {
                insertConversationSummary(localDb, chatConversation.getAttachedSummary());
            }
        }

        localDb.setTransactionSuccessful();
        localDb.endTransaction();

        return listChatConversations();
    }

    @Override
    public final List<Conversation> updateChatConversation(String conversationId, String newMessageSequenceId) {
        SQLiteDatabase localDb = localStorage.getWritableDatabase();
        localDb.beginTransaction();
        ContentValues values = new ContentValues();
        values.put("message_sequence_id", newMessageSequenceId);
        // Changes only message_sequence_id of the matching row. When no row has this id nothing is
        // written, and the full conversation list is still returned.
        localDb.updateWithOnConflict("conversations", values, "conversation_id = ?",
                new String[]{conversationId}, SQLiteDatabase.CONFLICT_REPLACE);

        localDb.setTransactionSuccessful();
        localDb.endTransaction();

        return listChatConversations();
    }

    @Override
    public final ConversationScreenInfo insertConversationScreenInfo(ConversationScreenInfo conversationScreenInfo) {

        SQLiteDatabase localDb = localStorage.getWritableDatabase();


        localDb.beginTransaction();
        // Clearing the table first leaves only the given screen info stored.
        localDb.delete("conversations_screen_info", null, null);

        insertConversationScreenInfo(localDb, conversationScreenInfo);

        localDb.setTransactionSuccessful();
        localDb.endTransaction();

        // Returns the argument itself without reading it back, so it carries no values filled in
        // by the database.
        return conversationScreenInfo;
    }

    @Override
    public List<ChatMessage> insertChatMessages(List<ChatMessage> conversationsMessageList, String conversationId) {

        SQLiteDatabase localDb = localStorage.getWritableDatabase();


        localDb.beginTransaction();

        // Messages not synced yet (still being sent) are kept
        String messageInSendingSelection = "conversation_id = ? AND status IS NOT ?";

        // Keeps this conversation's unsynced messages and deletes the rest. IS NOT also matches
        // NULL, so rows with no status are deleted too. Server messages inserted afterwards
        // replace kept rows that clash on key.
        localDb.delete("chat_messages", messageInSendingSelection, new String[]{String.valueOf(conversationId), String.valueOf(ChatMessage.STATUS_NOT_SYNCED)});

        // Server messages are upserted in the same transaction as the deletion above, so the
        // deletion and the inserts commit together.
        for (ChatMessage conversationsMessage : conversationsMessageList) {
            insertChatMessage(localDb, conversationsMessage);
        }

        localDb.setTransactionSuccessful();
        localDb.endTransaction();


        // Reads the conversation back, so the result holds both the kept unsynced messages and the
        // new server messages, ordered by server_timestamp.
        return listChatMessages(conversationId);
    }

    @Override
    public ChatMessage insertChatMessage(ChatMessage newConversationsMessage) {

        SQLiteDatabase localDb = localStorage.getWritableDatabase();


        localDb.beginTransaction();

        // The helper returns the new row id, or -1 when the row could not be inserted.
        long savedMessageId = insertChatMessage(localDb, newConversationsMessage);

        // On -1 a RuntimeException is thrown and the message id is left unchanged.
        if (savedMessageId == -1)
            throw new RuntimeException("Saving " + newConversationsMessage + "to table chat_messages has failed");

        // The row id is stored on the message, and that same object is returned to the caller.
        newConversationsMessage.setMessageId(savedMessageId);

        localDb.setTransactionSuccessful();
        localDb.endTransaction();

        return newConversationsMessage;
    }

    @Override
    public void insertUnreadCount(int unreadMessageCount) {
        // The count lives in PersistenceUtil rather than SQLite, so clearing the tables alone does
        // not reset it.
        persistenceUtil.setUnreadChatMessageCount(unreadMessageCount);
    }

    @Override
    public int getUnreadMessageCount() {
        return persistenceUtil.getUnreadMessageCount();
    }

    //region PRIVATE_INSERT_METHODS
    private void insertMember(SQLiteDatabase localDb, Member member, long timeStamp) {
        ContentValues memberValues = member.toPairs();
        // sync_timestamp is added on top of the member's own columns, so all rows from one
        // insertMembers call share the value.
        memberValues.put("sync_timestamp", timeStamp);

        // CONFLICT_REPLACE removes a row that clashes on key and inserts this one instead of
        // failing.
        localDb.insertWithOnConflict("venue_members", null, memberValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void insertChatConversation(SQLiteDatabase localDb, Conversation conversation) {
        ContentValues conversationValues = conversation.toPairs();
        localDb.insertWithOnConflict("conversations", null, conversationValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void insertConversationSummary(SQLiteDatabase localDb, ConversationSummary conversationSummary) {
        ContentValues conversationValues = conversationSummary.toPairs();
        localDb.insertWithOnConflict("conversations_summary", null, conversationValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private void insertConversationScreenInfo(SQLiteDatabase localDb, ConversationScreenInfo conversationScreenInfo) {
        ContentValues screenInfoValues = conversationScreenInfo.toPairs();

        localDb.insertWithOnConflict("conversations_screen_info", null, screenInfoValues, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private long insertChatMessage(SQLiteDatabase localDb, ChatMessage conversationsMessage) {
        ContentValues messageValue = conversationsMessage.toPair();

        // Returns the row id, or -1 on failure; the public insertChatMessage checks for -1, while
        // insertChatMessages ignores the result.
        long savedRowId = localDb.insertWithOnConflict("chat_messages", null, messageValue, SQLiteDatabase.CONFLICT_REPLACE);

        return savedRowId;
    }
    //endregion

    //region ConnectLocalDataStore Overrides
    @Override
    public void release() {
        // Closes the helper that every query and write in this class goes through.
        localStorage.close();
    }

    @Override
    public void flush() {
        // Clears the stored data through OptixDb, then resets the unread count kept in
        // PersistenceUtil to zero.
        localStorage.clearAll();
        persistenceUtil.setUnreadChatMessageCount(0);
    }
    //endregion

    //region UnsupportedConnectLocalDataStore_Methods
    @Override
    public Maybe<List<Group>> getConnectGroups(int organizationId) {
        // Groups are not stored by this class; both group methods throw on every call.
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public void insertConnectGroups(int organizationId, List<Group> connectGroups) {
        throw new UnsupportedOperationException("Unsupported");
    }
    //endregion
}
