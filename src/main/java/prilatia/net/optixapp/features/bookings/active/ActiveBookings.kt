/*
 * Wraps a member's current bookings in a Parcelable, sorted by checkoutTime ascending so the first
 * one ends soonest. Reading from a parcel goes back through the primary constructor, so the list
 * is sorted again after unparcelling.
 */
package prilatia.net.optixapp.features.bookings.active

import android.os.Parcel
import android.os.Parcelable

import prilatia.net.optixapp.dataModels.BookingInfo

/**
 * The member's bookings going on now, soonest ending first.
 */
class ActiveBookings(bookings: List<BookingInfo>) : Parcelable {

    val bookings: List<BookingInfo> = bookings.sortedBy { it.checkoutTime }

    constructor(parcel: Parcel) : this(ArrayList<BookingInfo>().also { parcel.readTypedList(it, BookingInfo.CREATOR) })

    fun numberOfBookings(): Int = bookings.size

    /**
     * Throws NoSuchElementException on an empty list; check isEmpty first.
     */
    fun firstBooking(): BookingInfo = bookings.first()

    fun isEmpty(): Boolean = bookings.isEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(bookings)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ActiveBookings> {
        override fun createFromParcel(parcel: Parcel): ActiveBookings = ActiveBookings(parcel)
        override fun newArray(size: Int): Array<ActiveBookings?> = arrayOfNulls(size)
    }
}
