/*
 * Holds counts for the conversation screen together with a sequence string, and converts them
 * between a Cursor row, ContentValues and a Parcel. The Cursor constructor and toPairs share the
 * same four column names. The Parcel constructor reads fields in the order writeToParcel writes
 * them.
 */
package prilatia.net.optixapp.features.connect.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

class ConversationScreenInfo : Parcelable {
    val conversationSequence: String
    /**
     * Private with no getter, so it travels only through toPairs and the Parcel; other code can't
     * read it directly.
     */
    private val unreadConversations: Int
    val unreadMessages: Int
    val total: Int

    constructor(conversationSequence: String, unreadConversations: Int, unreadMessages: Int, total: Int) {
        this.conversationSequence = conversationSequence
        this.unreadConversations = unreadConversations
        this.unreadMessages = unreadMessages
        this.total = total
    }

    constructor(c: Cursor) {
        // A missing column gives index -1, which Math.max clamps to 0, so the value comes from
        // column 0 instead of failing.
        this.conversationSequence = c.getString(Math.max(0, c.getColumnIndex("conversation_sequence_id")))
        this.unreadConversations = c.getInt(Math.max(0, c.getColumnIndex("unread_conversations")))
        this.unreadMessages = c.getInt(Math.max(0, c.getColumnIndex("unread_messages")))
        this.total = c.getInt(Math.max(0, c.getColumnIndex("total")))
    }

    private constructor(`in`: Parcel) {
        // A null string becomes empty, and the three Ints follow in write order.
        this.conversationSequence = `in`.readString() ?: ""
        this.unreadConversations = `in`.readInt()
        this.unreadMessages = `in`.readInt()
        this.total = `in`.readInt()
    }

    fun toPairs(): ContentValues {
        val pairs = ContentValues()
        pairs.put("conversation_sequence_id", conversationSequence)
        pairs.put("unread_conversations", unreadConversations)
        pairs.put("unread_messages", unreadMessages)
        pairs.put("total", total)
        return pairs
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.conversationSequence)
        dest.writeInt(this.unreadConversations)
        dest.writeInt(this.unreadMessages)
        dest.writeInt(this.total)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ConversationScreenInfo> = object : Parcelable.Creator<ConversationScreenInfo> {
            override fun createFromParcel(source: Parcel): ConversationScreenInfo {
                return ConversationScreenInfo(source)
            }

            override fun newArray(size: Int): Array<ConversationScreenInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
