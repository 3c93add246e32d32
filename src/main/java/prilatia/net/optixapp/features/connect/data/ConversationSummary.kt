/*
 * Holds details for one conversation: the other user's id, name and image, the unread count, and
 * the last message with its time. It converts between a Cursor row, ContentValues and a Parcel.
 * The Cursor constructor and toPairs use the same eight column names. The Parcel constructor reads
 * strings and Ints, interleaved, in exactly the order writeToParcel writes them, so adding a field
 * means changing all four together.
 */
package prilatia.net.optixapp.features.connect.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

class ConversationSummary : Parcelable {

    val conversationId: String
    val userId: Int
    val name: String
    val surname: String
    val userImage: String
    val unreadMessageCount: Int
    val lastMessageTime: Int
    val lastMessage: String

    constructor(conversationId: String, userId: Int, name: String, surname: String,
                userImage: String, unreadMessageCount: Int, lastMessageTime: Int, lastMessage: String) {
        this.conversationId = conversationId
        this.userId = userId
        this.name = name
        this.surname = surname
        this.userImage = userImage
        this.unreadMessageCount = unreadMessageCount
        this.lastMessageTime = lastMessageTime
        this.lastMessage = lastMessage
    }

    /**
     * Conversation's Cursor constructor calls this on the same row, so these column names must
     * match the ones there; conversation_id, user_name and user_surname are shared by both
     * classes.
     */
    constructor(c: Cursor) {
        this.conversationId = c.getString(Math.max(0, c.getColumnIndex("conversation_id")))
        // Each lookup clamps a missing column's -1 index to 0, so an absent column reads column 0
        // instead of throwing.
        this.userId = c.getInt(Math.max(0, c.getColumnIndex("user_id")))
        this.name = c.getString(Math.max(0, c.getColumnIndex("user_name")))
        this.surname = c.getString(Math.max(0, c.getColumnIndex("user_surname")))
        this.userImage = c.getString(Math.max(0, c.getColumnIndex("user_image")))
        this.unreadMessageCount = c.getInt(Math.max(0, c.getColumnIndex("unread_message_count")))
        this.lastMessageTime = c.getInt(Math.max(0, c.getColumnIndex("last_message_time")))
        this.lastMessage = c.getString(Math.max(0, c.getColumnIndex("last_message")))
    }

    /**
     * Reads Int and String values in writeToParcel order, since reading one out of place would
     * shift every later field. Null strings become empty.
     */
    private constructor(`in`: Parcel) {
        this.conversationId = `in`.readString() ?: ""
        this.userId = `in`.readInt()
        this.name = `in`.readString() ?: ""
        this.surname = `in`.readString() ?: ""
        this.userImage = `in`.readString() ?: ""
        this.unreadMessageCount = `in`.readInt()
        this.lastMessageTime = `in`.readInt()
        this.lastMessage = `in`.readString() ?: ""
    }

    fun toPairs(): ContentValues {
        val pairs = ContentValues()
        pairs.put("conversation_id", conversationId)
        pairs.put("user_id", userId)
        pairs.put("user_name", name)
        pairs.put("user_surname", surname)
        pairs.put("user_image", userImage)
        pairs.put("unread_message_count", unreadMessageCount)
        pairs.put("last_message_time", lastMessageTime)
        pairs.put("last_message", lastMessage)
        return pairs
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here defines the Parcel layout that the private constructor relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.conversationId)
        dest.writeInt(this.userId)
        dest.writeString(this.name)
        dest.writeString(this.surname)
        dest.writeString(this.userImage)
        dest.writeInt(this.unreadMessageCount)
        dest.writeInt(this.lastMessageTime)
        dest.writeString(this.lastMessage)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ConversationSummary> = object : Parcelable.Creator<ConversationSummary> {
            override fun createFromParcel(source: Parcel): ConversationSummary {
                return ConversationSummary(source)
            }

            override fun newArray(size: Int): Array<ConversationSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
