/*
 * A Parcelable pair of a timestamp and a message, written and read in that order. A null message
 * read from a parcel becomes an empty string.
 */
package prilatia.net.optixapp.features.bookings.model

import android.os.Parcel
import android.os.Parcelable

class RecurrenceConflictItem(val timestamp: Int, val message: String) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(timestamp)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<RecurrenceConflictItem> {
        override fun createFromParcel(parcel: Parcel): RecurrenceConflictItem = RecurrenceConflictItem(parcel)
        override fun newArray(size: Int): Array<RecurrenceConflictItem?> = arrayOfNulls(size)
    }
}
