package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Create a new property display instance.
 * @property [label] The label of the property.
 * @property [value] The value of the property.
 * @property [description] The description of the property.
 */
open class PropertyDisplay(@Expose val label : String,
                      @Expose val description : String,
                      @Expose val value : String,
                      val iconRes : Int) : Parcelable {
    /**
     * Reads label, description, value, then iconRes, matching the order writeToParcel writes them;
     * null strings become empty.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeString(value)
        // iconRes is not marked Expose, so Gson skips it when expose filtering is on, but it still
        // travels through a Parcel.
        parcel.writeInt(iconRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR gives the static CREATOR field Parcel needs; subclasses unparcel
     * as PropertyDisplay unless they provide their own.
     */
    companion object CREATOR : Parcelable.Creator<PropertyDisplay> {
        override fun createFromParcel(parcel: Parcel): PropertyDisplay {
            return PropertyDisplay(parcel)
        }

        override fun newArray(size: Int): Array<PropertyDisplay?> {
            return arrayOfNulls(size)
        }
    }
}
