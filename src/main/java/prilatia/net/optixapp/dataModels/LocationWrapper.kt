/*
 * Lets a whole list of Location objects cross a Parcel as one Parcelable, using Location.CREATOR
 * for each element.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a list of [Location] through a Parcel as one value.
 */
class LocationWrapper(val list: List<Location>) : Parcelable {

    /**
     * A null list in the Parcel comes back as an empty list.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Location.CREATOR) ?: arrayListOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LocationWrapper> {
        override fun createFromParcel(parcel: Parcel): LocationWrapper = LocationWrapper(parcel)
        override fun newArray(size: Int): Array<LocationWrapper?> = arrayOfNulls(size)
    }
}
