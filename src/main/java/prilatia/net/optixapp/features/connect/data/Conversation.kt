/*
 * Represents one conversation and converts it between a Cursor row, ContentValues and a Parcel.
 * The Cursor constructor also builds a ConversationSummary from the same row, and attachSummary
 * can replace it later. The summary is not part of toPairs or the Parcel, so a conversation
 * rebuilt from a Parcel has attachedSummary null.
 */
package prilatia.net.optixapp.features.connect.data

import android.content.ContentValues
import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

class Conversation : Parcelable {

    val conversationId: String
    val name: String
    val surname: String
    val sequenceId: String

    /**
     * Stays null unless the Cursor constructor or attachSummary sets it.
     */
    var attachedSummary: ConversationSummary? = null

    constructor(conversationId: String, name: String, surname: String, sequenceId: String) {
        this.conversationId = conversationId
        this.name = name
        this.surname = surname
        this.sequenceId = sequenceId
    }

    constructor(c: Cursor) {
        this.conversationId = c.getString(Math.max(0, c.getColumnIndex("conversation_id")))
        this.name = c.getString(Math.max(0, c.getColumnIndex("user_name")))
        this.surname = c.getString(Math.max(0, c.getColumnIndex("user_surname")))
        this.sequenceId = c.getString(Math.max(0, c.getColumnIndex("message_sequence_id")))
        // Reads the same cursor row, so that row also needs the summary's columns, such as
        // user_id, user_image and last_message. Any missing column falls back to column 0.
        this.attachedSummary = ConversationSummary(c)
    }

    /**
     * Fields are read in the order writeToParcel writes them, and null strings become empty.
     */
    private constructor(`in`: Parcel) {
        this.conversationId = `in`.readString() ?: ""
        this.name = `in`.readString() ?: ""
        this.surname = `in`.readString() ?: ""
        this.sequenceId = `in`.readString() ?: ""
    }

    fun toPairs(): ContentValues {
        val pairs = ContentValues()
        pairs.put("conversation_id", conversationId)
        pairs.put("user_name", name)
        pairs.put("user_surname", surname)
        pairs.put("message_sequence_id", sequenceId)
        return pairs
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.conversationId)
        dest.writeString(this.name)
        dest.writeString(this.surname)
        dest.writeString(this.sequenceId)
    }

    fun attachSummary(conversationSummary: ConversationSummary) {
        this.attachedSummary = conversationSummary
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Conversation> = object : Parcelable.Creator<Conversation> {
            override fun createFromParcel(source: Parcel): Conversation {
                return Conversation(source)
            }

            override fun newArray(size: Int): Array<Conversation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
