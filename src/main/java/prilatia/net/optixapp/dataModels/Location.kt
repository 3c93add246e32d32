/*
 * Wraps a single location id so it can be written to a Parcel; a Location is built from a GraphQL
 * location fragment or read back from a Parcel.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.LocationFragment

/**
 * A venue location a plan or product is offered at.
 */
class Location(val locationId: String) : Parcelable {

    constructor(fragment: LocationFragment) : this(fragment.location_id)

    /**
     * A null string read from the Parcel becomes an empty id, so locationId is never null.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(locationId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location = Location(parcel)
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
