/*
 * Wraps a list of AllowanceAccess so it can travel through a Parcel as a single Parcelable value.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries a list of [AllowanceAccess] through a Parcel as one value.
 */
class AllowanceAccessWrapper(val list: List<AllowanceAccess>) : Parcelable {

    /**
     * If the Parcel yields no list, an empty one is used, so list is non-null after reading.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(AllowanceAccess.CREATOR) ?: arrayListOf())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AllowanceAccessWrapper> {
        override fun createFromParcel(parcel: Parcel): AllowanceAccessWrapper = AllowanceAccessWrapper(parcel)
        override fun newArray(size: Int): Array<AllowanceAccessWrapper?> = arrayOfNulls(size)
    }
}
