/*
 * Copies one access from a GraphQL access fragment into a Parcelable. A missing description
 * becomes an empty string, while the allowance and the discount stay nullable.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import prilatia.net.optixapp.fragment.AccessFragment

/**
 * One access a plan or product grants (e.g. "10 hours of meeting rooms").
 */
class AllowanceAccess(
    val accessId: String,
    val description: String,
    val allowance: Double?,
    val unlimitedAllowance: Boolean,
    val discountPct: Double?
) : Parcelable {

    constructor(fragment: AccessFragment) : this(
        fragment.access_id,
        fragment.description ?: "",
        fragment.allowance,
        fragment.unlimited_allowance,
        fragment.discount_pct
    )

    /**
     * Reads in the order writeToParcel writes. The allowance and the discount come back through
     * readValue as boxed Doubles, so a written null stays null and does not become 0.0. The
     * unlimited flag is a byte where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Double::class.java.classLoader) as Double?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accessId)
        parcel.writeString(description)
        parcel.writeValue(allowance)
        parcel.writeByte(if (unlimitedAllowance) 1 else 0)
        parcel.writeValue(discountPct)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AllowanceAccess> {
        override fun createFromParcel(parcel: Parcel): AllowanceAccess = AllowanceAccess(parcel)
        override fun newArray(size: Int): Array<AllowanceAccess?> = arrayOfNulls(size)
    }
}
