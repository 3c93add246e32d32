/*
 * Holds a key and a changeable value string for a custom property rule, and carries both through a
 * Parcel, key first.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * A rule of a custom property (e.g. key "max_length", value "40").
 */
class Rule(
    @Expose val key: String,
    @Expose var value: String
) : Parcelable {

    /**
     * Reads key then value, matching writeToParcel; a null string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Rule> {
            override fun createFromParcel(parcel: Parcel): Rule = Rule(parcel)
            override fun newArray(size: Int): Array<Rule?> = arrayOfNulls(size)
        }
    }
}
