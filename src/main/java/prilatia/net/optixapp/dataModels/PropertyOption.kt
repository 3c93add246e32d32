package prilatia.net.optixapp.dataModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose

/**
 * Represent a selectable option of a property.
 * @property [propertyOptionId] The id of this option.
 * @property [propertyId] The ID of the property.
 * @property [value] The value of this option.
 */
class PropertyOption(@Expose val propertyOptionId: Int,
                     @Expose val propertyId: Int,
                     @Expose var value: String,
                     @Expose val order: Int): Parcelable {

    /**
     * Reads id, property id, value and order in the same order writeToParcel writes them; a null
     * value becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(propertyOptionId)
        parcel.writeInt(propertyId)
        parcel.writeString(value)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Property reads option lists through this CREATOR with createTypedArrayList, so the field
     * layout here must stay in step with writeToParcel.
     */
    companion object CREATOR : Parcelable.Creator<PropertyOption> {
        override fun createFromParcel(parcel: Parcel): PropertyOption {
            return PropertyOption(parcel)
        }

        override fun newArray(size: Int): Array<PropertyOption?> {
            return arrayOfNulls(size)
        }
    }
}
