/*
 * Pairs a reference type with an allowed flag, kept as an int, and carries both through a Parcel.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Who may see a custom property: a reference type (e.g. "venues_members") and whether it is allowed (1).
 */
class Permission(
    @Expose val referenceType: String,
    @Expose val isAllowed: Int
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, string then int; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(referenceType)
        parcel.writeInt(isAllowed)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up.
     */
    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission = Permission(parcel)
        override fun newArray(size: Int): Array<Permission?> = arrayOfNulls(size)
    }
}
