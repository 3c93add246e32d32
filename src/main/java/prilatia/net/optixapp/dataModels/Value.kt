/*
 * Holds a custom property value with the option id it picks; both fields are marked @Expose for
 * Gson, and the class is Parcelable.
 */
package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * A value a user gave a custom property; for option properties, the option it picks.
 */
class Value(
    @Expose val propertyOptionId: Int,
    @Expose var value: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyOptionId)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value = Value(parcel)
        override fun newArray(size: Int): Array<Value?> = arrayOfNulls(size)
    }
}
