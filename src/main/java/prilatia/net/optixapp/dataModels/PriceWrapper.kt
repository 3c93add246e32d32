/*
 * Lets a whole list of Price objects cross a Parcel as one Parcelable, using Price.CREATOR for
 * each element.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a list of [Price] through a Parcel as one value.
 */
class PriceWrapper(val list: List<Price>) : Parcelable {

    /**
     * A null list in the Parcel comes back as an empty list.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Price.CREATOR) ?: arrayListOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceWrapper> {
        override fun createFromParcel(parcel: Parcel): PriceWrapper = PriceWrapper(parcel)
        override fun newArray(size: Int): Array<PriceWrapper?> = arrayOfNulls(size)
    }
}
