/*
 * Holds one chat message and converts it between three forms: a Cursor row, ContentValues built by
 * toPair, and a Parcel for passing between Android components. The Cursor constructor and toPair
 * use the same eight column names. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any new field must be added to all four together.
 * createLocalMessage builds a new, not-yet-synced message with a fresh random id.
 */
package prilatia.net.optixapp.features.connect.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

class ChatMessage : Parcelable {

    val messageId: String
    /**
     * Starts at -1 and changes only through setMessageId. It is not written by toPair or
     * writeToParcel, so it is lost on both round trips.
     */
    private var dbRowId: Long = -1
    val conversationId: String
    val userId: Int
    val content: String
    val type: Int
    val status: Int
    val serverTimestamp: Int
    val localTimestamp: Int

    constructor(messageId: String?, conversationId: String, userId: Int, content: String, type: Int, status: Int, serverTimestamp: Int, localTimestamp: Int) {
        // A null id is replaced with a random UUID string, so every message built here has an id.
        this.messageId = messageId ?: UUID.randomUUID().toString()
        this.conversationId = conversationId
        this.userId = userId
        this.content = content
        this.type = type
        this.status = status
        this.serverTimestamp = serverTimestamp
        this.localTimestamp = localTimestamp
    }

    constructor(c: Cursor) {
        // getColumnIndex returns -1 for a missing column, and Math.max turns that into 0, so a
        // missing column reads column 0 instead of throwing.
        this.messageId = c.getString(Math.max(0, c.getColumnIndex("message_id")))
        this.conversationId = c.getString(Math.max(0, c.getColumnIndex("conversation_id")))
        this.userId = c.getInt(Math.max(0, c.getColumnIndex("user_id")))
        this.content = c.getString(Math.max(0, c.getColumnIndex("content")))
        this.type = c.getInt(Math.max(0, c.getColumnIndex("type")))
        this.status = c.getInt(Math.max(0, c.getColumnIndex("status")))
        this.serverTimestamp = c.getInt(Math.max(0, c.getColumnIndex("server_timestamp")))
        this.localTimestamp = c.getInt(Math.max(0, c.getColumnIndex("local_timestamp")))
    }

    private constructor(`in`: Parcel) {
        // A null string read from the Parcel becomes an empty string.
        this.messageId = `in`.readString() ?: ""
        this.conversationId = `in`.readString() ?: ""
        this.userId = `in`.readInt()
        this.content = `in`.readString() ?: ""
        this.type = `in`.readInt()
        this.status = `in`.readInt()
        this.serverTimestamp = `in`.readInt()
        this.localTimestamp = `in`.readInt()
    }

    fun toPair(): ContentValues {
        val pair = ContentValues()
        pair.put("message_id", messageId)
        pair.put("conversation_id", conversationId)
        pair.put("user_id", userId)
        pair.put("content", content)
        pair.put("type", type)
        pair.put("status", status)
        pair.put("server_timestamp", serverTimestamp)
        pair.put("local_timestamp", localTimestamp)
        return pair
    }

    // Stores the database row id, not the message id
    fun setMessageId(dbRowId: Long) {
        this.dbRowId = dbRowId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.messageId)
        dest.writeString(this.conversationId)
        dest.writeInt(this.userId)
        dest.writeString(this.content)
        dest.writeInt(this.type)
        dest.writeInt(this.status)
        dest.writeInt(this.serverTimestamp)
        dest.writeInt(this.localTimestamp)
    }

    override fun toString(): String {
        return "ChatMessage{" +
                "messageId=" + messageId +
                ", conversationId=" + conversationId +
                ", userId='" + userId + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", serverTimestamp='" + serverTimestamp + '\'' +
                ", localTimestamp='" + localTimestamp + '\'' +
                '}'
    }

    companion object {
        /**
         * Type and status are plain Ints; createLocalMessage uses TYPE and STATUS_NOT_SYNCED.
         */
        const val TYPE = 0
        const val STATUS_SYNCED = 1
        const val STATUS_NOT_SYNCED = 0

        @JvmField val CREATOR: Parcelable.Creator<ChatMessage> = object : Parcelable.Creator<ChatMessage> {
            override fun createFromParcel(source: Parcel): ChatMessage {
                return ChatMessage(source)
            }

            override fun newArray(size: Int): Array<ChatMessage?> {
                return arrayOfNulls(size)
            }
        }

        fun createLocalMessage(conversationId: String, userId: Int, content: String): ChatMessage {
            // Both timestamps are whole seconds (for example, 5,999 ms becomes 5). The two
            // separate clock reads can land one second apart.
            return ChatMessage(null, conversationId, userId, content, TYPE,
                    STATUS_NOT_SYNCED, (System.currentTimeMillis() / 1000).toInt(), (System.currentTimeMillis() / 1000).toInt())
        }
    }
}
